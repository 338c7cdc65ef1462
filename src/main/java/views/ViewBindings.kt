package views

import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
import kotlin.properties.ReadOnlyProperty

/**
 * Looks the view up on first read and keeps it.
 */
fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Activity, V> = lazyView { findViewById<V>(id)!! }

/**
 * Looks the view up in the fragment's view, else its dialog, on first read.
 */
fun <V : View> DialogFragment.bindView(id: Int): ReadOnlyProperty<DialogFragment, V> =
    lazyView { view?.findViewById<V>(id) ?: dialog!!.findViewById<V>(id)!! }

private fun <T, V : View> lazyView(find: () -> V): ReadOnlyProperty<T, V> {
    val view by lazy(find)
    return ReadOnlyProperty { _, _ -> view }
}
