/*
 * Carries one request from Graffiti to Worker and is filled through chained builder calls; the
 * single-value fields have private setters, so only those calls change them. Loaders and caches
 * are appended, and Worker tries the loaders and applies the caches in the order they were added.
 */
package co.lorbemex.android.commons.libs.graffiti

import co.lorbemex.android.commons.libs.graffiti.cache.BitmapCache
import co.lorbemex.android.commons.libs.graffiti.decoder.BitmapDecoder
import co.lorbemex.android.commons.libs.graffiti.loader.ImageLoader

internal class Job constructor() {
    var cacheKey: String? = null
        private set

    val imageLoaders: ArrayList<ImageLoader> = ArrayList()

    val bitmapCaches: ArrayList<BitmapCache> = ArrayList()

    var decoder: BitmapDecoder? = null
        private set

    var callback: BitmapListener? = null
        private set

    var radius: Int = 0
        private set

    /**
     * A job without a key is dropped by Worker with no callback.
     */
    fun cacheKey(cacheKey: String): Job {
        this.cacheKey = cacheKey
        return this
    }

    fun loader(imageLoader: ImageLoader): Job {
        imageLoaders.add(imageLoader)
        return this
    }

    fun decoder(decoder: BitmapDecoder): Job {
        this.decoder = decoder
        return this
    }

    fun cache(bitmapCache: BitmapCache): Job {
        bitmapCaches.add(bitmapCache)
        return this
    }

    fun done(listener: BitmapListener): Job {
        this.callback = listener
        return this
    }

    fun radius(radius: Int): Job {
        this.radius = radius
        return this
    }
}
