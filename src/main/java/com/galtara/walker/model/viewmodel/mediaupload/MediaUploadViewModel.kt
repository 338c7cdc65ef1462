/*
 * Uploads a captured photo or video to cloud storage in three steps and reports each step through
 * LiveData. First the backend is asked for an upload URL, then the file's bytes are sent to that
 * URL, then the stored bucket and key are posted to a backend endpoint for a walk photo, the
 * profile gallery, a video with its thumbnail, or the walker's profile photo. Each step runs in
 * viewModelScope on the main dispatcher with one shared exception handler. Failures go to
 * errorLiveData, and most outcomes are also recorded as a New Relic custom event. The steps share
 * state only through private fields, so callers must wait for the URL step to succeed before
 * posting metadata. Otherwise the post methods send whatever bucket and key are currently stored,
 * which are empty strings if no URL has been fetched yet.
 */
package com.galtara.walker.model.viewmodel.mediaupload

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.image.PhotoCapture
import com.galtara.walker.model.walkerprofile.pending.edits.UpdateUserProfilePhotoResponse
import com.galtara.walker.rest.ApiClientKotlin
import com.galtara.walker.util.NewRelicErrorLogger
import timber.log.Timber
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.File
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * One instance tracks a single main upload and a single thumbnail at a time, because each URL
 * request overwrites the stored bucket, key and requestPath.
 */
class MediaUploadViewModel: ViewModel() {

    /**
     * Receives the upload URL string, but only after a successful response with a non-empty URL.
     */
    val mediaUploadUrlLiveData: MutableLiveData<String> = MutableLiveData()
    /**
     * This and the other upload-content LiveData only ever receive true, because failed uploads
     * are reported through errorLiveData instead.
     */
    val uploadPhotoFileContentsLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val uploadVideoFileContentsLiveData: MutableLiveData<Boolean> = MutableLiveData()

    val thumbnailUploadUrlLiveData: MutableLiveData<String> = MutableLiveData()
    val uploadVideoThumbnailFileContentsLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Shared by postPhotoData and postProfileGalleryData, so an observer cannot tell which of the
     * two calls produced a value.
     */
    val postVideoDataToBELiveData: MutableLiveData<Boolean?> = MutableLiveData()
    val postPhotoDataToBELiveData: MutableLiveData<Boolean?> = MutableLiveData()

    /**
     * Holds the parsed body of a successful profile photo update, which is null if the response
     * carried no body.
     */
    val postPendingProfilePhotoLiveData: MutableLiveData<UpdateUserProfilePhotoResponse> = MutableLiveData()

    /**
     * Fed by every failure path, including exceptions caught by exceptionHandler.
     */
    val errorLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * Used only to turn a local file path into a content Uri that the ContentResolver can read.
     */
    val imageUtils = PhotoCapture()

    /**
     * Written only by a successful getMediaUploadUrl, and read by all four post methods.
     */
    private var s3Bucket: String = ""
    private var key: String = ""
    // thumbnail
    private var s3BucketThumbnail: String = ""
    private var keyThumbnail: String = ""
    /**
     * Built as "refEntityType, mediaItemType" from the last URL request of either kind; for
     * example, values A and B give "A, B". It is reused as requestFields in every later New Relic
     * event.
     */
    private var requestPath: String = ""


    /**
     * Every event is sent under the fixed event type "Media".
     */
    private fun logToNewRelic(
        isSuccessful: Boolean,
        action: String,
        requestFields: String,
        message: String
    ) {
        NewRelicErrorLogger.recordCustomEvent(
            "Media",
            isSuccessful,
            action,
            requestFields,
            message
        )
    }

    /**
     * postValue allows calls from any thread; if several errors are posted before the main thread
     * runs, observers may see only the last one.
     */
    private fun onError(message: String) {
        Timber.e(message)
        errorLiveData.postValue(message)
    }

    private fun processPostPhotoDataToBEResponse(response: Boolean?) {
        postPhotoDataToBELiveData.postValue(response)
    }

    private fun processPostVideoDataToBEResponse(response: Boolean?) {
        postVideoDataToBELiveData.postValue(response)
    }

    private fun processUploadPhotoFileContentsResponse(response: Boolean?) {
        uploadPhotoFileContentsLiveData.postValue(response)
    }

    private fun processUploadVideoFileContentsResponse(response: Boolean?) {
        uploadVideoFileContentsLiveData.postValue(response)
    }

