/*
 * Supplies the application context of the controller's current activity each time it is invoked.
 */
package co.lorbemex.android

class ApplicationContextProvider internal constructor(private val controller: CoBrowseUi) :
    Function0<Any?> {
    override fun invoke(): Any? {
        return controller.activity.applicationContext
    }
}
