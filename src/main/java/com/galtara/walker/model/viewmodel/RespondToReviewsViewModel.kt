/*
 * Deletes or posts a walker's response to a rating for a service. Each API call runs on the IO
 * dispatcher and reports its result through public LiveData fields. A success feeds the delete or
 * update stream. An unsuccessful HTTP status from either call sets the shared error flag.
 */
package com.galtara.walker.model.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtara.walker.model.RatingResponseRequest
import com.galtara.walker.model.RatingResponseResponse
import com.galtara.walker.rest.ApiClientKotlin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RespondToReviewsViewModel(val apiClientKotlin: ApiClientKotlin) : ViewModel() {
    val reviewUpdateLiveData = MutableLiveData<RatingResponseResponse>()
    /**
     * Starts as false and is only ever set to true here, so one error state is shared by both
     * operations.
     */
    val errorLiveData = MutableLiveData<Boolean>(false)
    val deleteResponseLiveData = MutableLiveData<String>()

    fun deleteReview(serviceId: String){
        viewModelScope.launch(Dispatchers.IO) {
            val response = apiClientKotlin.deleteRatingResponse(serviceId)
            if(response.isSuccessful){
                // Publishes the deleted service's id instead of a response body.
                deleteResponseLiveData.postValue(serviceId)
            }else{
                errorLiveData.postValue(true)
            }
        }
    }

    fun updateReview(serviceId: String, ratingResponseRequest: RatingResponseRequest){
        viewModelScope.launch(Dispatchers.IO){
            val response = apiClientKotlin.postRatingResponse(serviceId,ratingResponseRequest)
            if(response.isSuccessful){
                // The body can be null even for a successful status, and that null is posted as it
                // is.
                reviewUpdateLiveData.postValue(response.body())
            }else{
                errorLiveData.postValue(true)
            }
        }
    }

}
