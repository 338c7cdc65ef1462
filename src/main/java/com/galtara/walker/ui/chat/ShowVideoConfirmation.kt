/*
 * Opens the video confirmation dialog for the activity's current conversation. The four strings
 * are passed positionally, in the order received, to newInstance, and the dialog is shown under
 * its TAG through the activity's fragment manager.
 */
package com.galtara.walker.ui.chat

import com.galtara.walker.ui.fragment.VideoMessageConfirmationDialog

fun BaseChatMessagesActivity.showVideoConfirmation(
    dogName: String?,
    walkerName: String?,
    pathRecordedVideo: String?,
    pathThumb: String?
) {
    // Missing names and paths become empty strings.
    val videoMessageConfirmationDialog = VideoMessageConfirmationDialog.newInstance(
        conversation,
        dogName.orEmpty(),
        walkerName.orEmpty(),
        pathRecordedVideo.orEmpty(),
        pathThumb.orEmpty()
    )
    videoMessageConfirmationDialog.show(supportFragmentManager, VideoMessageConfirmationDialog.TAG)
}
