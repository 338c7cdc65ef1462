/*
 * Builds ServiceExtensionViewModel instances that share the given ApiClientKotlin.
 */
package com.galtara.walker.model.viewmodel.service.extension

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galtara.walker.rest.ApiClientKotlin

@Suppress("UNCHECKED_CAST")
class ServiceExtensionViewModelFactory(val apiClientKotlin: ApiClientKotlin): ViewModelProvider.NewInstanceFactory() {

    /**
     * Ignores modelClass, so requesting any other ViewModel type fails with a cast error where the
     * result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ServiceExtensionViewModel(apiClientKotlin) as T
    }

}
