/*
 * Drives the intro screen, and does nothing while its view is inactive. On the first start it
 * hides the menu, shows loading, requests the company on IO with ProfileLoadCallback, and requests
 * audible messages asynchronously. Later starts run the language request with
 * IntroLanguageCallback and redraw from the company kept in currentLanguage.
 */
package co.lorbemex.android

import co.lorbemex.android.commons.util.Preconditions
import co.lorbemex.android.data.LocalRepository

class IntroPresenter(ujetContext: SessionPreferences,
                     internal val localRepository: LocalRepository,
                     introView: CompanyView,
                     useCaseHandler: UseCaseExecutor,
                     @JvmField internal val getCompany: GetCompany,
                     internal val chooseLanguage: ConnectChatRequest,
                     private val getAudibleMessages: GetAudibleMessages) {
    private val sessionPreferences: SessionPreferences
    @JvmField internal val introView: CompanyView
    @JvmField internal val useCaseHandler: UseCaseExecutor
    /**
     * Set as soon as the fetches are queued, not when they complete. A second start before any
     * company is stored in currentLanguage therefore shows no content.
     */
    internal var isInitialized: Boolean = false
    /**
     * Holds a Company despite its name. The name, menu and content are shown only once it is
     * non-null.
     */
    var currentLanguage: Company? = null

    fun start() {
        // Check if the introView is active.
        if (!introView.isActive) {
            return
        }
        if (!isInitialized) {
            // Do not show the menu button until initialized.
            introView.updateMenuVisibility(false)
            introView.showNextButtonLoading()

            // Fetch together
            useCaseHandler.executeOnIo(getCompany, GetCompany.GetCompanyParams(true, 0),
                    ProfileLoadCallback(this))
            useCaseHandler.executeAsync(getAudibleMessages, GetAudibleMessages.Params(true))
            isInitialized = true
        } else {
            // Handle the language settings
            useCaseHandler.executeOnIo(chooseLanguage, ConnectChatRequest.ConnectChatEvent(),
                    IntroLanguageCallback(this))

            // Show the existing profile
            if (currentLanguage != null) {
                if (currentLanguage!!.name != null) {
                    introView.setCompanyName(currentLanguage!!.name!!)
                }

                // Show the menu button only when there are more than one language to choose
                introView.updateMenuVisibility(currentLanguage!!.languages.orEmpty().size > 1)
                introView.showContent()
            }
        }
    }

    /**
     * These three properties have no initializers and are assigned here through
     * Preconditions.checkNotNull.
     */
    init {
        this.sessionPreferences = Preconditions.checkNotNull(ujetContext)
        this.introView = Preconditions.checkNotNull(introView)
        this.useCaseHandler = Preconditions.checkNotNull(useCaseHandler)
    }
}
