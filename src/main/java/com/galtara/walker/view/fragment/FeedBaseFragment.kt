/*
 * Supplies the feed fragments with injected helpers, a container for Rx subscriptions, and
 * shortcuts to the host activity's dialogs and toasts. Helpers are injected in onActivityCreated
 * and set back to null in both onDestroyView and onDestroy, so subclasses must expect null and
 * reach them with safe calls. Subscriptions added through addDisposable are disposed at every
 * onPause, so work still needed after a pause has to be subscribed again. The view model helpers
 * build providers scoped to this fragment, optionally with a caller-supplied factory.
 */
package com.galtara.walker.view.fragment

import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import com.newrelic.agent.android.NewRelic
import com.galtara.walker.Application
import com.galtara.walker.helper.ContentManager
import com.galtara.walker.helper.NavigationManager
import com.galtara.walker.helper.PersistentDataManager
import com.galtara.walker.rest.ApiClient
import com.galtara.walker.rest.ApiClientKotlin
import com.galtara.walker.ui.activity.BaseActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber
import javax.inject.Inject

/**
 * Base class for the feed fragments. It holds the shared injected helpers, view model helpers
 * and dialog and toast shortcuts.
 */

open class FeedBaseFragment : Fragment() {

    /**
     * Setter injection keeps these nullable so releaseResources can clear them.
     */
    var persistentDataManager: PersistentDataManager? = null
        @Inject set
    var contentManager: ContentManager? = null
        @Inject set
    var apiClient: ApiClient? = null
        @Inject set
    var apiClientKotlin: ApiClientKotlin? = null
        @Inject set
    var navigationManager: NavigationManager? = null
        @Inject set
    /**
     * Uses clear rather than dispose, which keeps the container usable, so subscriptions added
     * after a pause are still tracked.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Every shortcut casts the host to BaseActivity, so it fails when the fragment is detached or
     * hosted by another activity type.
     */
    fun showErrorAlertDialog(title: String, message: String) {
        (activity as BaseActivity).showErrorAlertDialog(title, message)
    }

    fun showErrorAlertDialog(title: String, message: String, onClickListener: DialogInterface.OnClickListener, isCancellable: Boolean, positiveMessage: String) {
        (activity as BaseActivity).showErrorAlertDialog(title, message, onClickListener, isCancellable, positiveMessage)
    }

    fun showToast(@StringRes stringResId: Int) {
        (activity as BaseActivity).showToast(stringResId)
    }

    fun showToast(string: String) {
        (activity as BaseActivity).showToast(string)
    }

    /**
     * Repeating this from both onDestroyView and onDestroy just nulls and clears again.
     */
    private fun releaseResources() {
        apiClient = null
        apiClientKotlin = null
        contentManager = null
        navigationManager = null
        persistentDataManager = null
        disposables.clear()
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Returns the same instance getViewModel gives, after running body with it as receiver.
     */
    inline fun <reified T : ViewModel> withViewModel(body: T.() -> Unit) = getViewModel<T>().apply(body)

    inline fun <reified T : ViewModel> withViewModel(crossinline factory: () -> ViewModel, body: T.() -> Unit) = getViewModel<T>(factory).apply(body)

    /**
     * The anonymous factory ignores modelClass and casts the lambda's result to U unchecked, so
     * the lambda must return a T. ViewModelProvider keeps one instance per class in this
     * fragment's store, so the factory runs only when none exists yet.
     */
    inline fun <reified T : ViewModel> getViewModel(crossinline factory: () -> ViewModel): T {
        return ViewModelProvider(this, object:ViewModelProvider.NewInstanceFactory() {
        override fun <U : ViewModel> create(modelClass: Class<U>): U {
            return factory() as U
            }
        }).get()
    }

    inline fun <reified T : ViewModel> getViewModel(): T {
        return ViewModelProvider(this).get()
    }

    // region fragment lifecycle
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity?.application as Application).component.inject(this)

        // Uses the runtime class name, so each subclass reports under its own fully qualified
        // name.
        NewRelic.setInteractionName(this.javaClass.name)
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onPause() {

        super.onPause()

        // Drops every subscription added through addDisposable each time the fragment leaves the
        // foreground.
        disposables.clear()
    }

    override fun onStop() {
        super.onStop()

    }

    override fun onDestroy() {
        super.onDestroy()
        releaseResources()
        Timber.d("onDestroy: called")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseResources()
        Timber.d("onDestroyView: called")
    }
}
