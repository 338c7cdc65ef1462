/*
 * A text checklist item whose fields map to serialized keys. refresh reloads the fields from the
 * cache file attachTextCache.json, and onClick deletes this item's cached entry. Whether the item
 * counts as optional depends only on notifiedAt, which setInput overwrites.
 */
package co.lorbemex.android

import android.content.Context
import co.lorbemex.android.commons.libs.uson.SerializedName

class TextSmartAction : ChecklistItem() {
    @SerializedName("text")
    internal var text: String = ""

    @SerializedName("status")
    internal var status: String? = null

    @SerializedName("notified_at")
    internal var notifiedAt: String? = null

    @SerializedName("ended_at")
    internal var endedAt: String? = null
    private val fileName = "attachTextCache.json"

    override fun refresh() {
        val cache = SmartActionManager.loadFromCache(
            TextSmartAction::class.java, this, fileName
        ) as TextSmartAction?

        text = cache?.getText() ?: ""
        notifiedAt = cache?.getNotifiedAt()
        endedAt = cache?.getEndedAt()
        status = cache?.getStatus()
    }

    override fun onClick() {
        SmartActionManager.deleteCachedSmartAction(
            this,
            fileName,
            null
        )
    }

    override fun getHint() = fileName

    override fun isOptional(): Boolean {
        // True only for a non-null, non-empty notifiedAt; for example, after setInput("") the item
        // is not optional.
        return notifiedAt != null && notifiedAt!!.isNotEmpty()
    }

    override fun createState() = SmartActionType.TEXT

    override fun attachContext(context: Context) {}

    override fun setInput(input: String) {
        notifiedAt = input
    }

    fun setText(text: String) {
        this.text = text
    }

    fun setStatus(status: String?) {
        this.status = status
    }

    fun setEndedAt(endedAt: String?) {
        this.endedAt = endedAt
    }

    fun getText(): String {
        return text
    }

    fun getStatus(): String? {
        return status
    }

    fun getNotifiedAt(): String? {
        return notifiedAt
    }

    fun getEndedAt(): String? {
        return endedAt
    }
}
