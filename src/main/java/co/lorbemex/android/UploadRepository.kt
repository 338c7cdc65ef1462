/*
 * Keeps the list of media the user has picked for upload, stored as JSON in a preferences file
 * named after the configured company key, along with a counter for media ids. Most readers call
 * loadFromStorage first, which fills the in-memory list only when it is empty, and writers follow
 * with saveToStorage, so once loaded, the in-memory list is what later reads see. Photos arrive
 * through addFromIntent and loadImage, which decode asynchronously and hand finished items to
 * ThumbnailReadyTask on the main looper, while addVideo adds synchronously. Removing media also
 * deletes its cache-dir copies and updates the cached smart action for its type.
 */
package co.lorbemex.android

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Size
import co.lorbemex.android.common.TaskCallback
import co.lorbemex.android.commons.domain.MediaFile
import co.lorbemex.android.commons.libs.graffiti.BitmapListener
import co.lorbemex.android.commons.libs.graffiti.Graffiti
import co.lorbemex.android.commons.libs.uson.Uson
import co.lorbemex.android.commons.util.FileUtil
import co.lorbemex.android.commons.util.MainLooper
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.internal.DependencyProvider
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Arrays

class UploadRepository(context: Context) {

    val preferences: SharedPreferences
    val json: Uson = Uson()
    /**
     * Application context, so the repository does not keep an activity alive.
     */
    val context: Context
    /**
     * In-memory mirror of the stored list; loadFromStorage, saveToStorage and findByMediaId lock
     * on it.
     */
    val files: ArrayList<MediaFile>
    val localRepository: LocalRepository
    val notifier: ApiManager

    init {
        this.context = context.applicationContext
        files = ArrayList()

        val cfg = DependencyProvider
            .getConfiguration()
            .companyKey
        localRepository = DependencyProvider.provideLocalRepository(context)
        notifier = DependencyProvider.provideApiManager(context)
        // The file name carries the company key, e.g. key "abc" gives
        // "co.lorbemex.android.preferences.abc", so each key has its own media list and id
        // counter.
        preferences = context.getSharedPreferences(
            java.lang.String.format(
                "co.lorbemex.android.preferences.%s",
                cfg
            ),
            Context.MODE_PRIVATE
        )
    }

    fun nextId(): Int {
        // Retries until the incremented id has been committed to the preferences
        var nextId: Int
        do {
            // With no stored id the first call returns 1; each later call returns one more than
            // the last committed value.
            nextId = preferences.getInt(PREF_LATEST_ID, 0) + 1
        } while (!preferences.edit().putInt(PREF_LATEST_ID, nextId).commit())
        return nextId
    }

    fun getSelectedFilesSize(statuses: List<MediaFile.Status>): Long {
        var totalSize = 0L
        val selectedFiles: ArrayList<MediaFile> = ArrayList()
        // Files are gathered per status, so a status listed twice counts its files twice; each
        // size comes from FileUtil by the file's filename.
        for (status in statuses){
            selectedFiles.addAll(filterByStatus(status))
        }
        for (file in selectedFiles) {
            val filePath = file.filename
            totalSize += FileUtil.getFileSize(filePath)
        }
        return totalSize
    }

    /**
     * Counts the in-memory list as it stands, without loading from storage first.
     */
    fun countByType(type: MediaFile.Type): Int {
        return ListFilter.filter(files) { mediaFile: MediaFile ->
            mediaFile.type == type
        }.size
    }

    fun clearAll() {
        // Loading first makes sure stored items also get their cache files deleted, not only those
        // already in memory.
        loadFromStorage()
        for (file in files) {
            deleteFiles(file)
        }
        files.clear()
        // With the list empty, saveToStorage removes the stored JSON key instead of writing an
        // empty array.
        saveToStorage()
        // Dropping the counter restarts ids, so the next nextId call returns 1 again.
        preferences.edit().remove(PREF_LATEST_ID).apply()
        preferences.edit().remove(PREF_SESSION_ID).apply()
    }

