/*
 * Builds PastServicesViewModel with the given ApiClientKotlin and returns it for any requested
 * class through an unchecked cast.
 */
package com.galtara.walker.view_model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galtara.walker.rest.ApiClientKotlin

class PastServicesViewModelFactory(val apiClientKotlin: ApiClientKotlin) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PastServicesViewModel(apiClientKotlin) as T
    }
}
