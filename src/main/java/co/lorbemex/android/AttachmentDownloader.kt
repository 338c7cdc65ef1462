package co.lorbemex.android

import android.content.Context
import android.webkit.URLUtil
import co.lorbemex.android.common.TaskCallback
import java.io.File

/**
 * Fetches three voice message files and plays them in phases: connecting, then recording, then a
 * stream or the waiting file. Downloads start as soon as the object is constructed.
 */
internal class AttachmentDownloader(
    context: Context,
    val useCaseHandler: UseCaseExecutor,
    val getAudibleMessages: GetAudibleMessages
) {
    interface DownloadListener {
        fun onDownloadFinished()
    }

    /**
     * Keeps the application context so that holding this object never keeps an Activity alive.
     */
    val context: Context = context.applicationContext
    val taskExecutor: AudioPlayer? = AudioPlayer()
    var listener: DownloadListener? = null
    var state = DownloadState.IDLE
    var connectingUrl: String? = null
    var recordingUrl: String? = null
    var waitingUrl: String? = null
    var connectingFile: String? = null
    var recordingFile: String? = null
    var waitingFile: String? = null
    var streamUrl: String? = null
    var connectingState = 0
    var recordingState = 0
    var waitingState = 0
    var continueOnError = false

    init {
        startDownloads()
    }

    fun startDownloads() {
        // Request download URLs for audible messages
        connectingState = FileState.PENDING
        recordingState = FileState.PENDING
        waitingState = FileState.PENDING
        val params = GetAudibleMessages.Params(false)
        useCaseHandler.executeWithCallback(getAudibleMessages, params,
            object : UseCase.ResponseCallback<GetAudibleMessages.Response> {
                override fun onSuccess(response: GetAudibleMessages.Response) {
                    // Download the audio files
                    val voiceMessages = response.messages
                    connectingUrl = voiceMessages.connecting.audioUrl
                    recordingUrl = voiceMessages.recording.audioUrl
                    val waiting = voiceMessages.waiting
                    // The waiting URL prefers the waiting message when present and otherwise uses
                    // holding.
                    waitingUrl = waiting?.audioUrl ?: voiceMessages.holding.audioUrl
                    connectingState = FileState.DOWNLOADING
                    // The cache file name comes from the URL, e.g. ".../greeting.mp3" gives
                    // "greeting.mp3". URLs ending in the same name share one cache file.
                    val connectingFileName = URLUtil.guessFileName(connectingUrl, null, null)
                    val connectingPath =
                        File(context.applicationContext.cacheDir.absolutePath, connectingFileName).absolutePath
                    // Connecting and recording downloads get a limit of 10000. The waiting download
                    // gets 300000.
                    FileDownloader.downloadFile(
                        10000,
                        ConnectingMessageDownloadCallback(this@AttachmentDownloader),
                        connectingUrl,
                        connectingPath
                    )
                    recordingState = FileState.DOWNLOADING
                    val recordingFileName = URLUtil.guessFileName(recordingUrl, null, null)
                    val recordingPath =
                        File(context.applicationContext.cacheDir.absolutePath, recordingFileName).absolutePath
                    FileDownloader.downloadFile(
                        10000,
                        RecordingMessageDownloadCallback(this@AttachmentDownloader),
                        recordingUrl,
                        recordingPath
                    )
                    waitingState = FileState.DOWNLOADING
                    val waitingFileName = URLUtil.guessFileName(waitingUrl, null, null)
                    val waitingPath =
                        File(context.applicationContext.cacheDir.absolutePath, waitingFileName).absolutePath
                    FileDownloader.downloadFile(
                        300000,
                        WaitingMessageDownloadCallback(this@AttachmentDownloader),
                        waitingUrl,
                        waitingPath
                    )
                }

                // All three files are marked FAILED, so each phase falls through instead of
                // waiting on a download.
                override fun onError() {
                    connectingState = FileState.FAILED
                    recordingState = FileState.FAILED
                    waitingState = FileState.FAILED
                    processConnectingPhase()
                }
            })
    }

    fun finish() {
        // Must be set before processStreamPhase, which returns unless the state is
        // PLAYBACK_STREAM.
        state = DownloadState.PLAYBACK_STREAM
        processStreamPhase()
        // The listener is told right after processStreamPhase returns.
        listener?.onDownloadFinished()
    }

    fun processConnectingPhase() {
        // Calls outside this phase do nothing. PENDING and DOWNLOADING also match no branch, so a
        // later call is needed to advance.
        if (state != DownloadState.OPTIONAL_AUDIO) {
            return
        }
        when (connectingState) {
            FileState.DOWNLOADED -> {
                if (taskExecutor != null) {

                    taskExecutor.playFile(connectingFile, false, object:TaskCallback<Void?>{
                        override fun onTaskSuccess(result: Void?) {
                            state = DownloadState.REQUIRED_VIDEO
                            // Success and failure advance the same way. continueOnError decides
                            // whether the recording phase runs or playback jumps to finish.
                            if (continueOnError) {
                                processRecordingPhase()
                            } else {
                                finish()
                            }
                        }

                        override fun onTaskFailure() {
                            state = DownloadState.REQUIRED_VIDEO
                            if (continueOnError) {
                                processRecordingPhase()
                            } else {
                                finish()
                            }
                        }
                    })
                }
            }
            FileState.FAILED -> {
                state = DownloadState.REQUIRED_VIDEO
                if (continueOnError) {
                    processRecordingPhase()
                } else {
                    finish()
                }
            }
        }
    }

    fun processRecordingPhase() {
        if (state != DownloadState.REQUIRED_VIDEO) {
            return
        }
        // As with connecting, a file still PENDING or DOWNLOADING leaves the state unchanged.
        when (recordingState) {
            FileState.DOWNLOADED -> {
                if (taskExecutor != null) {

                    taskExecutor.playFile(recordingFile, false, object : TaskCallback<Void?>{
                        override fun onTaskSuccess(result: Void?) {
                            finish()
                        }
                        override fun onTaskFailure() {
                            finish()
                        }
                    });

                }
            }
            FileState.FAILED -> {
                finish()
            }
        }
    }

    fun processStreamPhase() {
        if (state != DownloadState.PLAYBACK_STREAM) {
            return
        }

        // A stream is tried first. The waiting file plays only when there is no stream or the
        // stream fails.
        if (streamUrl != null && taskExecutor != null) {
            taskExecutor.playStream(streamUrl!!, object:TaskCallback<Void?>{
                override fun onTaskSuccess(result: Void?) {
                    state = DownloadState.DOWNLOADS_FINISHED
                }

                override fun onTaskFailure() {
                    when (waitingState) {
                        FileState.DOWNLOADED -> taskExecutor?.playFile(
                            waitingFile,
                            true,
                            AdvanceOnSuccessCallback(this@AttachmentDownloader)
                        )
                        // A failed waiting file ends the downloads. One still in progress leaves the
                        // state at PLAYBACK_STREAM.
                        FileState.FAILED -> state = DownloadState.DOWNLOADS_FINISHED
                    }
                }
            })
        } else {
            when (waitingState) {
                FileState.DOWNLOADED -> taskExecutor?.playFile(
                    waitingFile,
                    true,
                    AdvanceOnSuccessCallback(this@AttachmentDownloader)
                )
                FileState.FAILED -> state = DownloadState.DOWNLOADS_FINISHED
            }
        }
    }



    // Phases, in the order they run
    internal object DownloadState {
        const val IDLE = 1

        const val OPTIONAL_AUDIO = 2

        const val REQUIRED_VIDEO = 3

        const val PLAYBACK_STREAM = 4

        const val DOWNLOADS_FINISHED = 5
    }

    // Download state of each file
    private object FileState {
        const val PENDING = 1

        const val DOWNLOADING = 2

        const val DOWNLOADED = 3

        const val FAILED = 4
    }

    companion object {
        /**
         * Re-enters the connecting phase. This has no effect unless the state is OPTIONAL_AUDIO.
         */
        fun advanceOnSuccess(downloader: AttachmentDownloader) {
            downloader.processConnectingPhase()
        }
    }


}
