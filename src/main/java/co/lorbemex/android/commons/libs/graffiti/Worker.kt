/*
 * Runs Jobs on a fixed thread pool and reports results on the main thread. enqueue adds a job
 * under the queue's lock and at once dispatches the head, and each completion calls next to
 * dispatch again, so doNext must only run while holding that lock. Each DoJob tries the loaders
 * until one returns a file, decodes it, rounds its corners, notifies the job's callback and then
 * stores the bitmap in each cache.
 */
package co.lorbemex.android.commons.libs.graffiti

import android.graphics.Bitmap

import co.lorbemex.android.commons.libs.graffiti.cache.BitmapMemCache
import co.lorbemex.android.commons.util.MainLooper

import java.io.File
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal object Worker {
    private val jobs: Queue<Job> = LinkedList()
    private val processors: Int = Runtime.getRuntime().availableProcessors()
    private val executorService: ExecutorService

    init {
        // Half the processors, at least one: 8 gives 4, 3 gives 1, 1 gives 1.
        val poolSize = if (processors > 1) processors / 2 else 1
        executorService = Executors.newFixedThreadPool(poolSize)
    }

    private fun doNext() {
        if (jobs.isEmpty()) {
            return
        }

        val job = jobs.poll() ?: return
        val cacheKey = job.cacheKey ?: return

        // Checked again since an earlier job with the same key may have filled the cache while
        // this one waited; the hit is posted to the main thread without using the pool.
        val cacheBitmap = BitmapMemCache.getCache(cacheKey)
        if (cacheBitmap != null) {
            MainLooper.post {
                job.callback?.onReady(cacheBitmap)
                next()
            }
            return
        }

        executorService.execute(DoJob(job))
    }

    private fun next() {
        synchronized(jobs) {
            doNext()
        }
    }

    fun enqueue(job: Job) {
        synchronized(jobs) {
            jobs.add(job)
            doNext()
        }
    }

    private class DoJob constructor(private val job: Job) : Runnable {
        override fun run() {
            try {
                doRun()
            } catch (e: Exception) {
                notifyOnFailed()
            } finally {
                next()
            }
        }

        @Throws(Exception::class)
        private fun doRun() {
            val cacheKey = job.cacheKey ?: return

            // Repeated on the pool thread because the job may have waited for a free thread after
            // dispatch.
            val cacheBitmap = BitmapMemCache.getCache(cacheKey)
            if (cacheBitmap != null) {
                notifyOnReady(cacheBitmap)
                return
            }

            job.decoder ?: run {
                notifyOnFailed()
                return
            }

            var file: File? = null
            // The first loader returning a file wins; for jobs built by Graffiti that is the disk
            // cache before the source.
            for (imageLoader in job.imageLoaders) {
                file = imageLoader.load()
                if (file != null) {
                    break
                }
            }

            file ?: run {
                notifyOnFailed()
                return
            }

            var bitmap: Bitmap? = null
            job.decoder?.let {
                bitmap = it.decode(file)
            }
            bitmap ?: run {
                notifyOnFailed()
                return
            }

            job.decoder?.let {
                val cornerRoundedBitmap = it.getRoundedCornerBitmap(bitmap, job.radius)
                if (cornerRoundedBitmap != null) {
                    bitmap = cornerRoundedBitmap
                    notifyOnReady(cornerRoundedBitmap)
                }
            }

            // Caching runs after the ready notification is posted; a failing cache prints its
            // stack trace and the remaining caches are still tried.
            for (cache in job.bitmapCaches) {
                try {
                    bitmap?.let { cache.cache(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        private fun notifyOnFailed() {
            MainLooper.post {
                job.callback?.onFailed()
                next()
            }
        }

        private fun notifyOnReady(bitmap: Bitmap) {
            MainLooper.post {
                job.callback?.onReady(bitmap)
                next()
            }
        }
    }
}
