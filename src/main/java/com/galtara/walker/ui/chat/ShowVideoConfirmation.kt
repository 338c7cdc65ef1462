package com.galtara.walker.ui.chat

import com.galtara.walker.ui.fragment.VideoMessageConfirmationDialog

fun BaseChatMessagesActivity.showVideoConfirmation(
    dogName: String?,
    walkerName: String?,
    pathRecordedVideo: String?,
    pathThumb: String?
) {
    // Missing dog or walker names become empty strings, but null video or thumbnail paths are
    // passed on unchanged.
    val videoMessageConfirmationDialog = VideoMessageConfirmationDialog.newInstance(
        conversation,
        dogName.orEmpty(),
        walkerName.orEmpty(),
        pathRecordedVideo,
        pathThumb
    )
    videoMessageConfirmationDialog.show(supportFragmentManager, VideoMessageConfirmationDialog.TAG)
}
