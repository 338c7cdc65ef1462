/*
 * Builds a LocationViewModel from the application, API client and in-progress location repository
 * this factory holds, whatever model class the provider asks for.
 */
package com.galtara.walker.gps

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galtara.walker.Application
import com.galtara.walker.persistence.repository.InProgressLocationRepository
import com.galtara.walker.rest.ApiClientKotlin

class LocationViewModelFactory(val application: Application,
                               val apiClientKotlin: ApiClientKotlin,
                               val inProgressLocationRepository: InProgressLocationRepository):
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted, and the same three dependency instances are passed on each
        // call.
        return LocationViewModel(application,apiClientKotlin,inProgressLocationRepository) as T
    }
}
