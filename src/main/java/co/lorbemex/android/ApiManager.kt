/*
 * Wraps the server's REST endpoints. Each method fills an HttpRequest.Builder with the shared
 * baseUrl, a path template whose {placeholders} are filled by withPathParam, optional query
 * parameters and a JSON or multipart body. It then passes the built request, the class to parse
 * the reply into and the caller's callback to apiRunner.enqueue. Request bodies go through the
 * injected serializer, so request objects must be serializable by it. uploadFile is different: it
 * targets the absolute URL of an UploadTarget and runs an HttpRequestTask directly on the I/O
 * executor, with UploadCallback turning the raw response into a TaskCallback result. The
 * companion's mutable INSTANCE field is null until something assigns it.
 */
package co.lorbemex.android

import androidx.annotation.IntRange
import co.lorbemex.android.clean.entity.menu.Menu
import co.lorbemex.android.common.TaskCallback
import co.lorbemex.android.commons.domain.MediaFile
import co.lorbemex.android.commons.libs.uson.Serializer
import co.lorbemex.android.commons.libs.uson.Uson
import co.lorbemex.android.internal.UjetConfig

class ApiManager internal constructor(
    configuration: UjetConfig,
    val appExecutors: ExecutorHolder,
    serializer: Uson,
    internal val apiRunner: ApiRequestManager
) : ApiService {

    /**
     * Exposed as the Serializer interface although a Uson is injected; BiometricsVerification also
     * reads this field, together with baseUrl and apiRunner, to build its own verification
     * request.
     */
    val serializer: Serializer = serializer
    val baseUrl: String

    /**
     * Every construction also passes the endpoint URL to AppLogger.setRemoteLoggingDomain, so
     * building a manager affects logging as well as this instance.
     */
    init {
        baseUrl = configuration.endpointUrl
        AppLogger.setRemoteLoggingDomain(baseUrl)
    }

    // ----- API Methods -----
    override fun getSurvey(
        communicationId: Int,
        callback: SurveyResponseCallback,
        communicationType: String
    ) {
        // Both parts of the path come from the arguments: a communication type and an id fill
        // {commType} and {commId}, and the reply is parsed as Survey.
        val httpRequest = HttpRequest.Builder(
            baseUrl, "{commType}/{commId}/survey",
            HttpMethod.Get
        )
            .withPathParam(communicationType, "commType")
            .withPathParam(communicationId, "commId")
            .build()
        apiRunner.enqueue(httpRequest, Survey::class.java, callback)
    }

    fun getCall(callId: Int, callback: ApiCallback<Call>) {
        // Reply is parsed as Call; the same calls/{callId} path also serves updateCall's PATCH.
        val httpRequest = HttpRequest.Builder(baseUrl, "calls/{callId}", HttpMethod.Get)
            .withPathParam(callId, "callId")
            .build()
        apiRunner.enqueue(httpRequest, Call::class.java, callback)
    }

    fun getWaitTimes(
        menuId: Int,
        callback: ApiCallback<MenuOptions>?,
        language: String?
    ) {
        // The language goes in the query string as lang, while getQueueAudibleMessages puts it in
        // the path.
        val httpRequest =
            HttpRequest.Builder(baseUrl, "menus/{menuId}/wait_times", HttpMethod.Get)
                .withPathParam(menuId, "menuId")
                .withQueryParam(language, "lang")
                .build()
        apiRunner.enqueue(httpRequest, MenuOptions::class.java, callback)
    }

    fun updateCall(
        callId: Int,
        callUpdateRequest: CallStatusRequest,
        callback: ApiCallback<Call>?
    ) {
        // PATCH carrying the serialized request as JSON. The response is parsed as a Call.
        val httpRequest =
            HttpRequest.Builder(baseUrl, "calls/{callId}", HttpMethod.Patch)
                .withPathParam(callId, "callId")
                .withJsonContent(serializer.serialize(callUpdateRequest))
                .build()
        apiRunner.enqueue(httpRequest, Call::class.java, callback)
    }

    override fun getQueueAudibleMessages(
        menuId: Int,
        callback: ChannelResponseCallback,
        language: String
    ) {
        // Both values are path segments here, so language en and menu 7 give the path
        // audible_messages/queue/en/7.
        val httpRequest =
            HttpRequest.Builder(baseUrl, "audible_messages/queue/{lang}/{menuId}", HttpMethod.Get)
                .withPathParam(language, "lang")
                .withPathParam(menuId, "menuId")
                .build()
        apiRunner.enqueue(
            httpRequest,
            CallWaitingResponse::class.java,
            callback
        )
    }

    override fun sendClientEvent(
        deflectedEventRequest: EventFactory,
        callback: ClientEventResponseCallback
    ) {
        // Posts the serialized event and asks for the reply parsed as String rather than as a
        // model class.
        val httpRequest =
            HttpRequest.Builder(baseUrl, "client_events", HttpMethod.Post)
                .withJsonContent(serializer.serialize(deflectedEventRequest))
                .build()
        apiRunner.enqueue(httpRequest, String::class.java, callback)
    }

    override fun fetchCompany(callback: CompanyFetchCallback) {
        val httpRequest = HttpRequest.Builder(baseUrl, "company", HttpMethod.Get).build()
        apiRunner.enqueue(httpRequest, Company::class.java, callback)
    }

    override fun sendSurveyAnswers(
        communicationType: String,
        communicationId: Int,
        request: SurveyAnswers,
        callback: StringResponseHandler
    ) {
        // Uses the same survey path as getSurvey, but with PUT and a JSON body of answers; the
        // reply is parsed as String.
        val httpRequest = HttpRequest.Builder(
            baseUrl, "{commType}/{commId}/survey",
            HttpMethod.Put
        )
            .withPathParam(communicationType, "commType")
            .withPathParam(communicationId, "commId")
            .withJsonContent(serializer.serialize(request))
            .build()
        apiRunner.enqueue(httpRequest, String::class.java, callback)
    }

    override fun createInAppIvrCall(
        phoneNumber: String,
        @IntRange(from = 1) menuId: Int,
        name: String?,
        email: String?,
        customFields: Map<*, *>?,
        callback: InAppIvrCallCallback
    ) {
        // The cast is unchecked for the generic types, so only the map itself is checked here and
        // null passes through unchanged.
        val inAppIvrCallRequest =
            StartChatRequest(menuId, phoneNumber, name, email, customFields as Map<String, Map<String, Any?>>?)

        val httpRequest =
            HttpRequest.Builder(baseUrl, "calls/in_app_ivr", HttpMethod.Post)
                .withJsonContent(serializer.serialize(inAppIvrCallRequest))
                .build()
        apiRunner.enqueue(httpRequest, String::class.java, callback)
    }

    override fun getAudibleMessages(
        language: String,
        callback: ApiResponseCallback
    ) {
        val httpRequest =
            HttpRequest.Builder(baseUrl, "audible_messages/{lang}", HttpMethod.Get)
                .withPathParam(language, "lang")
                .build()
        apiRunner.enqueue(httpRequest, VoiceMessages::class.java, callback)
    }

    override fun fetchMenu(
        directAccessKey: String?,
        language: String,
        callback: MenuFetchCallback
    ) {
        // Both query parameters are added, and directAccessKey may be null; the reply is parsed as
        // an array of Menu.
        val httpRequest =
            HttpRequest.Builder(baseUrl, "menus", HttpMethod.Get)
                .withQueryParam(language, "lang")
                .withQueryParam(directAccessKey, "direct_access_key")
                .build()
        apiRunner.enqueue(
            httpRequest, Array<Menu>::class.java,
            callback
        )
    }

    override fun submitEmail(
        emailContentFields: HashMap<*, *>,
        mediaFiles: Array<MediaFile>,
        pageUrl: String?,
        callback: EmailResponseCallback
    ) {
        // Each entry becomes a text part named by its key; keys and values must be Strings or
        // null, since the as String? casts throw ClassCastException otherwise.
        val formFields = emailContentFields.entries
            .map {
                MediaUploadInfo(
                    name = it.key as String?,
                    description = it.value as String?
                )
            }
            .toTypedArray()
        val mediaUploadInfos = mediaFiles
            .map {
                MediaUploadInfo(
                    mediaFile = it,
                    extension = pageUrl
                )
            }
            .toTypedArray()

        val builder = HttpRequest.Builder(baseUrl, "emails", HttpMethod.Post)
        // The multipart list is read, filled and written back twice, first with the text fields
        // and then with the files, so the files are appended after the text fields.
        val formContents = builder.multipartContents ?: ArrayList()
        formContents.addAll(formFields)
        builder.multipartContents = formContents
        val fileContents = builder.multipartContents ?: ArrayList()
        fileContents.addAll(mediaUploadInfos)
        builder.multipartContents = fileContents
        // Same timeout value as uploadFile, for requests that carry attachments.
        builder.timeout = 300000
        val httpRequest = builder.build()
        apiRunner.enqueue(httpRequest, EmailResponse::class.java, callback)
    }

    fun uploadFile(
        uploadTarget: UploadTarget,
        mediaUploadInfo: MediaUploadInfo,
        callback: TaskCallback<String>
    ) {
        // The target's fields become text parts, followed by the single file part, using the same
        // two-step list build as submitEmail.
        val formFields = uploadTarget.fields.entries
            .map {
                MediaUploadInfo(
                    name = it.key,
                    description = it.value
                )
            }
            .toTypedArray()

        val builder = HttpRequest.Builder(uploadTarget.url)
        val formContents = builder.multipartContents ?: ArrayList()
        formContents.addAll(formFields)
        builder.multipartContents = formContents
        val fileContents = builder.multipartContents ?: ArrayList()
        fileContents.add(mediaUploadInfo)
        builder.multipartContents = fileContents
        builder.timeout = 300000
        val httpRequest = builder.build()
        // Bypasses apiRunner. The task runs on the I/O executor and reports through
        // UploadCallback, which accepts only a 201 and then returns the target's key.
        appExecutors
            .ioExecutor
            .execute(
                HttpRequestTask(
                    httpRequest,
                    true,
                    UploadCallback(callback, uploadTarget)
                )
            )
    }

    companion object {
        @JvmField
        var INSTANCE: ApiManager? = null
    }
}
