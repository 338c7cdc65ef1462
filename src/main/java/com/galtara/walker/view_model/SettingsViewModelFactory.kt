package com.galtara.walker.view_model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.galtara.walker.rest.ApiClientKotlin

/**
 * Factory class to construct the SettingsViewModel and pass the apiClient
 * to the view model.
 */
class SettingsViewModelFactory(
    private val apiClientKotlin: ApiClientKotlin
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and always returns a SettingsViewModel sharing this factory's
        // ApiClientKotlin.
        return SettingsViewModel(apiClientKotlin) as T
    }
}