    fun findByMediaId(mediaId: Int?): MediaFile? {
        loadFromStorage()
        synchronized(files) {
            for (mediaFile in files) {
                // A null mediaId never matches, because entries with a null id are skipped.
                if (mediaFile.mediaId != null && mediaFile.mediaId == mediaId) {
                    return mediaFile
                }
            }
        }
        return null
    }

    fun removeByStatus(status: MediaFile.Status) {
        loadFromStorage()
        // Removing through the iterator avoids a ConcurrentModificationException while walking the
        // list; each removed item's cache files are deleted before saveToStorage stores the
        // shorter list.
        val iterator = files.iterator()
        while (iterator.hasNext()) {
            val media = iterator.next()
            if (media.status === status) {
                deleteFiles(media)
                iterator.remove()
            }
        }
        saveToStorage()
    }

    @SuppressLint("Recycle")
    fun getDisplayName(uri: Uri): String? {
        // For content URIs the name comes from the DISPLAY_NAME column of the first row; other
        // schemes, an empty cursor or a null name fall through to the path below.
        var result = if ("content" == uri.scheme) {
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    } else null
                } finally {
                    cursor.close()
                }
            } else null
        } else null
        if (result == null) {
            // The fallback takes the text after the last slash, e.g. path "/storage/pics/a.jpg"
            // gives "a.jpg"; a path with no slash is returned whole.
            result = uri.path
            val cut = result!!.lastIndexOf('/')
            if (cut != -1) {
                result = result.substring(cut + 1)
            }
        }
        return result
    }

    /**
     * Each filter reloads first so a fresh instance sees the stored list, then returns a new list
     * and leaves files unchanged.
     */
    fun filterByStatus(status: MediaFile.Status): ArrayList<MediaFile> {
        loadFromStorage()
        return ListFilter.filter(files) { mediaFile: MediaFile ->
            mediaFile.status === status
        }
    }

    fun filterByStatusAndType(status: MediaFile.Status, type: MediaFile.Type): ArrayList<MediaFile> {
        loadFromStorage()
        return ListFilter.filter(files) { mediaFile: MediaFile ->
            mediaFile.status === status && mediaFile.type === type
        }
    }

    fun filterByStatuses(statuses: List<MediaFile.Status>): ArrayList<MediaFile> {
        loadFromStorage()
        return ListFilter.filter(files) { mediaFile: MediaFile ->
            statuses.contains(mediaFile.status)
        }
    }

    fun filterByStatusesAndType(statuses: List<MediaFile.Status>, type: MediaFile.Type): ArrayList<MediaFile> {
        loadFromStorage()
        return ListFilter.filter(files) { mediaFile: MediaFile ->
            statuses.contains(mediaFile.status) && mediaFile.type === type
        }
    }

    fun notifyStatus(sessionId: String, mediaId: Int, status: String) {
        // During an ongoing agent request, statuses go out as in-session updates without the media
        // id and "finished" is not sent. Otherwise every status goes out as a pre-session update
        // that carries the media id.
        if (localRepository.isOngoingSmartActionAgentRequest()) {
            if (status != "finished") {
                SmartActionRequests.sendInSessionStatus(
                    notifier, localRepository, sessionId,
                    status
                )
            }
        } else {
            SmartActionRequests.sendPreSessionStatus(notifier, localRepository, sessionId, status, mediaId)
        }
    }

    fun loadImage(cachePath: String,
                  fileName: String?,
                  mediaId: Int,
                  type: MediaFile.Type,
                  maxItemCount: Int,
                  forceDisplaying: Boolean) {
        // Decodes the image at cachePath asynchronously, skipping the disk cache and resizing to
        // 480x480 for the thumbnail; the result arrives in one of the two callbacks below.
        Graffiti.with(context)
            .from(cachePath)
            .diskCache(false)
            .resize(480, 480)
            .get(object : BitmapListener {
                override fun onReady(bitmap: Bitmap) {
                    val cacheDir = context.cacheDir
                    val tempImage = FileUtil.saveTempImage(cacheDir, "photo_tn_${mediaId}_", bitmap)
                    AppLogger.logDebug("converted thumbnail %s", tempImage)
                    // If the thumbnail cannot be saved, no media item is created, and the UI
                    // callback is invoked so the screen stops waiting.
                    if (tempImage == null) {
                        SmartActionManager.invokeUiCallback()
                        return
                    }
                    // The item keeps cachePath as its main file and the saved thumbnail
                    // separately, and it starts as Selected.
                    val mediaFile = MediaFile.create(
                        mediaId,
                        type,
                        MediaFile.Status.Selected,
                        cachePath,
                        fileName,
                        tempImage
                    )
                    // Adding to the list and showing the item happen in ThumbnailReadyTask on the
                    // main looper, which also receives maxItemCount.
                    MainLooper.post(
                        ThumbnailReadyTask(
                            this@UploadRepository, type, maxItemCount, mediaFile,
                            forceDisplaying
                        )
                    )
                }

                override fun onFailed() {
                    // On decode failure the source file at cachePath is deleted before the UI
                    // callback runs.
                    FileUtil.removeFile(cachePath)
                    SmartActionManager.invokeUiCallback()
                }
            })
    }

    fun addVideo(filename: String,
                 displayName: String?,
                 forceDisplaying: Boolean,
                 listener: TaskCallback<in Int?>) {
        try {
            val file = File(filename)
            // A missing path or a directory fails at once, before an id is taken.
            if (!file.isFile) {
                listener.onTaskFailure()
                return
            }
            var tempThumbnailPath: String? = null
            val thumbnail = ThumbnailUtils.createVideoThumbnail(file, Size(960, 960),  null)
            // The id is taken before the thumbnail outcome is known, so an IOException from here
            // on leaves that id used up with no stored video.
            val mediaId = nextId()
            if (thumbnail != null) {
                val prefix = "video_tn_${mediaId}_"
                tempThumbnailPath = FileUtil.saveTempImage(context.cacheDir, prefix, thumbnail)
                // The bitmap is recycled once saved; a null thumbnail only logs a warning, and the
                // video is stored with a null thumbnail path.
                thumbnail.recycle()
            } else {
                AppLogger.logWarningMessage("Couldn't make video thumbnail")
            }
            val video = MediaFile.create(
                mediaId,
                MediaFile.Type.Video,
                MediaFile.Status.Selected,
                filename,
                displayName,
                tempThumbnailPath
            )

            // The smart action is updated before the repository, and the listener gets the new id
            // only after the list has been saved.
            SmartActionManager.addSelectedMedia(MediaFile.Type.Video, forceDisplaying, video)
            loadFromStorage()
            files.add(video)
            saveToStorage()
            listener.onTaskSuccess(mediaId)
        } catch (e: IOException) {
            e.printStackTrace()
            listener.onTaskFailure()
        }
    }

    /**
     * Returns how many items were started, not how many finished: URI loads run asynchronously and
     * report through UriBitmapListener.
     */
    fun addFromIntent(maxUploadLimitPerType: Int, data: Intent?): Int {
        if (data == null) {
            return 0
        }
        val mediaIds = ArrayList<Int>()
        if (data.getClipData() != null) {
            val clipData = data.getClipData()
            val count: Int

            // find difference between max limit and current item count
            val maxItemCount = maxUploadLimitPerType - filterByStatusesAndType(listOf(MediaFile.Status.Selected, MediaFile.Status.Pending), MediaFile.Type.Photo).size
            // Example: a limit of 10 with 7 Selected or Pending photos leaves 3, so 5 clip items
            // are cut to 3. When the stored count already reaches the limit, the value is zero or
            // negative and the loop does not run.
            count = clipData!!.getItemCount().coerceAtMost(maxItemCount)
            for (i in 0 until count) {
                val mediaId = nextId()
                val uri: Uri? = data.clipData!!.getItemAt(i).uri
                Graffiti.with(context)
                    .from(uri)
                    .diskCache(false)
                    .resize(960, 960)
                    .get(UriBitmapListener(this, mediaId, uri, maxUploadLimitPerType))
                mediaIds.add(mediaId)
            }
        } else if (data.data != null) {
            // A single URI is loaded without checking the remaining room here; the limit is passed
            // on to UriBitmapListener.
            val mediaId = nextId()
            val inData = data.data
            Graffiti.with(context)
                .from(inData)
                .diskCache(false)
                .resize(960, 960)
                .get(UriBitmapListener(this, mediaId, inData, maxUploadLimitPerType))
            mediaIds.add(mediaId)
        } else if (data.extras != null) {
            // Camera-style results carry a Bitmap under the "data" extra. It is written to a temp
            // file, which then goes through loadImage like any cached image.
            val bitmapParcel: Any? = data.extras!!["data"]
            if (bitmapParcel is Bitmap) {
                val mediaId = nextId()
                val photo = bitmapParcel
                val cacheDir = context.cacheDir
                val filename = FileUtil.saveTempImage(cacheDir, "photo_${mediaId}_", photo)
                // The id is still counted when saving fails, after the UI callback has been
                // invoked.
                if (filename == null) {
                    SmartActionManager.invokeUiCallback()
                } else {
                    loadImage(
                        filename,
                        null,
                        mediaId,
                        MediaFile.Type.Photo,
                        maxUploadLimitPerType,
                        false
                    )
                }
                mediaIds.add(mediaId)
            }
        }
        return mediaIds.size
    }

    fun deleteFiles(file: MediaFile) {
        val cacheDir = context.cacheDir
        // Only copies inside the app cache directory are deleted, so files the user picked from
        // elsewhere stay on disk.
        if (FileUtil.isFileInDir(file.filename, cacheDir)) {
            FileUtil.removeFile(file.filename)
        }
        if (FileUtil.isFileInDir(file.thumbnailFilename, cacheDir)) {
            FileUtil.removeFile(file.thumbnailFilename)
        }

        // The cached smart action for the item's type receives the removed file and is saved back;
        // for videos, addSelectedMedia drops entries with the same filename. Types other than
        // photo and video stop here.
        val action = when (file.type) {
            MediaFile.Type.Photo -> {
                SmartActionsFactory.getAction(PhotoSmartAction::class.java)
                    .also { it.addPhotos(listOf(file)) }
            }
            MediaFile.Type.Video -> {
                SmartActionsFactory.getAction(VideoSmartAction::class.java)
                    .also { it.addSelectedMedia(listOf(file)) }
            }
            else -> null
        } ?: return
        SmartActionManager.saveToCache(action)
    }

    fun loadFromStorage() {
        synchronized(files) {
            // Storage is read only when the list is empty, so a list that already holds items is
            // never refreshed from preferences.
            if (files.isEmpty()) {
                val json = preferences.getString(PREF_UPLOAD_REPOSITORY, null)
                val mediaList = this.json.fromJson(json, Array<MediaFile>::class.java)
                if (mediaList != null) {
                    files.addAll(Arrays.asList(*mediaList))
                }
            }
        }
    }

    fun saveToStorage() {
        synchronized(files) {
            if (files.isEmpty()) {
                preferences.edit().remove(PREF_UPLOAD_REPOSITORY).apply()
                return
            }
            val json = this.json.toJson(files.toTypedArray(), Array<MediaFile>::class.java)
            AppLogger.logDebugValue(json)
            // Writes synchronously with commit; if that reports failure, the same JSON is queued
            // again with apply.
            if (!preferences
                    .edit()
                    .putString(PREF_UPLOAD_REPOSITORY, json)
                    .commit()) {
                preferences
                    .edit()
                    .putString(PREF_UPLOAD_REPOSITORY, json)
                    .apply()
            }
        }
    }

    companion object {
        private const val PREF_UPLOAD_REPOSITORY = "co.lorbemex.android.upload.repository"
        private const val PREF_LATEST_ID = "co.lorbemex.android.upload.repository.next.id"
        private const val PREF_SESSION_ID = "co.lorbemex.android.upload.repository.session.id"

        var instance: WeakReference<UploadRepository>? = null

    }
}
