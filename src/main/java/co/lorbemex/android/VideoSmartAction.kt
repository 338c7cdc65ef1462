/*
 * Checklist item for attached videos; its fields are serialized under the given names and cached
 * in "attachVideosCache.json" through SmartActionManager. refresh replaces every field with the
 * cached copy, and onClick asks SmartActionManager to delete the cached action together with its
 * videos.
 */
package co.lorbemex.android

import android.content.Context
import co.lorbemex.android.commons.domain.MediaFile
import co.lorbemex.android.commons.libs.uson.SerializedName

class VideoSmartAction : ChecklistItem() {
    @SerializedName("videos")
    var videos: MutableList<MediaUploadItem> = ArrayList()

    @SerializedName("notified_at")
    var notifiedAt: String? = null
        private set

    @SerializedName("ended_at")
    var endedAt: String? = null

    @SerializedName("status")
    var status: String? = null
        private set
    private val cacheFilePath = "attachVideosCache.json"

    override fun setInput(input: String) {
        this.notifiedAt = input
    }

    override fun createState() = SmartActionType.VIDEO

    override fun attachContext(context: Context) {}

    /**
     * Removes every video whose filename matches one of the given files, then marks the item
     * completed only while some videos remain.
     */
    fun addSelectedMedia(selectedMedia: List<MediaFile>) {
        for (mediaFile in selectedMedia) {
            videos.removeAll { it.filename == mediaFile.filename }
        }
        setCompleted(!videos.isEmpty())
    }

    override fun onClick() {
        SmartActionManager.deleteCachedSmartAction(this, cacheFilePath, videos)
    }

    override fun getHint(): String {
        return cacheFilePath
    }

    fun cancel(reason: String?) {
        this.status = "canceled"
    }

    override fun isOptional(): Boolean {
        // Optional exactly when setInput has supplied a non-empty notifiedAt.
        return notifiedAt?.isNotEmpty() == true
    }

    override fun refresh() {
        val cachedAction = SmartActionManager.loadFromCache(VideoSmartAction::class.java, this, cacheFilePath) as VideoSmartAction?
        this.videos = cachedAction?.videos ?: arrayListOf()
        this.notifiedAt = cachedAction?.notifiedAt
        this.endedAt = cachedAction?.endedAt
        this.status = cachedAction?.status
    }
}
