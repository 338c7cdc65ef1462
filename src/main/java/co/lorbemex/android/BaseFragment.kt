/*
 * Gives screens shortcuts to the style, API manager and session preferences, each looked up again
 * from the fragment's context on every call, so the fragment must be attached.
 */
package co.lorbemex.android

import android.os.Bundle
import androidx.fragment.app.Fragment
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.modulemanager.EntryPointFactory
import co.lorbemex.android.modulemanager.entrypoints.configuration.Configuration
import co.lorbemex.android.ui.style.UjetStyle
import java.util.Locale

/**
 * Base of the screens UjetActivity shows.
 */
abstract class BaseFragment : Fragment() {

    fun ujetStyle(): UjetStyle = UjetStyle.getInstance(requireContext(), EntryPointFactory.provideEntryPoint(Configuration::class.java))

    fun apiManager(): ApiManager = DependencyProvider.provideApiManager(requireContext())

    fun ujetContext(): SessionPreferences = DependencyProvider.provideSessionPreferences(requireContext())

    /**
     * The title is set only when the host activity is an ActionBarHost with an action bar;
     * otherwise nothing happens.
     */
    fun showGreetingTitle() {
        (activity as? ActionBarHost)?.supportActionBar?.title = getString(R.string.ujet_greeting_navigation_title).uppercase(Locale.getDefault())
    }

    open fun showContent() {
        view?.visibility = android.view.View.VISIBLE
    }

    open fun onDialogResult(requestKey: String, result: Bundle) {
    }
}
