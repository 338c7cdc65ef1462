/*
 * Function callback that takes a resolved menu path and starts the email channel with the stored
 * channel id and request id.
 */
package co.lorbemex.android

internal class ChannelSelectAction(private val channelRouter: ChannelRouter, private val channelId: String, private val requestId: String?) : Function1<MenuPathHandler.MenuPathResult, Unit> {
    override fun invoke(it: MenuPathHandler.MenuPathResult) {
        channelRouter.startEmailChannel(channelId, it.path, requestId)
    }
}
