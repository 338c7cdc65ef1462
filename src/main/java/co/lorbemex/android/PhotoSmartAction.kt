/*
 * Tracks a photo checklist item: its attached images, when it was notified and ended, and its
 * status, all serialized under the shown names. State is kept by SmartActionManager under
 * attachPhotosCache.json. refresh replaces every field with the cached copy, and onClick deletes
 * that cache entry together with the current images.
 */
package co.lorbemex.android

import android.content.Context
import co.lorbemex.android.commons.domain.MediaFile
import co.lorbemex.android.commons.libs.uson.SerializedName

class PhotoSmartAction : ChecklistItem() {

    val cacheFilePath = "attachPhotosCache.json"

    @SerializedName("images")
    internal var images: MutableList<MediaUploadItem> = ArrayList()

    @SerializedName("ended_at")
    internal var endedAt: String? = null

    @SerializedName("notified_at")
    internal var notifiedAt: String? = null

    @SerializedName("status")
    internal var status: String? = null

    override fun createState(): SmartActionType {
        return SmartActionType.PHOTO
    }

    override fun setInput(notifiedTime: String) {
        this.notifiedAt = notifiedTime
    }

    override fun getHint(): String {
        return cacheFilePath
    }

    fun setEndedAt(endedAt: String?) {
        this.endedAt = endedAt
    }

    fun cancel(cancelReason: String?) {
        this.status = "canceled"
    }

    override fun isOptional(): Boolean {
        // The item is optional only once a notification time has been set through setInput.
        return !notifiedAt.isNullOrEmpty()
    }

    fun addPhotos(selectedMedia: List<MediaFile>) {
        for (photo in selectedMedia) {
            // Each selected file removes any stored image with the same filename, and the item
            // counts as completed only while images remain: with a and b stored and a selected, b
            // is left and completed is true.
            images.removeAll { item -> item.filename == photo.filename }
        }
        setCompleted(images.isNotEmpty())
    }

    override fun attachContext(context: Context) {}

    override fun onClick() {
        SmartActionManager.deleteCachedSmartAction(this, cacheFilePath, images)
    }

    override fun refresh() {
        val newItem = SmartActionManager.loadFromCache(PhotoSmartAction::class.java, this, cacheFilePath)
        // A null cache result clears the item, so images becomes empty and all three strings
        // become null.
        images = (newItem as PhotoSmartAction?)?.images ?: ArrayList()
        notifiedAt = newItem?.notifiedAt
        endedAt = newItem?.endedAt
        status = newItem?.status
    }

    fun setImages(images: MutableList<MediaUploadItem>) {
        this.images = images
    }

    fun getEndedAt(): String? {
        return endedAt
    }

    fun getImages(): List<MediaUploadItem> {
        return images
    }

    fun getNotifiedAt(): String? {
        return notifiedAt
    }

    fun getStatus(): String? {
        return status
    }
}
