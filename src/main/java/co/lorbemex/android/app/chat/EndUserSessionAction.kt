package co.lorbemex.android.app.chat

/**
 * Action that is executed when a chat session is ended by user
 */
internal class EndUserSessionAction(

    /** Chat fragment */
    private val fragment: ChatFragment

) : () -> Unit {

    /**
     * Does nothing when the fragment's presenter is null.
     */
    override fun invoke() {
        fragment.presenter?.endChat("end_user")
    }
}
