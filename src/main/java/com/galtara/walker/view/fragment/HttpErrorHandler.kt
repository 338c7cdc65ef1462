package com.galtara.walker.view.fragment

import com.galtara.walker.R
import retrofit2.HttpException

/**
 * Shows an error dialog with the message of an HTTP error, if it has one.
 */
internal class HttpErrorHandler(private val fragment: FeedFragment): (Any?) -> Unit {
    fun handleHttpError(e: HttpException?) {
        e?.let {
            // message() is the HTTP reason phrase; a null exception or empty phrase shows no
            // dialog.
            if (it.message().isNotEmpty()) {
                fragment.showErrorAlertDialog(
                    fragment.getString(R.string.error_title),
                    it.message()
                )
            }
        }
    }

    override fun invoke(p1: Any?) {
        handleHttpError(p1 as HttpException?)
    }
}
