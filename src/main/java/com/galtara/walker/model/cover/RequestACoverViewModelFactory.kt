/*
 * Lets ViewModelProvider build RequestACoverViewModel with an ApiClientKotlin. create ignores
 * modelClass and casts, so it suits only that class.
 */
package com.galtara.walker.model.cover

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galtara.walker.rest.ApiClientKotlin

@Suppress("UNCHECKED_CAST")
class RequestACoverViewModelFactory(val apiClientKotlin: ApiClientKotlin) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = RequestACoverViewModel(apiClientKotlin) as T
}
