/*
 * Builds and submits one image request: with(context) returns an instance whose chaining calls
 * record a source (path, URL or Uri), resize, corner radius, fallback resource, listener and cache
 * switches, and get or into ends the chain. The terminal call checks the memory cache on the
 * calling thread and answers at once on a hit. Otherwise it assembles a Job whose loaders try the
 * disk cache before the source, whose decoder uses the recorded resize options and whose caches
 * store the result, then hands the Job to Worker. Settings are plain mutable fields read when get
 * or into runs, so they must all be set before that call.
 */
package co.lorbemex.android.commons.libs.graffiti

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView

import androidx.core.content.res.ResourcesCompat

import co.lorbemex.android.commons.libs.graffiti.cache.BitmapCache
import co.lorbemex.android.commons.libs.graffiti.cache.BitmapDiskCache
import co.lorbemex.android.commons.libs.graffiti.cache.BitmapDiskCacheRemover
import co.lorbemex.android.commons.libs.graffiti.cache.BitmapMemCache
import co.lorbemex.android.commons.libs.graffiti.cache.BitmapMemCacheRemover
import co.lorbemex.android.commons.libs.graffiti.decoder.BitmapDecoder
import co.lorbemex.android.commons.libs.graffiti.decoder.DecodeOptions
import co.lorbemex.android.commons.libs.graffiti.loader.DiskCacheLoader
import co.lorbemex.android.commons.libs.graffiti.loader.FileLoader
import co.lorbemex.android.commons.libs.graffiti.loader.ImageLoader
import co.lorbemex.android.commons.libs.graffiti.loader.UriLoader
import co.lorbemex.android.commons.libs.graffiti.loader.UrlLoader
import co.lorbemex.android.commons.libs.graffiti.misc.GraffitiChaining
import co.lorbemex.android.commons.libs.graffiti.misc.GraffitiSource

open class Graffiti : GraffitiSource, GraffitiChaining {

    /**
     * Null only through the internal constructor used by BrokenGraffiti; showing the fallback
     * drawable needs both this and resources.
     */
    private val context: Context?
    private val resources: Resources?
    private val decodeOptions = DecodeOptions()

    /**
     * Zero means no fallback, so onFailed of the ImageView setter then leaves the view untouched.
     */
    private var fallbackResId: Int = 0
    private var radius: Int = 0
    /**
     * Both source and sourceUri can be set; the cache key prefers source while the loader prefers
     * sourceUri.
     */
    private var source: String? = null
    private var sourceUri: Uri? = null

    private var listener: BitmapListener? = null

    /**
     * When either switch is false, the Remover variant of that cache is put in the job instead of
     * the storing one.
     */
    private var useMemCache = true
    private var useDiskCache = true

    internal constructor() : super() {
        context = null
        resources = null
    }

    private constructor(context: Context) : super() {
        this.context = context
        this.resources = context.resources
    }


    private fun enqueue(doneListener: BitmapListener) {
        val cacheKey = getCacheKey()

        // A memory hit is delivered synchronously on the calling thread, to the chained listener
        // first and then the terminal one, and no Job is created.
        val cacheBitmap = BitmapMemCache.getCache(cacheKey)

        if (cacheBitmap != null) {
            val listeners = listOfNotNull(listener, doneListener)
            BitmapListenerCaller(listeners).onReady(cacheBitmap)
            return
        }

        // With neither a Uri nor a path there is no loader, and the request ends here without
        // calling any listener.
        val imageLoader = getImageLoader(cacheKey) ?: return

        val memCache = getMemCache(cacheKey)

        val diskCache = getDiskCache(cacheKey)

        // Loaders are tried in the order added, so a file already in the disk cache is used before
        // the source is read; caches are applied memory first, then disk.
        val job = Job().cacheKey(cacheKey)
                .loader(DiskCacheLoader(context, source, cacheKey))
                .loader(imageLoader)
                .decoder(BitmapDecoder(decodeOptions))
                .cache(memCache)
                .cache(diskCache)
                .radius(radius)
                .done(BitmapListenerCaller(listOfNotNull(listener, doneListener)))

        Worker.enqueue(job)
    }

