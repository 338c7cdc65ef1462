/*
 * Loads a reporting questionnaire for a walker and sends one chosen answer back. Each outcome is
 * exposed as read-only LiveData backed by a private mutable field. Both calls run in
 * viewModelScope, so they are cancelled when the view model is cleared. They take the API client
 * as an argument instead of holding it. Only HttpException is caught and logged, and empty or
 * unsuccessful replies are only logged, so observers are not updated in those cases.
 */
package com.galtara.walker.model.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtara.walker.model.reporting.ReportingAnswer
import com.galtara.walker.model.reporting.ReportingQuestionAnswered
import com.galtara.walker.model.reporting.ReportingQuestionnaire
import com.galtara.walker.model.reporting.ReportingQuestionnaireAnswerRequest
import com.galtara.walker.rest.ApiClientKotlin
import timber.log.Timber
import kotlinx.coroutines.launch
import retrofit2.HttpException

class ReportingViewModel: ViewModel() {
    val reportQuestionnaire: LiveData<List<ReportingQuestionnaire>>
        get() = _reportQuestionnaire
    private val _reportQuestionnaire = MutableLiveData<List<ReportingQuestionnaire>>()

    /**
     * This is only ever set to true. A failed submission leaves the previous value in place.
     */
    val reportAnsweredSuccessful: LiveData<Boolean>
        get() = _reportAnsweredSuccessful
    private val _reportAnsweredSuccessful = MutableLiveData<Boolean>()

    fun getReportQuestions(reportingId: String,
                           walkerId: String,
                           apiClientKotlin: ApiClientKotlin){
        viewModelScope.launch {
            try {
                val questionnaireResponse = apiClientKotlin.getReportingQuestionnaires(reportingId, walkerId)
                // A null response or body gives null here, and the check below treats that the
                // same as an empty list.
                val questionnaire = questionnaireResponse?.body()?.questionnaire
                // Observers are notified only when the list is non-empty, so otherwise the last
                // posted questionnaire stays as the current value.
                if(questionnaire?.isNotEmpty() == true) _reportQuestionnaire.postValue(questionnaire)
                else  Timber.d("reporting questionnaire response: $questionnaireResponse")
            } catch (e: HttpException) {
                Timber.e(e)
            }
        }

    }

    fun sendAnsweredReport(reportingId: String,
                           questionnaireId: Int,
                           reportingAnswer: ReportingAnswer,
                           walkerId: String,
                           apiClientKotlin: ApiClientKotlin){

        // Puts the chosen answer's identifier into a one-item answer list for the given
        // questionnaire. The second argument is always 1.
        val answer = ReportingQuestionAnswered(reportingAnswer.identifier, 1)
        val answerRequest = ReportingQuestionnaireAnswerRequest(questionnaireId, listOf(answer))


        viewModelScope.launch {
            try {
                val response = apiClientKotlin.sendReportingQuestionnaires(reportingId, answerRequest, walkerId)
                val isSuccess = response?.body()?.success

                // A null body or a null success flag counts as not successful and is only logged.
                if(isSuccess == true){
                    _reportAnsweredSuccessful.postValue(true)
                }else{
                    Timber.d("reporting questionnaire answer response: $response")
                }

            } catch (e: HttpException) {
                Timber.e(e)
            }
        }
    }
}
