/*
 * Keeps one process-wide, mutable upload base URL, and instance returns that same object.
 */
package com.galtara.walker.model.viewmodel.mediaupload

import javax.inject.Singleton

@Singleton
object FileUploadUrl {

    var fileUploadUrl: String = "https://s3.us-west-1.amazonaws.com/assets"

    fun instance(): FileUploadUrl {
        return this
    }
}