    private fun getCacheKey(): String {
        val resizeWidth = decodeOptions.resizeWidth
        val resizeHeight = decodeOptions.resizeHeight

        // A null source falls back to the Uri; if that is also null, Kotlin's toString on null
        // gives the text null, so all such requests share one key.
        val location = source ?: sourceUri.toString()

        // The size joins the key only when both sides are positive: resize(200, 100) on a.png
        // hashes a.png_200x100, while resize(200, 0) hashes a.png alone.
        return if (resizeHeight > 0 && resizeWidth > 0) {
            GraffitiUtil.getCacheKey(location, resizeWidth, resizeHeight)
        } else {
            GraffitiUtil.getCacheKey(location)
        }
    }

    private fun getDiskCache(cacheKey: String?): BitmapCache {
        return if (useDiskCache) {
            BitmapDiskCache(context, source, cacheKey)
        } else {
            BitmapDiskCacheRemover(context, source, cacheKey)
        }
    }

    private fun getImageLoader(cacheKey: String): ImageLoader? {
        val sourceUri = sourceUri
        val source = source
        return when {
            // A Uri takes precedence over a path; a path beginning with http, which also matches
            // https, is fetched as a URL, and any other path is read as a file.
            sourceUri != null -> UriLoader(context, sourceUri, cacheKey)

            source?.startsWith("http") == true ->
                UrlLoader(context, source, cacheKey)

            source != null -> FileLoader(source)

            else -> null
        }
    }

    private fun getMemCache(cacheKey: String): BitmapCache {
        return if (useMemCache) {
            BitmapMemCache(cacheKey)
        } else {
            BitmapMemCacheRemover(cacheKey)
        }
    }

    override fun from(path: String?): GraffitiChaining {
        this.source = path
        return this
    }

    override fun from(uri: Uri?): GraffitiChaining {
        this.sourceUri = uri
        return this
    }

    override fun diskCache(use: Boolean): GraffitiChaining {
        this.useDiskCache = use
        return this
    }

    override fun fallback(resId: Int): GraffitiChaining {
        this.fallbackResId = resId
        return this
    }

    override fun get(listener: BitmapListener) {
        enqueue(listener)
    }

    override fun into(imageView: ImageView) {
        enqueue(ImageViewBitmapSetter(imageView))
    }

    override fun listener(listener: BitmapListener): GraffitiChaining {
        this.listener = listener
        return this
    }

    override fun memCache(use: Boolean): GraffitiChaining {
        this.useMemCache = use
        return this
    }

    override fun radius(radius: Int): GraffitiChaining {
        this.radius = radius
        return this
    }

    override fun resize(width: Int, height: Int): GraffitiChaining {
        decodeOptions.setResize(width, height)
        return this
    }

    private class BitmapListenerCaller(private val listeners: List<BitmapListener>) : BitmapListener {
        override fun onFailed() {
            listeners.forEach { it.onFailed() }
        }

        override fun onReady(bitmap: Bitmap) {
            listeners.forEach { it.onReady(bitmap) }
        }
    }

    /**
     * An inner class so that it reads fallbackResId, resources and context of the owning request
     * when the failure arrives.
     */
    private inner class ImageViewBitmapSetter(private val imageView: ImageView) : BitmapListener {
        override fun onFailed() {
            if (fallbackResId != 0 && resources != null && context != null) {
                val drawable = ResourcesCompat.getDrawable(resources, fallbackResId, context.theme)
                imageView.setImageDrawable(drawable)
            }
        }

        override fun onReady(bitmap: Bitmap) {
            imageView.setImageBitmap(bitmap)
        }
    }

    companion object {
        /**
         * A null context yields a BrokenGraffiti, whose chain ignores every call.
         */
        @JvmStatic
        fun with(context: Context?): GraffitiSource {
            return if (context != null) Graffiti(context) else BrokenGraffiti()
        }
    }
}
