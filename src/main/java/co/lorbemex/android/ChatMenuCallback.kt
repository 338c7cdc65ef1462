/*
 * Reacts to a menu request result for a ChatPresenter by checking the primary channel's state in a
 * fixed order: closed, voicemail, then phone-only. Each of those cases triggers its own view or
 * interactor action and stops. Otherwise the volume control is shown only if the menu has enabled
 * channels. On error, resuming is cleared and volume is hidden.
 */
package co.lorbemex.android

import co.lorbemex.android.clean.entity.menu.channel.Channel

internal class ChatMenuCallback(@JvmField val mOwner: ChatPresenter) : UseCase.ResponseCallback<MenuRequestTask.MenuArgs> {
    override fun onSuccess(response: MenuRequestTask.MenuArgs?) {
        // The cast throws if the response is null.
        val menu = (response as MenuRequestTask.MenuArgs).menu
        val primary: Channel? = menu.channels.getPrimary()
        if (primary != null) {
            // Order matters: a closed channel ends the chat even if it is also voicemail or
            // phone-only.
            if (primary.isClosed) {
                mOwner.chatServiceInteractor.showEndOfChat()
                return
            }
            if (primary.isVoicemail) {
                mOwner.chatEnded = true
                mOwner.view.showCallout(null, true)
                return
            }
            if (primary.isPhoneOnly) {
                mOwner.view.showDialNumber()
                return
            }
            // A null enabledChannels counts as 0, so volume is hidden. For example, two enabled
            // channels show it.
            val hasVolume = (menu.enabledChannels?.size ?: 0) > 0
            mOwner.view.setVolumeVisible(hasVolume)
        } else {
            val hasVolume = (menu.enabledChannels?.size ?: 0) > 0
            mOwner.view.setVolumeVisible(hasVolume)
        }
    }

    override fun onError() {
        mOwner.resuming = false
        mOwner.view.setVolumeVisible(false)
    }
}
