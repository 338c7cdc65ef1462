/*
 * Builds EndServiceEarlyViewModel with the given API client, which the default no-argument factory
 * cannot supply.
 */
package com.galtara.walker.model.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.galtara.walker.rest.ApiClientKotlin

@Suppress("UNCHECKED_CAST")
class EndServiceEarlyViewModelFactory(val apiClientKotlin: ApiClientKotlin) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Whatever modelClass is requested, an EndServiceEarlyViewModel is returned.
        return EndServiceEarlyViewModel(apiClientKotlin) as T
    }
}
