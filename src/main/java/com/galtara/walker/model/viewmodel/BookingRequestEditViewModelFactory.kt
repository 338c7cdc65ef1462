/*
 * Builds a BookingRequestEditViewModel with a given ApiClientKotlin, which a plain no-arg factory
 * cannot pass in.
 */
package com.galtara.walker.model.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.galtara.walker.rest.ApiClientKotlin

class BookingRequestEditViewModelFactory(
    val apiClientKotlin: ApiClientKotlin
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass, so the unchecked cast to T holds only when
        // BookingRequestEditViewModel is the class asked for.
        return BookingRequestEditViewModel(apiClientKotlin) as T
    }
}
