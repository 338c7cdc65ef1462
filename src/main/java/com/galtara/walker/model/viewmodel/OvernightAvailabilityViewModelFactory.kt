/*
 * Builds OvernightAvailabilityViewModel from the given API client and persisted data, ignoring
 * modelClass; the unchecked cast holds only when that view model is the one requested.
 */
package com.galtara.walker.model.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galtara.walker.helper.PersistentDataManager
import com.galtara.walker.rest.ApiClientKotlin

class OvernightAvailabilityViewModelFactory(val apiClientKotlin: ApiClientKotlin, val persistentDataManager: PersistentDataManager) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return OvernightAvailabilityViewModel(apiClientKotlin,persistentDataManager) as T
    }
}
