/*
 * Fetches the minimum version from the server in the ViewModel's coroutine scope and publishes it
 * as a string through LiveData. checkForceUpgrade launches the call and hands the response body to
 * processResponse, which posts the value to forceUpgradeLiveData's observers.
 */
package com.galtara.walker.model.viewmodel.forceupgrade

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtara.walker.model.forceupgrade.ForceUpgradeResponse
import com.galtara.walker.rest.ApiClientKotlin
import timber.log.Timber
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.io.IOException

class ForceUpgradeViewModel : ViewModel() {

    private val _forceUpgradeLiveData: MutableLiveData<String> = MutableLiveData()
    /**
     * Exposes the same mutable instance, so callers can also set its value.
     */
    val forceUpgradeLiveData: MutableLiveData<String>
        get() = _forceUpgradeLiveData

    private fun processResponse(response: ForceUpgradeResponse?) {
        // A null body or null minimumVersion posts the literal text "null", because toString on a
        // null value yields that string.
        _forceUpgradeLiveData?.postValue(response?.minimumVersion.toString())
    }

    fun checkForceUpgrade(apiClientKotlin: ApiClientKotlin) {
        viewModelScope.launch {
            try {
                val result = apiClientKotlin.checkForceUpgrade()
                processResponse(response = result?.body())
            } catch (e: HttpException) {
                Timber.d(e)
            } catch (e: IOException) {
                Timber.d(e)
            }
        }
    }
}
