/*
 * Loads a walker's booked services into LiveData and refetches them only when the backend's
 * Last-Modified header changes. A request fetches walks directly, or, when data is already loaded
 * and a check is wanted, first calls the modified-update endpoint. That header is compared with
 * the date held by the content manager: a different date starts a new fetch, and the new date is
 * then stored and readiness is signalled. Thrown exceptions and unsuccessful responses both set
 * the error LiveData. Dependencies are injected in init, so they are set before any method runs.
 */
package com.galtara.walker.model.viewmodel.services

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtara.walker.Application
import com.galtara.walker.helper.ContentManager
import com.galtara.walker.helper.PersistentDataManager
import com.galtara.walker.model.Walks
import com.galtara.walker.rest.ApiClientKotlin
import com.galtara.walker.util.FeatureLoggingSource
import com.galtara.walker.util.NewRelicErrorLogger
import javax.inject.Inject
import timber.log.Timber
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ServicesViewModel : ViewModel() {

    @Inject lateinit var apiClientKotlin: ApiClientKotlin
    @Inject lateinit var persistentDataManager : PersistentDataManager
    @Inject lateinit var contentManager: ContentManager

    val servicesLiveData = MutableLiveData<Walks?>()
    val readyForRefreshLiveData = MutableLiveData<Boolean>(false)
    val servicesErrorLiveData = MutableLiveData<Boolean>(false)

    /**
     * Catches anything thrown in this ViewModel's launched coroutines, such as network failures,
     * and turns it into an error flag. It uses postValue because these coroutines run off the main
     * thread.
     */
    private val servicesExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Timber.e("Error getting booked services Error: %s", throwable.message)
        servicesErrorLiveData.postValue(true)
    }

    /**
     * The lateinit fields throw if they are read before this injection completes.
     */
    init {
        val app = Application.getAppContext()
        (app as Application).component.inject(this)
    }

    companion object {
        const val LAST_MODIFIED_HEADER = "Last-Modified"
    }

    fun clear() {
        super.onCleared()
    }

    fun getBookedServicesIfRefreshNeeded(requiresRefreshCheck: Boolean = true) {

        viewModelScope.launch(Dispatchers.IO + servicesExceptionHandler) {

            // A first load, or a call with requiresRefreshCheck = false, goes straight to
            // getWalks. Once data is shown, only the modified-date check runs.
            if (requiresRefreshCheck && servicesLiveData.value != null) {
                // The stored user id is used as the walker id. If it is null or empty, the check
                // does nothing and readiness is never posted.
                getServicesModifiedUpdateFromApi(
                    apiClientKotlin,
                    persistentDataManager.getUserId()
                )
                return@launch
            }

            callGetWalksApi("requiresRefreshCheck = false")
        }
    }

    internal suspend fun callGetWalksApi(callingPlace: String) {
        val response = apiClientKotlin.getWalks()
        if (response.isSuccessful) {
            servicesLiveData.postValue(response.body())

        } else {
            // The error body can only be read once, so keep it for both log calls
            val errorBody = response.errorBody()?.string()
            Timber.e("Error getting booked services Error: %s", errorBody)
            NewRelicErrorLogger.logError(
                FeatureLoggingSource.BOOKED_WALKS,
                ServicesViewModel::class.java.simpleName,
                "getBookedServicesIfRefreshNeeded",
                "Error getting booked services from: $callingPlace",
                errorBody ?: "Error getting booked services"
            )
            servicesErrorLiveData.postValue(true)
        }
    }


    /**
     * The refresh decision must read the stored date before setLastModifiedData overwrites it.
     * Otherwise the two dates would always match. Example: stored "A" and header "B" make
     * needsRefresh return true, so a fetch starts, and then "B" is stored. Readiness is posted
     * whether or not a fetch started.
     */
    internal fun checkIfRefreshAndProcessResponse(lastModified: String) {
        if (needsRefresh(lastModified)){
            getBookedServicesIfRefreshNeeded(requiresRefreshCheck = false)
        }
        setLastModifiedData(lastModified)
        readyForRefreshLiveData.postValue(true)
    }

    fun getServicesModifiedUpdate(
        apiClientKotlin: ApiClientKotlin,
        walkerId: String?
    ) {
        getServicesModifiedUpdateFromApi(apiClientKotlin, walkerId)
    }

    internal fun getServicesModifiedUpdateFromApi(
        apiClientKotlin: ApiClientKotlin,
        walkerId: String?
    ) {
        viewModelScope.launch(Dispatchers.Default + servicesExceptionHandler) {

            if (walkerId != null && walkerId.isNotEmpty()) {

                // A null response ends the check silently, with no error flag and no readiness.
                val response =
                    apiClientKotlin.getServicesModifiedUpdate(walkerId) ?: return@launch

                val lastModified =
                    response.headers()[LAST_MODIFIED_HEADER]

                if (lastModified != null) {
                   checkIfRefreshAndProcessResponse(lastModified)
                }
            }
        }
    }

    private fun needsRefresh(modDate: String): Boolean {
        Timber.i("needsRefresh service data modified from BE: %s", modDate)
        var needsRefresh = false

        contentManager?.let { manager ->
            Timber.i(" content manager last save" + manager.getLastModified())
            // An empty stored date, as before any save, never triggers a refetch. The header date
            // is only recorded.
            if (manager.getLastModified().isNotEmpty() && manager.getLastModified() != modDate) {
                needsRefresh = true
            }
        }
        Timber.i("service data modified from BE: %s", needsRefresh)
        return needsRefresh
    }

    private fun setLastModifiedData(modDate: String) {
        contentManager?.let { manager ->
            manager.setLastModified(modDate)
        }
    }

}
