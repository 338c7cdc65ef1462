/*
 * Android ViewModel for walker profile screens. Some calls build a new LiveData object that starts
 * its own request and return it to the caller. Others launch a coroutine on the IO dispatcher in
 * viewModelScope and post a Pair of success flag and payload to the shared LiveData fields. A
 * contact change runs in a fixed order: start a verification session, verify the code, update the
 * contact info, save the walker locally, then post to the phone or email LiveData. Values are sent
 * with postValue because the work runs off the main thread.
 */
package com.galtara.walker.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtara.walker.helper.PersistentDataManager
import com.galtara.walker.helper.SessionManager
import com.galtara.walker.model.AddressUpdateRequest
import com.galtara.walker.model.ContactMethod
import com.galtara.walker.model.ContactVerification
import com.galtara.walker.model.ContactVerificationToken
import com.galtara.walker.model.ProfileUpdateRequest
import com.galtara.walker.model.Walker
import com.galtara.walker.rest.ApiClient
import com.galtara.walker.rest.ApiClientKotlin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import retrofit2.Response

class NewWalkerProfileViewModel : ViewModel() {

    /**
     * verifyContactCode and getContactMethod compare contactMethodType against these strings. Any
     * other string posts nothing, although getContactMethod still makes its request.
     */
    companion object {
        const val CONTACT_TYPE_PHONE = "phone"
        const val CONTACT_TYPE_EMAIL = "email"
    }

    /**
     * updateAddress and updateProfileViaVSix both post here, so observers cannot tell which call
     * produced a value. On success the second item is the response body, which may be null; on
     * failure it is the whole Response.
     */
    val profileUpdateLiveData = MutableLiveData<Pair<Boolean,Any?>>()
    /**
     * The second item is a phone string or null. On a fetch failure getContactMethod still posts
     * the cached walker.phone with false, but a failed verify or update posts null.
     */
    val phoneNumberLiveData = MutableLiveData<Pair<Boolean,Any?>>()
    val emailLiveData = MutableLiveData<Pair<Boolean,Any?>>()
    /**
     * Holds (true, body) on success, so an empty body gives (true, null). On failure it holds
     * (false, null).
     */
    val contactMethodSessionStartLiveData = MutableLiveData<Pair<Boolean,ContactVerificationToken?>>()
    /**
     * Posted only when the v6 profile response has a non-null uuid. A failed call posts nothing.
     */
    val walkerUUIDLiveData = MutableLiveData<String>()

    //region :: Accessors:: Public
    fun changeNewWalkerProfileOptIn(apiClient: ApiClient, optIn:Boolean):WalkerOptInLiveData {
        // Each call makes a fresh instance that the ViewModel does not keep, so the caller must
        // observe the returned object.
        val liveData = WalkerOptInLiveData(apiClient)
        liveData.changeOptIn(optIn)
        return liveData
    }

    fun changeWalkerPublicBrowseAndBookOptIn(apiClient: ApiClient, optIn:Boolean):WalkerOptInLiveData {
        val liveData = WalkerOptInLiveData(apiClient)
        liveData.changeBrowseAndBookOptIn(optIn)
        return liveData
    }

