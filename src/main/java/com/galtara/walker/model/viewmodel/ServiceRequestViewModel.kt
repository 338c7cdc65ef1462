/*
 * Drives the walker's request screens. Each public method except getBookingRequestRejectionReasons
 * issues one ApiClient call with a callback listener. Each listener publishes the outcome into one
 * of the LiveData fields below and sets that field to null on failure. Calls are made through a
 * fresh inner LiveData instance, but its listener writes to the matching field of the enclosing
 * view model, so observers must watch those fields rather than the temporary instance. Failed
 * accepts also store the raw error response in error, and failed declines update
 * declineErrorStatusCode.
 */
package com.galtara.walker.model.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galtara.chatlibrary.viewmodel.ViewModelInterface
import com.galtara.walker.model.BookingRequestAccept
import com.galtara.walker.model.RebookAccept
import com.galtara.walker.model.RebookDecline
import com.galtara.walker.model.RebookRequest
import com.galtara.walker.model.RejectionReason
import com.galtara.walker.model.Success
import com.galtara.walker.model.WalkEditRequest
import com.galtara.walker.rest.ApiClient
import com.galtara.walker.rest.ApiClientKotlin
import com.galtara.walker.rest.RequestListener
import com.galtara.walker.util.rebookRequests

import timber.log.Timber
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ServiceRequestViewModel : ViewModel(), ViewModelInterface {
  val serviceRequestLiveData = ServiceRequestLiveData()
  val editRequestLiveData = EditRequestLiveData()
  val requestViewedLiveData = RequestViewedLiveData()
  val acceptRebookLiveData = AcceptRebookLiveData()
  val acceptEditRequestLiveData = AcceptEditRebookLiveData()
  val acceptBookingLiveData = AcceptBookingRequestLiveData()
  val declineRebookLiveData = DeclineRebookLiveData()
  val declineEditRebookLiveData = DeclineEditRebookLiveData()
  val bookingRequestLiveData = BookingRequestLiveData()
  /**
   * Typed like the accept field, but it is filled only by the decline listener in
   * AcceptBookingRequestLiveData, so accept and decline outcomes stay in separate fields.
   */
  val declineBookingLiveData = AcceptBookingRequestLiveData()
  /**
   * Written only by getBookingRequestRejectionReasons, and only with a non-empty list.
   */
  val rejectionReasonsLiveData = MutableLiveData<List<RejectionReason>>()
  /**
   * Pairs an HTTP status code with the error body text. A successful call with no items lands here
   * with its success code. A thrown IOException is reported as -1 with the exception message.
   */
  val apiErrorLiveData = MutableLiveData<Pair<Int, String?>>()

  fun getServiceRequest(apiClient: ApiClient, requestId: Int) {
    // The instance created here is discarded after the call; the listener's result lands in
    // serviceRequestLiveData. The other wrappers below follow the same pattern for their own
    // fields.
    ServiceRequestLiveData().getServiceRequest(apiClient, requestId)
  }

  fun getServiceRequests(apiClient: ApiClient, walkerId: Int, canSeeFFWalkerInboxV2: Boolean) {
    // The flag picks the V2 inbox endpoint, which takes walkerId, over the older endpoint, which
    // does not.
    ServiceRequestLiveData().loadServiceRequest(apiClient, walkerId, canSeeFFWalkerInboxV2)
  }

  fun getEditRequest(apiClient: ApiClient, editRequestId: Int) {
    EditRequestLiveData().loadEditRequest(apiClient, editRequestId)
  }

  fun postRequestViewed(apiClient: ApiClient, requestId: Int, isRebooking: Boolean) {
    // isRebooking chooses between the rebooking-viewed and edit-request-viewed endpoints; either
    // result lands in requestViewedLiveData.
    RequestViewedLiveData().postRequestViewed(requestId, isRebooking, apiClient)
  }

  fun postBookingRequestViewed(apiClient: ApiClient, walkerId: Int, bookingRequestId: Int) {
    RequestViewedLiveData().postBookingRequestViewed(apiClient, walkerId, bookingRequestId)
  }

  fun postAcceptRebook(apiClient: ApiClient, requestId: Int, startHour: Int) {
    AcceptRebookLiveData().postAcceptRebook(apiClient, requestId, startHour)
  }

  /**
   * startHour may be null here, unlike the rebook and booking accepts, and is passed through as
   * is.
   */
  fun postAcceptEditRebook(apiClient: ApiClient, requestId: Int, startHour: Int?) {
    AcceptEditRebookLiveData().postAcceptEditRebook(apiClient, requestId, startHour)
  }

  fun postAcceptBookingRequest(
    apiClient: ApiClient,
    walkerId: Int,
    bookingRequestId: Int,
    startHour: Int) {
    AcceptBookingRequestLiveData().postAcceptBookingRequest(apiClient, walkerId, bookingRequestId, startHour)
  }

  fun declineNewRebook(apiClient: ApiClient, requestId: Int) {
    DeclineRebookLiveData().declineRebook(apiClient, requestId)
  }

  fun declineEditRebook(apiClient: ApiClient, requestId: Int) {
    DeclineEditRebookLiveData().declineEditRebook(apiClient, requestId)
  }

  fun getBookingRequest(apiClient: ApiClient, walkerId: String, bookingRequestId: Int) {
    // walkerId is a String here, while the other booking calls take an Int.
    BookingRequestLiveData().loadBookingRequest(apiClient, walkerId, bookingRequestId)
  }

  fun declineBookingRequest(
    apiClient: ApiClient, walkerId: Int, requestId: Int,
    rejectionReason: String, rejectionDetail: String?
  ) {
    // Goes through the accept-typed class because it holds the decline listener; the outcome lands
    // in declineBookingLiveData.
    AcceptBookingRequestLiveData().postDeclineBookingRequest(
      apiClient, walkerId, requestId, rejectionReason,
      rejectionDetail
    )
  }

  /**
   * Holds the raw failure response from the most recent failed accept of a rebook, edit request or
   * booking request.
   */
  override var error: Any? = null

  /**
   * Starts at 500 and is overwritten only when a decline fails, so after a successful decline it
   * still holds the last failure's code.
   */
  var declineErrorStatusCode: Int = 500
    private set

  /**
   * For example, "statusCode:404" gives "404", which parses to 404. "error: 404" leaves " 404",
   * and the leading space makes toIntOrNull return null, so the code falls back to 500. A string
   * without a colon is used whole, so "statusCode409" gives 409. A Number such as 404.0 is
   * truncated to 404.
   */
  private fun processErrorStatusCodeForDeclineRequest(response: Any?) {
    declineErrorStatusCode = when (response) {
      is String -> (response.substringAfter(":")
        .replace("statusCode", "")).toIntOrNull() ?: 500
      is Number -> response.toInt()
      else -> 500
    }
  }

  /**
   * The defaults ask for the first page of up to 100 reasons.
   */
  fun getBookingRequestRejectionReasons(
    apiClientKotlin: ApiClientKotlin,
    perPage: Int = 100,
    page: Int = 1,
  ) {
    // Runs on the IO dispatcher, so results are delivered with postValue rather than by setting
    // value.
    viewModelScope.launch(Dispatchers.IO) {
      try {
        val response = apiClientKotlin.getBookingRequestRejectionReasons(perPage, page)
        // A successful response whose item list is null or empty is treated as an error and goes
        // to apiErrorLiveData.
        if (response.isSuccessful && !response.body()?.items.isNullOrEmpty()) {
          response.body()?.items?.let {
            rejectionReasonsLiveData.postValue(it)
          }
        } else {
          // Reading the error body is blocking I/O, which this IO-dispatcher coroutine allows.
          apiErrorLiveData.postValue(response.code() to response.errorBody()?.string())
        }
      } catch (e: IOException) {
        Timber.e(e, "Error fetching booking request rejection reasons")
        // Only IOException is caught here; -1 marks that no HTTP status was received.
        apiErrorLiveData.postValue(-1 to e.message)
      }
    }
  }

  inner class ServiceRequestLiveData : LiveData<RebookRequest>() {
    fun getServiceRequest(apiClient: ApiClient, requestId: Int) {
      // Fetches the requests for a single requestId but reuses the inbox listener, so the result
      // replaces whatever the inbox load last published.
      apiClient.getRebookRequests(requestId, walkerInboxRequestListener)
    }

    fun loadServiceRequest(apiClient: ApiClient, walkerId: Int, canSeeFFWalkerInboxV2: Boolean) {
      if (canSeeFFWalkerInboxV2) {
        apiClient.getWalkerInboxRequestsV2(walkerId, walkerInboxRequestListener)
      } else {
        apiClient.getWalkerInboxRequests(walkerInboxRequestListener)
      }
    }

    /**
     * Created when the instance is constructed, so it already exists by the time either load
     * method can pass it to the client.
     */
    private val walkerInboxRequestListener = object : RequestListener() {
      override fun onError(response: Any?) {
        super.onError(response)
        Timber.e("Error fetching Walker Inbox Requests")
        serviceRequestLiveData.value = null
      }

      override fun onSuccess(response: Any?) {
        super.onSuccess(response)
        if (response is RebookRequest) {
          // If data or its bookingRequests list is null, nothing is published and the field keeps
          // its previous value.
          val data = response.data?.bookingRequests
          data?.let {
            // Skip requests with walkTypeId 24
            val requests = it.filter { booking ->
              booking.walkTypeId == null || booking.walkTypeId != 24
            }
            // Only this shared list is filtered. The response published on the next line still
            // contains every booking request, including the skipped ones.
            rebookRequests = requests
            serviceRequestLiveData.value = response
          }
        } else {
          // Any successful payload that is not a RebookRequest clears the field.
          serviceRequestLiveData.value = null
        }
      }
    }

  }

  inner class EditRequestLiveData : LiveData<WalkEditRequest>() {
    fun loadEditRequest(apiClient: ApiClient, editRequestId: Int) {
      apiClient.getWalkEditRequest(editRequestId, editRequestDetailListener)
    }

    private val editRequestDetailListener = object : RequestListener() {
      override fun onError(response: Any?) {
        super.onError(response)
        editRequestLiveData.value = null
      }

      override fun onSuccess(response: Any?) {
        super.onSuccess(response)
        // A null payload clears the field, and any other payload is cast to WalkEditRequest.
        if (response != null) {
          editRequestLiveData.value = response as WalkEditRequest
        } else {
          editRequestLiveData.value = null
        }
      }
    }
  }

  inner class RequestViewedLiveData : LiveData<Success>() {
    fun postBookingRequestViewed(apiClient: ApiClient, walkerId: Int, requestId: Int) {
      // walkerId is passed in both the first and third argument positions of the client call.
      apiClient.postBookingRequestViewed(
        walkerId,
        requestId,
        walkerId,
        requestViewedListener
      )
    }

    fun postRequestViewed(requestId: Int, isRebooking: Boolean, apiClient: ApiClient) {
      if (isRebooking) {
        apiClient.postRebookingRequestViewed(requestId, requestViewedListener)
      } else {
        apiClient.postEditRequestViewed(requestId, requestViewedListener)
      }
    }

    /**
     * Shared by all three viewed calls, so the field shows the outcome of whichever call finished
     * last.
     */
    private val requestViewedListener = object : RequestListener() {
      override fun onError(response: Any?) {
        super.onError(response)
        Timber.e("Error posting request viewed")
        requestViewedLiveData.value = null
      }

      override fun onSuccess(response: Any?) {
        super.onSuccess(response)
        // A non-Success payload leaves the field unchanged instead of clearing it.
        if (response is Success) {
          requestViewedLiveData.value = response
        }
      }
    }
  }

  inner class AcceptRebookLiveData : LiveData<RebookAccept>() {
    fun postAcceptRebook(apiClient: ApiClient, requestId: Int, startHour: Int) {
      apiClient.acceptRebook(requestId, startHour, rebookAcceptRequestListener)
    }

    private val rebookAcceptRequestListener = object : RequestListener() {
      override fun onError(response: Any?) {
        super.onError(response)
        // Stores the raw failure for later inspection through error before the field is cleared.
        error = response
        acceptRebookLiveData.value = null
      }

      override fun onSuccess(response: Any?) {
        super.onSuccess(response)
        acceptRebookLiveData.value = response as RebookAccept
      }
    }
  }

  inner class AcceptEditRebookLiveData : LiveData<Success>() {

    fun postAcceptEditRebook(apiClient: ApiClient, requestId: Int, startHour: Int?) {
      apiClient.postAcceptWalkEditRequest(requestId, startHour, acceptEditRequestListener)
    }

    private val acceptEditRequestListener = object : RequestListener() {
      override fun onError(response: Any?) {
        super.onError(response)
        error = response
        Timber.e("Error accepting rebook request")
        acceptEditRequestLiveData.value = null
      }

      override fun onSuccess(response: Any?) {
        super.onSuccess(response)
        // The payload is cast directly, with no null check, unlike the booking-accept listener.
        acceptEditRequestLiveData.value = response as Success
      }
    }
  }

  inner class AcceptBookingRequestLiveData : LiveData<BookingRequestAccept>() {

    fun postAcceptBookingRequest(
      apiClient: ApiClient,
      walkerId: Int,
      requestId: Int,
      startHour: Int
    ) {
      apiClient.acceptBookingRequest(walkerId, requestId, startHour, bookingAcceptListener)
    }

    fun postDeclineBookingRequest(
      apiClient: ApiClient, walkerId: Int, requestId: Int,
      rejectionReason: String, rejectionDetail: String?
    ) {
      apiClient.declineBookingRequest(
        walkerId, requestId, rejectionReason, rejectionDetail,
        bookingDeclineListener
      )
    }

    /**
     * Writes to acceptBookingLiveData, while bookingDeclineListener below writes to
     * declineBookingLiveData, even though both belong to this class.
     */
    private val bookingAcceptListener = object : RequestListener() {
      override fun onError(response: Any?) {
        super.onError(response)
        error = response
        acceptBookingLiveData.value = null
        Timber.e("Error Accepting Booking Request")
      }

      override fun onSuccess(response: Any?) {
        super.onSuccess(response)
        // A null success payload leaves acceptBookingLiveData unchanged.
        if (response != null) {
          acceptBookingLiveData.value = response as BookingRequestAccept
        }
      }
    }

    private val bookingDeclineListener = object : RequestListener() {
      override fun onError(response: Any?) {
        super.onError(response)
        // The status code is updated before the field is cleared, so an observer reacting to null
        // already sees the new declineErrorStatusCode.
        processErrorStatusCodeForDeclineRequest(response)
        declineBookingLiveData.value = null
        Timber.e("Error declining booking request")
      }

      override fun onSuccess(response: Any?) {
        super.onSuccess(response)
        if (response != null) {
          // The nested decline result is stored in the accept-typed field.
          declineBookingLiveData.value = response as BookingRequestAccept.BookingRequestDecline
        }
      }
    }

  }

  inner class DeclineRebookLiveData : LiveData<RebookDecline>() {
    fun declineRebook(apiClient: ApiClient, requestId: Int) {
      apiClient.declineRebook(requestId, rebookDeclineListener)
    }

    private val rebookDeclineListener = object : RequestListener() {
      override fun onError(response: Any?) {
        super.onError(response)
        // Same order as the booking decline: the status code is parsed first, then the null is
        // published.
        processErrorStatusCodeForDeclineRequest(response)
        declineRebookLiveData.value = null
        Timber.e("Error declining rebook request")
      }

      override fun onSuccess(response: Any?) {
        super.onSuccess(response)
        // The payload is cast without a null check.
        declineRebookLiveData.value = response as RebookDecline
      }
    }
  }

  inner class DeclineEditRebookLiveData : LiveData<Success>() {

    fun declineEditRebook(apiClient: ApiClient, requestId: Int) {
      apiClient.postDeclineWalkEditRequest(requestId, declineEditRebookListener)
    }

    private val declineEditRebookListener = object : RequestListener() {
      override fun onError(response: Any?) {
        super.onError(response)
        // Shares declineErrorStatusCode with the other two declines, so that value reflects
        // whichever decline failed most recently.
        processErrorStatusCodeForDeclineRequest(response)
        declineEditRebookLiveData.value = null
        Timber.e("Error declining edit rebook request")
      }

      override fun onSuccess(response: Any?) {
        super.onSuccess(response)
        declineEditRebookLiveData.value = response as Success
      }
    }
  }

  inner class BookingRequestLiveData : LiveData<RebookRequest.BookingRequestData>() {
    fun loadBookingRequest(
      apiClient: ApiClient, walkerId: String, bookingRequestId: Int
    ) {
      apiClient.getBookingRequest(walkerId, bookingRequestId, bookingRequestListener)
    }

    private val bookingRequestListener = object : RequestListener() {
      override fun onError(response: Any?) {
        super.onError(response)
        // The field is cleared on failure; on success, a null payload leaves it unchanged.
        bookingRequestLiveData.value = null
      }

      override fun onSuccess(response: Any?) {
        super.onSuccess(response)
        if (response != null) {
          bookingRequestLiveData.value = response as RebookRequest.BookingRequestData
        }
      }
    }
  }
}
