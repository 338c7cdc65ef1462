/*
 * Gives the ViewModelProvider a RespondToReviewsViewModel that uses the ApiClientKotlin passed to
 * this factory.
 */
package com.galtara.walker.model.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galtara.walker.rest.ApiClientKotlin

class RespondToReviewsViewModelFactory(val apiClientKotlin: ApiClientKotlin) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The same type is returned for any requested modelClass, using an unchecked cast.
        return RespondToReviewsViewModel(apiClientKotlin) as T
    }
}
