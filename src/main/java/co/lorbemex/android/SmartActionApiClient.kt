/*
 * Sends survey requests through the API service. Fetching a survey wraps the data callback in a
 * survey response handler, and sending answers wraps a string callback in a string response
 * handler.
 */
package co.lorbemex.android

internal class SmartActionApiClient(apiClient: ApiManager) : RequestSender {

    private val api: ApiService = apiClient

    override fun sendRequest(
        communicationType: String,
        communicationId: Int,
        callback: DataForwardCallback
    ) {
        api.getSurvey(
            communicationId,
            SurveyResponseCallback(callback),
            communicationType
        )
    }

    override fun sendRequestWithParams(
        communicationType: String, communicationId: Int,
        answers: HashMap<*, *>, callback: StringDataCallback
    ) {
        // The answers map is cast unchecked to HashMap<Int, String>, so callers must pass Int keys
        // and String values; wrong types are not caught here and fail only later, when an entry is
        // read.
        api.sendSurveyAnswers(
            communicationType, communicationId, SurveyAnswers(@Suppress("UNCHECKED_CAST") (answers as HashMap<Int, String>)),
            StringResponseHandler(callback)
        )
    }


    companion object {
        var instance: SmartActionApiClient? = null
    }
}