    private fun processMediaURLResponse(response: MediaUploadUrlResponse?) {
        // Callers pass only responses with a non-empty uploadUrl, so the "null" that toString
        // would yield for a missing URL is not reached from here.
        mediaUploadUrlLiveData.postValue(response?.uploadUrl.toString())
    }

    private fun processPostPendingProfilePhotoBEResponse(response: UpdateUserProfilePhotoResponse?) {
        postPendingProfilePhotoLiveData.postValue(response)
    }

    // for thumbnail
    private fun processThumbnailMediaURLResponse(response: MediaUploadUrlResponse?) {
        thumbnailUploadUrlLiveData.postValue(response?.uploadUrl.toString())
    }

    private fun processUploadThumbnailFileContentsResponse(response: Boolean?) {
        uploadVideoThumbnailFileContentsLiveData.postValue(response)
    }

    /**
     * Catches exceptions thrown inside the launched coroutines, such as failed API calls or a
     * non-numeric walkId in postVideoData. These reach only onError: no New Relic event is
     * recorded and the step's own LiveData receives nothing.
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            onError("Exception handled: ${exception.localizedMessage}")

        }
    }

    /**
     * Returns without any error when the path is null, the content type cannot be resolved, or the
     * URL is null or empty.
     */
    private fun uploadFileContentsToS3Bucket(
        context: Context,
        captureImagePath: String?,
        mediaType: String,
        uploadUrl: String?,
        apiClientKotlin: ApiClientKotlin,
        isThumbnailUpload: Boolean
    ) {
        captureImagePath?.let {
            val file = File(it)
            val selectedImageUri = imageUtils.getFileUri(context, file)
            // The content type sent with the upload comes from the ContentResolver, while the
            // mediaType argument only chooses which LiveData reports success.
            val contentType = context.contentResolver.getType(selectedImageUri)
            contentType?.let {
                // The request body reads the file through the ContentResolver stream, so it is
                // built from the resolved Uri before the coroutine starts.
                val requestFile: InputStreamRequestBody =
                    InputStreamRequestBody(context.contentResolver, selectedImageUri)
                viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
                    uploadUrl?.let {
                        if (it.isNotEmpty()) {
                            apiClientKotlin.uploadMedia(contentType, it, requestFile)
                                .let {

                                    // Logged for both success and failure, tagged with requestPath
                                    // from the most recent URL request.
                                    logToNewRelic(
                                        it.isSuccessful(),
                                        "Upload Request",
                                        requestPath,
                                        it.message()
                                    )
                                    if (it.isSuccessful()) {
                                        Timber.i("file uploaded to AWS S3 bucket")
                                        // Any mediaType other than these two values logs success
                                        // but posts to no LiveData. The thumbnail flag only
                                        // matters for "image/jpeg"; "video/mp4" with the flag set
                                        // still posts to the video LiveData.
                                        when (mediaType) {
                                            "image/jpeg" -> {
                                                if (isThumbnailUpload) {
                                                    processUploadThumbnailFileContentsResponse(it.isSuccessful())
                                                } else {
                                                    processUploadPhotoFileContentsResponse(it.isSuccessful())
                                                }
                                            }
                                            "video/mp4" -> {
                                                processUploadVideoFileContentsResponse(it.isSuccessful())
                                            }
                                        }
                                    } else {
                                        onError("Error: ${it.message()}")
                                    }
                                }
                        }
                    }
                }
            }
        }
    }

    /**
     * Defaults treat the upload as a main photo. Passing isThumbnailUpload = true with the default
     * mediaType posts the result to uploadVideoThumbnailFileContentsLiveData.
     */
    fun uploadMedia(
        context: Context,
        apiClientKotlin: ApiClientKotlin,
        uploadUrl: String?,
        path: String?,
        mediaType: String = "image/jpeg",
        isThumbnailUpload: Boolean = false
    ) {
        uploadFileContentsToS3Bucket(
            context, path, mediaType, uploadUrl, apiClientKotlin, isThumbnailUpload
        )
    }

    /**
     * Starts the main-media flow, and its success stores the bucket and key that the post methods
     * send later.
     */
    fun getMediaUploadUrl(
        apiClientKotlin: ApiClientKotlin,
        mediaUploadUrlRequest: MediaUploadUrlRequest
    ) {
        viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
            val mediaUploadUrlResponse: Response<MediaUploadUrlResponse>? =
                apiClientKotlin.getMediaUploadUrl(mediaUploadUrlRequest)
            // Set only after the call returns, so if the call throws, requestPath keeps the
            // previous request's value.
            requestPath = mediaUploadUrlRequest.refEntityType + ", " + mediaUploadUrlRequest.mediaItemType
            // A null Response ends the coroutine with nothing logged or posted.
            mediaUploadUrlResponse?.let {
                val response: MediaUploadUrlResponse? = mediaUploadUrlResponse.body()
                // A successful response with a missing body ends here: nothing is logged or posted.
                if (response != null || !mediaUploadUrlResponse.isSuccessful()) {
                    // The else branch below is reached only for unsuccessful responses, because a
                    // successful response without a body was already filtered out. A successful
                    // response whose uploadUrl is null or empty changes nothing and reports
                    // nothing.
                    if (response != null && mediaUploadUrlResponse.isSuccessful()) {
                        response.uploadUrl?.let {
                            if (it.isNotEmpty()) {
                                s3Bucket = response.bucket.toString()
                                key = response.key.toString()
                                // This global is also written by getThumbnailMediaUploadUrl, so it
                                // holds whichever URL was fetched most recently.
                                FileUploadUrl.fileUploadUrl = response.uploadUrl.toString()
                                Timber.i("Aws s3 upload url success: ${FileUploadUrl.fileUploadUrl}")
                                processMediaURLResponse(response)
                            }
                        }
                    } else {
                        logToNewRelic(
                            mediaUploadUrlResponse.isSuccessful(),
                            "Upload Link Request Failed",
                            requestPath,
                            mediaUploadUrlResponse.message()
                        )
                        onError("Error: ${mediaUploadUrlResponse.message()}")
                    }
                }
            }
        }
    }

    // thumbnail

    fun getThumbnailMediaUploadUrl(
        apiClientKotlin: ApiClientKotlin,
        mediaUploadUrlRequest: MediaUploadUrlRequest
    ) {
        // Mirrors getMediaUploadUrl but stores into the thumbnail fields and reports through
        // thumbnailUploadUrlLiveData. It also overwrites requestPath and the global
        // FileUploadUrl.fileUploadUrl.
        viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
            val mediaUploadUrlResponse: Response<MediaUploadUrlResponse>? =
                apiClientKotlin.getMediaUploadUrl(mediaUploadUrlRequest)
            requestPath = mediaUploadUrlRequest.refEntityType + ", " + mediaUploadUrlRequest.mediaItemType
            mediaUploadUrlResponse?.let {
                val response: MediaUploadUrlResponse? = mediaUploadUrlResponse.body()
                // As in getMediaUploadUrl, a successful response with no body ends here silently.
                if (response != null || !mediaUploadUrlResponse.isSuccessful()) {
                    if (response != null && mediaUploadUrlResponse.isSuccessful()) {
                        response.uploadUrl?.let {
                            if (it.isNotEmpty()) {
                                s3BucketThumbnail = response.bucket.toString()
                                keyThumbnail = response.key.toString()
                                FileUploadUrl.fileUploadUrl = response.uploadUrl.toString()
                                Timber.i("Aws s3 upload url success: ${FileUploadUrl.fileUploadUrl}")
                                processThumbnailMediaURLResponse(response)
                            }
                        }
                    } else {
                        logToNewRelic(
                            mediaUploadUrlResponse.isSuccessful(),
                            "Upload Link Request Failed",
                            requestPath,
                            mediaUploadUrlResponse.message()
                        )
                        onError("Error: ${mediaUploadUrlResponse.message()}")
                    }
                }
            }
        }
    }

    /**
     * A null walkId means no request is made and nothing is reported.
     */
    fun postPhotoData(apiClientKotlin: ApiClientKotlin, walkId: String?) {
        walkId?.let {
            viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
                val photoData = PostPhotoDataRequest()
                photoData.walkId = it
                // Uses the bucket and key from the last successful getMediaUploadUrl, not from any
                // thumbnail request.
                photoData.fileBucket = s3Bucket
                photoData.fileKey = key
                val postPhotoDataToBEResponse: Response<ResponseBody>? =
                    apiClientKotlin.postPhotoData(photoData)
                // A null Response produces no LiveData value and no New Relic event.
                postPhotoDataToBEResponse?.let {
                    if (it.isSuccessful) {
                        logToNewRelic(
                            it.isSuccessful(),
                            "Update Request",
                            requestPath,
                            it.message()
                        )
                        Timber.i("post photo data to BE: ${it.isSuccessful}")
                        processPostPhotoDataToBEResponse(it.isSuccessful)
                    } else {
                        logToNewRelic(
                            it.isSuccessful(),
                            "Update Request",
                            requestPath,
                            it.message()
                        )
                        onError("Error: ${it.message()}")
                    }
                }
            }
        }
    }

    /**
     * Sends the same bucket and key as postPhotoData but with no walk id, and reports through the
     * same LiveData.
     */
    fun postProfileGalleryData(apiClientKotlin: ApiClientKotlin) {
        viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
            val photoData = PostPhotoDataRequest()
            photoData.fileBucket = s3Bucket
            photoData.fileKey = key
            val postPhotoDataToBEResponse: Response<ResponseBody>? =
                apiClientKotlin.postProfileGalleryData(photoData)
            postPhotoDataToBEResponse?.let {
                if (it.isSuccessful) {
                    logToNewRelic(
                        it.isSuccessful(),
                        "Update Request",
                        requestPath,
                        it.message()
                    )
                    Timber.i("profile gallery photo data to BE: ${it.isSuccessful}")
                    processPostPhotoDataToBEResponse(it.isSuccessful)
                } else {
                    logToNewRelic(
                        it.isSuccessful(),
                        "Update Request",
                        requestPath,
                        it.message()
                    )
                    onError("Error: ${it.message()}")
                }
            }
        }
    }

    /**
     * Combines the main bucket and key with the thumbnail bucket and key. Both URL requests should
     * therefore succeed before this call, or the thumbnail fields are sent as stored, empty if
     * never set.
     */
    fun postVideoData(
        apiClientKotlin: ApiClientKotlin,
        walkId: String,
        latitude: Double,
        longitude: Double,
        pinType: String,
        duration: Int
    ) {
        viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
            val videoData = PostVideoDataRequest()
            // A walkId that is not a valid Int throws NumberFormatException before any request is
            // sent; exceptionHandler catches it and reports it through errorLiveData.
            videoData.walkId = walkId.toInt()
            videoData.videoBucket = s3Bucket
            videoData.videoKey = key
            videoData.latitude = latitude
            videoData.longitude = longitude
            videoData.videoDuration = duration
            videoData.pinType = pinType
            // thumbnail
            videoData.videoThumbnailBucket = s3BucketThumbnail
            videoData.videoThumbnailKey = keyThumbnail
            // As in the photo methods, a null Response here ends the coroutine with nothing
            // reported.
            val postVideoDataToBEResponse: Response<ResponseBody>? =
                apiClientKotlin.postVideoData(videoData)
            postVideoDataToBEResponse?.let {
                if (it.isSuccessful) {
                    logToNewRelic(
                        it.isSuccessful(),
                        "Update Request",
                        requestPath,
                        it.message()
                    )
                    Timber.i("post video data to BE: ${it.isSuccessful}")
                    processPostVideoDataToBEResponse(it.isSuccessful)
                } else {
                    logToNewRelic(
                        it.isSuccessful(),
                        "Update Request",
                        requestPath,
                        it.message()
                    )
                    onError("Error: ${it.message()}")
                }
            }
        }
    }

    /**
     * Sends the main bucket and key under the given walkerId, so it depends on a prior successful
     * getMediaUploadUrl in the same way as the other post methods.
     */
    fun updateWalkerProfilePhotoData(apiClientKotlin: ApiClientKotlin, walkerId: String) {
        viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
            val postUpdateUserProfilePhotoDataRequest = UpdateUserProfilePhotoDataRequest()
            postUpdateUserProfilePhotoDataRequest.bucket = s3Bucket
            postUpdateUserProfilePhotoDataRequest.key = key
            val updateUserProfilePhotoResponse: Response<UpdateUserProfilePhotoResponse>? =
                apiClientKotlin.updateWalkerProfilePhotoData(
                    postUpdateUserProfilePhotoDataRequest,
                    walkerId
                )
            updateUserProfilePhotoResponse?.let {
                if (it.isSuccessful) {
                    logToNewRelic(
                        it.isSuccessful(),
                        "Update Request",
                        requestPath,
                        it.message()
                    )
                    Timber.i("update user profile photo data to BE: ${it.isSuccessful}")
                    // Posts the response body rather than a Boolean, so observers can receive null
                    // on success if the body is missing.
                    processPostPendingProfilePhotoBEResponse(it.body())
                } else {
                    logToNewRelic(
                        it.isSuccessful(),
                        "Update Request",
                        requestPath,
                        it.message()
                    )
                    onError("Error: ${it.message()}")
                }
            }
        }
    }
}
