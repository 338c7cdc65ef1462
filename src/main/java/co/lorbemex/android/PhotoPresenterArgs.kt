package co.lorbemex.android

/**
 * @property view Container for presenter
 * @property chatRepository Chat specific data repository
 * @property communicationType Type of the communication
 */
internal class PhotoPresenterArgs(
    val view: ChatStateView,
    val communicationType: CommunicationType?,
    val chatRepository: BaseScreen?,
)
