/*
 * Gives the ViewModelProvider a PetParentMatchViewModel built around the ApiClientKotlin passed to
 * this factory.
 */
package com.galtara.walker.model.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galtara.walker.rest.ApiClientKotlin

class PetParentMatchViewModelFactory(val apiClientKotlin: ApiClientKotlin) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns this type for any requested modelClass, using an unchecked cast.
            return PetParentMatchViewModel(apiClientKotlin) as T
    }
}