    /**
     * The request is sent before the type is checked.
     */
    fun getContactMethod(apiClientKotlin: ApiClientKotlin, walker:Walker, contactMethodType:String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = apiClientKotlin.getContactInfo(walker.id, contactMethodType) //walker phone/email
            if(contactMethodType == CONTACT_TYPE_PHONE) {
                if(response.isSuccessful)  {
                    // A null body or null contactMethodData falls back to the walker's stored
                    // phone. For example, a successful response with no body posts (true,
                    // walker.phone).
                    val contactInfo = (response.body()as ContactMethod?)?.contactMethodData
                    phoneNumberLiveData.postValue(Pair(true, contactInfo?: walker.phone))
                } else {
                    // A failure still hands back the locally known phone, flagged false.
                    phoneNumberLiveData.postValue(Pair(false, walker.phone))
                }
            } else if(contactMethodType == CONTACT_TYPE_EMAIL) {
                if(response.isSuccessful) {
                    val contactInfo = (response.body()as ContactMethod?)?.contactMethodData
                    emailLiveData.postValue(Pair(true, contactInfo?: walker.email))
                } else {
                    emailLiveData.postValue(Pair(false, walker.email))
                }
            }
        }
    }

    fun getWalkerProfile(apiClient: ApiClient, persistentDataManager: PersistentDataManager):WalkerProfileLiveData {
        val liveData = WalkerProfileLiveData(apiClient, persistentDataManager)
        liveData.getWalkerProfile()
        return liveData
    }

    fun getWalkerProfileViaVSix(apiClientKotlin: ApiClientKotlin, sessionManager: SessionManager, persistentDataManager: PersistentDataManager) {
        viewModelScope.launch(Dispatchers.IO) {
            // A walker must be in the session; otherwise the !! throws inside the coroutine.
            val response = apiClientKotlin.getV6WalkerProfile(sessionManager.getWalker()!!.id)
            if(response.isSuccessful) {
                 response.body()?.let { updateProfileResponse ->
                     updateProfileResponse.uuid?.let {
                         // The uuid is written to persistent storage and the session walker before
                         // it is posted, so both hold it by the time observers run.
                         persistentDataManager.setWalkerUuid(it)
                         sessionManager.getWalker()!!.setUuid(it)
                         walkerUUIDLiveData.postValue(it)
                         Timber.d("Walker walkerUuid = ${sessionManager.getWalker()!!.uuid}")
                     }

                 }
            }

        }
    }

    /**
     * offset and limit go straight to WalkerReviewsLiveData.getWalkerReviews.
     */
    fun getWalkerReviews(apiClient: ApiClient, offset:Int, limit:Int):WalkerReviewsLiveData {
        val liveData = WalkerReviewsLiveData(apiClient)
        liveData.getWalkerReviews(offset, limit)
        return liveData
    }

    /**
     * This is the first step of contact verification, and the result goes only to
     * contactMethodSessionStartLiveData.
     */
    fun startContactMethodVerificationSession(apiClientKotlin: ApiClientKotlin, contactMethod: ContactMethod) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = apiClientKotlin.startContactVerificationSession(contactMethod)
            if(response.isSuccessful) {
                 contactMethodSessionStartLiveData.postValue(Pair(true,response.body()))
            } else {
                contactMethodSessionStartLiveData.postValue(Pair(false,null))
            }
        }
    }
    /**
     * Unlike getWalkerProfileViaVSix, this takes walkerId from the caller rather than from
     * SessionManager.
     */
    fun updateAddress(apiClientKotlin: ApiClientKotlin, walkerId:String, addressUpdateRequest: AddressUpdateRequest) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = apiClientKotlin.updateWalkerAddress(walkerId, addressUpdateRequest)
            if(response.isSuccessful) {
                profileUpdateLiveData.postValue(Pair(true,response.body()))
            } else {
                profileUpdateLiveData.postValue(Pair(false,response))
            }
        }
    }


    /**
     * The untyped map is passed on unchanged to WalkerUpdateProfileLiveData.
     */
    fun updateProfile(apiClient: ApiClient, newProfile: HashMap<String, Any?>):WalkerUpdateProfileLiveData {
        val liveData = WalkerUpdateProfileLiveData(apiClient)
        liveData.updateWalkerProfile(newProfile)
        return liveData
    }

    fun updateProfileViaVSix(apiClientKotlin: ApiClientKotlin, walkerId:String, profileUpdateRequest: ProfileUpdateRequest) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = apiClientKotlin.updateWalkerProfile(walkerId, profileUpdateRequest)
            if(response.isSuccessful) {
                profileUpdateLiveData.postValue(Pair(true,response.body()))
            } else {
                profileUpdateLiveData.postValue(Pair(false,response))
            }
        }

    }

    /**
     * On success the contact update runs in the same coroutine, so it starts only after the code
     * has been accepted. Only a failed verification posts (false, null) here.
     */
    fun verifyContactCode(apiClientKotlin: ApiClientKotlin, walkerId:String, contactMethodType:String, contactVerification: ContactVerification, persistentDataManager: PersistentDataManager) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = apiClientKotlin.verifyContactMethodCode(contactVerification)
            if(response.isSuccessful) {
                Timber.d("Verify token is successful!")
                applyVerifiedContact(response, apiClientKotlin, walkerId, contactMethodType, persistentDataManager)
            }
            else {
                if(contactMethodType == CONTACT_TYPE_PHONE){
                    phoneNumberLiveData.postValue(Pair(false, null))
                } else if(contactMethodType == CONTACT_TYPE_EMAIL) {
                    emailLiveData.postValue(Pair(false, null))
                }

            }
        }
    }
    //endregion

    private suspend fun applyVerifiedContact(results:Response<*>,
                             apiClientKotlin: ApiClientKotlin,
                             walkerId:String,
                             contactMethodType: String,
                             persistentDataManager: PersistentDataManager){
        // A successful verify with an empty body skips the update, and neither LiveData receives a
        // value.
        results.body()?.let {
            // The cast throws ClassCastException if the body is not a ContactVerificationToken.
            val contactVerificationToken = it as ContactVerificationToken
            // This suspends on the IO dispatcher inherited from verifyContactCode's launch.
            val updateResults = apiClientKotlin.updateContactInfo(walkerId,contactMethodType,contactVerificationToken)
            // Any type other than the two constants makes the update call but notifies no one.
            if(contactMethodType == CONTACT_TYPE_PHONE) {
                notifyPhoneUpdated(updateResults,persistentDataManager)
            } else if (contactMethodType == CONTACT_TYPE_EMAIL) {
                notifyEmailUpdated(updateResults,persistentDataManager)
            }
        }

    }

    //region :: Accessors:: Private
    private fun notifyEmailUpdated(updateResults: Response<*>, persistentDataManager: PersistentDataManager) {
        // The update response is read for its contactMethodData, which becomes the new email.
        if(updateResults.isSuccessful) {
            Timber.d("Verify Update email is successful!")
            //update walker
            val walker = persistentDataManager.getWalker()
            // If no walker is saved locally, persistence is skipped but the LiveData is still
            // posted.
            walker?.let {
                // A null contactMethodData overwrites the saved email with null.
                walker.email =  (updateResults.body() as ContactMethod?)?.contactMethodData
                persistentDataManager.saveWalker(walker)
            }
            emailLiveData.postValue(Pair(true, (updateResults.body() as ContactMethod?)?.contactMethodData))
        }
        else {
            emailLiveData.postValue(Pair(false, null))
        }
    }

    /**
     * Mirrors notifyEmailUpdated for the phone field, with the same null and missing-walker
     * behaviour.
     */
    private fun notifyPhoneUpdated(updateResults: Response<*>, persistentDataManager: PersistentDataManager) {
        if(updateResults.isSuccessful) {
            Timber.d("Verify Update phone is successful!")
            val walker = persistentDataManager.getWalker()
            walker?.let {
                walker.phone =  (updateResults.body()as ContactMethod?)?.contactMethodData
                persistentDataManager.saveWalker(walker)
            }
            // The posted value comes from the update response, not from the code the user entered.
            phoneNumberLiveData.postValue(Pair(true,(updateResults.body()as ContactMethod?)?.contactMethodData))
        }
        else {
            phoneNumberLiveData.postValue(Pair(false, null))
        }
    }
    //endregion
}
