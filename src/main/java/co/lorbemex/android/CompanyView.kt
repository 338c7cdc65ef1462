package co.lorbemex.android

/**
 * The company intro screen: the company's name, the language menu and the way on to the menus.
 */
interface CompanyView : BaseView {
    fun finish()
    fun setCompanyName(companyName: String)
    fun showServerError()
    fun resetNextButton()
    fun showNextButtonLoading()
    fun showContent()
    fun showMenu()
    fun showWebPage()
    fun showLanguageSelection()
    fun onLanguageSelected(languageCode: String)
    fun updateMenuVisibility(visible: Boolean)

    /**
     * The language request in the host's original locale, or null when the screen has no host.
     */
    val localizedContext: ConnectChatRequest?
}
