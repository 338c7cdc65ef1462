/*
 * Hides the view it is given, through setHidden's default of true.
 */
package app.image

import android.view.View

internal object ShowOnOverlapAction : (View) -> Unit {
    override fun invoke(view: View) {
        view.setHidden()
    }
}
