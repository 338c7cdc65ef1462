/*
 * Factory that builds a SpecialtyServicesViewModel with the given ApiClientKotlin.
 */
package com.galtara.walker.model.viewmodel.specialty.services

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galtara.walker.rest.ApiClientKotlin

@Suppress("UNCHECKED_CAST")
class SpecialtyServicesViewModelFactory(val apiClientKotlin: ApiClientKotlin) :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * Ignores modelClass; the cast to T is unchecked, so a mismatch appears at the call site.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SpecialtyServicesViewModel(
            apiClientKotlin
        ) as T
    }
}
