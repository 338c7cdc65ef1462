/*
 * Keeps bitmaps in one process-wide LruCache that every instance shares through the companion
 * object, keyed by string and sized in kilobytes. Instances only add their bitmap under their key,
 * while lookup, removal and clearing go through the companion functions, each guarded by one
 * read-write lock.
 */
package co.lorbemex.android.commons.libs.graffiti.cache

import android.graphics.Bitmap
import android.util.LruCache

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

class BitmapMemCache(private val cacheKey: String) : BitmapCache {

    override fun cache(bitmap: Bitmap): Boolean {
        lock.write {
            LRU_CACHE.put(cacheKey, bitmap)
        }
        // Always true; put may evict least-recently-used entries to stay within cacheSize.
        return true
    }

    companion object {

        /**
         * Heap limit in kilobytes, matching the kilobyte units of sizeOf.
         */
        private val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()

        /**
         * One eighth of the heap: a 262144 KB heap gives a 32768 KB cache.
         */
        private val cacheSize = maxMemory / 8

        private val LRU_CACHE = object : LruCache<String, Bitmap>(cacheSize) {
            override fun sizeOf(key: String?, bitmap: Bitmap): Int {
                return bitmap.byteCount / 1024
            }
        }

        private val lock = ReentrantReadWriteLock()

        fun getCache(cacheKey: String): Bitmap? {
            lock.read {
                return LRU_CACHE.get(cacheKey)
            }
        }

        fun remove(cacheKey: String): Bitmap? {
            lock.write {
                return LRU_CACHE.remove(cacheKey)
            }
        }

        fun clear() {
            lock.write {
                LRU_CACHE.evictAll()
            }
        }

    }

}
