/*
 * Builds a StripeIssueViewModel with the supplied API client; create returns that view model
 * whatever modelClass is passed in.
 */
package com.galtara.walker.model.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galtara.walker.rest.ApiClientKotlin

class StripeIssueViewModelViewModelFactory(
    val apiClientKotlin: ApiClientKotlin
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        StripeIssueViewModel(apiClientKotlin) as T
}
