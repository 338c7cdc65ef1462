/*
 * Factory that builds a WalkerFlaggedViewModel with the given ApiClientKotlin.
 */
package com.galtara.walker.model.viewmodel.walkerflagged

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galtara.walker.rest.ApiClientKotlin

class WalkerFlaggedViewModelFactory(val apiClientKotlin: ApiClientKotlin) :
        ViewModelProvider.NewInstanceFactory() {
    /**
     * Ignores modelClass and always returns WalkerFlaggedViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return WalkerFlaggedViewModel(apiClientKotlin) as T
    }
}
