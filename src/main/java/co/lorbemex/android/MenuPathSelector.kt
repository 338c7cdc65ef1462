/*
 * Fills the caller id once: while phoneNumber is null or empty, loadPhoneNumber reads
 * TextSmartAction's text, stores it and shows it, and later calls keep the stored number.
 */
package co.lorbemex.android

class MenuPathSelector(
    @JvmField val view: CallerIdView,
    @JvmField val isEnabled: Boolean
) {
    @JvmField
    var phoneNumber: String? = null

    fun loadPhoneNumber() {
        if (phoneNumber == null || phoneNumber!!.length == 0) {
            val smartActionModule = SmartActionManager.smartActionModule
            val text = (SmartActionsFactory.getAction(TextSmartAction::class.java) as TextSmartAction)
                .getText()
            phoneNumber = text
            view.showCallerId(text)
        }
    }

}
