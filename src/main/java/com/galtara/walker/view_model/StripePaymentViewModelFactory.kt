/*
 * Lets a ViewModelProvider build StripePaymentViewModel with its API client.
 */
package com.galtara.walker.view_model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galtara.walker.rest.ApiClientKotlin

class StripePaymentViewModelFactory(
    val apiClientKotlin: ApiClientKotlin
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and always returns StripePaymentViewModel.
        return StripePaymentViewModel(apiClientKotlin) as T
    }

}
