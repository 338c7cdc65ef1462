/*
 * Checklist item that holds a customer's verification state, persisted as JSON in a cache file
 * through SmartActionManager. refresh copies every field from the cached copy and resets them to
 * false or null when nothing is cached, so values set earlier in memory are overwritten. onClick
 * deletes the cached entry. The item counts as optional once a non-empty notified-at time is set.
 */
package co.lorbemex.android

import android.content.Context
import co.lorbemex.android.commons.libs.uson.SerializedName

@Suppress("UmlClassNoArgConstructor")
internal class VerificationCache(
    val cacheFilePath: String = "verificationCache.json"
) : ChecklistItem() {

    /**
     * These SerializedName keys are the field names used in the cache file.
     */
    @SerializedName("verified")
    internal var verified = false

    @SerializedName("notified_at")
    internal var notifiedAt: String? = null

    @SerializedName("ended_at")
    internal var endedAt: String? = null

    @SerializedName("status")
    internal var status: String? = null

    @Suppress("ImplicitNullableNothingType")
    override fun refresh() {
        val cachedVerifiedState =
            SmartActionManager.loadFromCache(
                VerificationCache::class.java,
                this,
                cacheFilePath
        ) as VerificationCache?
        verified = cachedVerifiedState?.verified ?: false
        notifiedAt = cachedVerifiedState?.notifiedAt
        endedAt = cachedVerifiedState?.endedAt
        status = cachedVerifiedState?.status
    }

    /**
     * A null or empty notifiedAt makes the item required; any other value makes it optional.
     */
    override fun isOptional() = !notifiedAt.isNullOrEmpty()

    /**
     * Setting a non-empty time here makes isOptional return true.
     */
    override fun setInput(notifiedTime: String) {
        notifiedAt = notifiedTime
    }

    override fun onClick() {
        SmartActionManager.deleteCachedSmartAction(this, cacheFilePath, null)
    }

    override fun getHint() = cacheFilePath

    override fun createState() = SmartActionType.VERIFY

    override fun attachContext(context: Context) {}

    /**
     * Marks the customer as verified
     */
    fun markVerified() {
        // Only the in-memory flag changes; nothing here writes it to the cache file.
        verified = true
    }

    fun isVerified() = verified

    fun getNotifiedAt() = notifiedAt

    fun getEndedAt() = endedAt

    fun setEndedAt(endedAt: String?) {
        this.endedAt = endedAt
    }

    fun getStatus() = status

    fun setStatus(status: String?) {
        this.status = status
    }
}
