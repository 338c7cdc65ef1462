/*
 * Shows the signed-in walker's own profile screen: it loads the profile, photo gallery, reviews,
 * recommendations and service-status info, fills one section of the view binding for each, and
 * opens an editing screen for each field. Data arrives through view-model LiveData (profile,
 * reviews, gallery, status, review deletion) and through one Rx request for recommendations, then
 * goes to the show and populate methods that fill recycler views and text views. Reviews and
 * recommendations are paged by counters held in fields, and each new page is appended to what is
 * already shown. onViewCreated must run before onResume, because it creates the view models that
 * loadProfile and loadGallery use. The binding exists only between onCreateView and onDestroyView.
 */
package com.galtara.walker.ui.fragment

import android.Manifest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.galtara.walker.GlideApp
import com.galtara.walker.R
import com.galtara.walker.adapters.WalkerRecommendationAdapter
import com.galtara.walker.databinding.FragmentWalkerProfileBinding
import com.galtara.walker.model.NewWalkerProfileResponse
import com.galtara.walker.model.RecommendationsInfoResponse
import com.galtara.walker.model.RecommendationsItem
import com.galtara.walker.model.ReviewsResponse
import com.galtara.walker.model.WalkerBadgeProfile
import com.galtara.walker.model.viewmodel.RespondToReviewsViewModel
import com.galtara.walker.model.viewmodel.RespondToReviewsViewModelFactory
import com.galtara.walker.model.viewmodel.specialty.services.SpecialtyServicesData
import com.galtara.walker.model.viewmodel.walkerprofile.UpdateProfileViewModel
import com.galtara.walker.model.walker_status.WalkerServiceStatusResponse
import com.galtara.walker.model.walkerprofile.gallery.GalleryItem
import com.galtara.walker.model.walkerprofile.gallery.ProfileGalleryResponse
import com.galtara.walker.ui.activity.DrawerActivity
import com.galtara.walker.ui.activity.editprofilefields.EditAddress
import com.galtara.walker.ui.activity.editprofilefields.EditBio
import com.galtara.walker.ui.activity.editprofilefields.EditCatchPhrase
import com.galtara.walker.ui.activity.editprofilefields.EditEmail
import com.galtara.walker.ui.activity.editprofilefields.EditHomeInfo
import com.galtara.walker.ui.activity.editprofilefields.EditPhoneNumber
import com.galtara.walker.ui.activity.editprofilefields.EditServices
import com.galtara.walker.ui.activity.editprofilefields.EditSpecialities
import com.galtara.walker.ui.activity.profile.ProfilePromoFlyerActivity
import com.galtara.walker.ui.activity.profile.factory.WalkerProfileUpdateFactory
import com.galtara.walker.ui.activity.profile.gallery.EditGalleryActivity
import com.galtara.walker.ui.adapter.NewWalkerProfileBadgesAdapter
import com.galtara.walker.ui.adapter.NewWalkerProfileFieldsAdapter
import com.galtara.walker.ui.adapter.NewWalkerProfileReviewsAdapter
import com.galtara.walker.ui.adapter.NewWalkerProfileTagsAdapter
import com.galtara.walker.ui.adapter.ResponseAction
import com.galtara.walker.ui.adapter.WalkerProfileServicesRatesAdapter
import com.galtara.walker.ui.adapter.profile.gallery.ImageGalleryAdapter
import com.galtara.walker.util.ApiRequestStatus
import com.galtara.walker.view.activity.RecommendationsActivity
import com.galtara.walker.view.activity.WagProActivity
import com.galtara.walker.view.activity.WalkerServiceStatusSetupActivity
import com.galtara.walker.view.fragment.dialogfragment.WalkerBadgeShareableDialogFragment
import com.galtara.walker.view_model.NewWalkerProfileViewModel
import com.galtara.walker.view_model.WalkerServiceStatusViewModel
import pub.devrel.easypermissions.EasyPermissions
import app.image.applyRatingFromFloat
import app.image.setGone
import app.image.setHidden
import app.image.setVisible
import app.image.setVisibilityFromBoolean
import app.util2.HtmlFormatter.fromHtml
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implements the callbacks of the opt-out and promote dialogs, the badges adapter and
 * EasyPermissions. Those components call back into this fragment to copy the profile link, open
 * promotional material, change opt-in status, share a badge, and resume a badge share after a
 * permission grant.
 */
class WalkerProfileFragment() : BaseFragment(), NewWalkerProfileOptOutDialogFragment.OnOptOutDialogFragmentInterface,
    NewWalkerProfilePromoteDialogFragment.NewWalkerProfilePromoteDialogFragmentInterface,
    NewWalkerProfileBadgesAdapter.WalkerProfileListener,
    EasyPermissions.PermissionCallbacks {

    /**
     * Created in setupViewModel, so it is null until onViewCreated runs. loadGallery reaches it
     * only through safe calls, so a gallery fetch before then does nothing.
     */
    private  var updateProfileViewModel: UpdateProfileViewModel?=null
    /**
     * Latest profile emitted by the profile LiveData. The edit listeners, onCopyLink and the
     * social-sharing menu item read it at click time, so before the first response they send no
     * extras or do nothing.
     */
    private var walkerProfileResponse: NewWalkerProfileResponse? = null
    /**
     * Profile link from the last profile response, or "" when the response has none. onCopyLink
     * puts it on the clipboard.
     */
    private var profileLink: String?=null
    /**
     * Last non-null services list given to showServices, stored before the digital-training rows
     * are filtered out.
     */
    private var serviceRates: List<NewWalkerProfileResponse.WalkerServiceRate>? = null
    /**
     * Tags of the field at index 0, which showHomeInfoFields renders as the home-info grid.
     */
    private var firstFieldTags: MutableList<NewWalkerProfileResponse.FieldTag>? = null
    /**
     * Tags of the field at index 1, which showSpecialtyFields renders as the specialties grid.
     */
    private var secondFieldTags: MutableList<NewWalkerProfileResponse.FieldTag>? = null
    private lateinit var newWalkerProfileViewModel: NewWalkerProfileViewModel
    /**
     * Count of review pages already received. loadReviews requests offset reviewPage * 10 and
     * increments the counter only when a page comes back non-empty, so after two pages the next
     * request starts at offset 20.
     */
    private var reviewPage: Int = 0
    /**
     * Passed as the offset argument of the next recommendations request. It goes up by one each
     * time a response reports hasMore, and it is reset to 0 on a failed request and in
     * onViewCreated.
     */
    private var recommendationPage: Int = 0
    /**
     * Total count from the last successful recommendations response, 0 when absent. It is shown in
     * the count text by showRecommendationsResult.
     */
    private var totalRecommendations: Int = 0
    /**
     * Set from the fragment arguments in onCreateView. While true, the next profile emission opens
     * the social-sharing sheet and then clears the flag, so the sheet opens only once.
     */
    private var showSocialSharing: Boolean  = false
    /**
     * Either picked up from the recycler's attached adapter in setupReviewsRecycler or created
     * from the first non-empty review page. Later pages are appended to its reviews list rather
     * than replacing it.
     */
    private var reviewsAdapter: NewWalkerProfileReviewsAdapter? = null
    /**
     * Badge the user tapped. It is kept so that onPermissionsGranted can share it once the media
     * permissions are granted.
     */
    private  var pendingBadgeProfile: WalkerBadgeProfile? = null
    /**
     * Formatted phone number from showContactInfo, passed to the phone editor as the "phone
     * number" extra.
     */
    private var phoneNumber: String? = null
    /**
     * Email from showContactInfo, passed to the email editor as the "email" extra.
     */
    private var email: String? = null

    /**
     * Non-null only from onCreateView until onDestroyView. getBinding throws outside that window,
     * which is why the asynchronous recommendation callbacks check binding first.
     */
    private var binding: FragmentWalkerProfileBinding? = null
    /**
     * Set to true whenever the photo-tips screen is opened from the photo edit button or from the
     * profile image.
     */
    private var photoTipsRequested = AtomicBoolean(false)
    /**
     * Builds the intent for the photo-tips screen used by both photo listeners.
     */
    private val updateFactory = WalkerProfileUpdateFactory()

    /**
     * Recommendations accumulated across pages. loadRecommendations appends each page, and
     * showRecommendationsResult rebuilds the list adapter from the whole list.
     */
    private var recommendations: MutableList<RecommendationsItem> = mutableListOf()
    /**
     * Fragment-scoped view model built by a factory given apiClientKotlin. Its deletion and error
     * LiveData are observed in observeReviewLiveData, and it performs the server delete for a
     * review response.
     */
    private val respondToReviewsViewModel by viewModels<RespondToReviewsViewModel> { RespondToReviewsViewModelFactory(apiClientKotlin) }

    /**
     * Fragment-scoped view model that fetches and exposes the walker's availability status,
     * observed in loadProfile.
     */
    private val walkerServiceStatusViewModel by viewModels<WalkerServiceStatusViewModel>()

/**
 * Branch link from the last successful recommendations response, or "" when the response has none.
 */
private var branchLink: String = ""

    // Permissions checked before a badge is shared
    private val mediaPermissions: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        // On API 34 and later only image read access is requested.
        arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // On API 33 the image read permission is also the only one requested.
        arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
    } else {
        // Below API 33 both external-storage read and write permissions must be held before
        // sharing.
        arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * Fetches one page of up to 20 recommendations at the given offset and appends it to the
     * recommendations list. It returns early when no user id is stored. A progress dialog covers
     * the request, and both the success path and the error path dismiss it.
     */
    private fun loadRecommendations(offSet : Int){
        // Resets the count text to its default wording first, so that text stays when there is no
        // user id or the request fails.
        val emptyMessage: String = getString(R.string.you_have_dynamic_number_recommendations_default)
        getBinding().recommendationNumberInfoTextView?.text =  fromHtml(emptyMessage)
        val walkerId = persistentDataManager.userId

        if (walkerId.isNullOrEmpty()) return

        // The network call runs on the io scheduler and results are observed on the main thread,
        // so the subscriber may touch views. The progress dialog is shown at subscription time.
        val recommendationsRequest = apiClient.getRecommendationsInfo(persistentDataManager.userId, 20, offSet)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showProgressDialog(R.string.wait)
            }

        val disposable = recommendationsRequest.subscribe({
                response: RecommendationsInfoResponse ->
                dismissProgressDialog()
                // When success is false, only the dialog is dismissed. The page counter, the list
                // and the views keep their previous state.
                if (response.success) {
                    branchLink = response.branchLink ?: ""
                    totalRecommendations = response.total ?: 0
                    // A null hasMore counts as no more pages: the "load more" text is hidden and
                    // the page counter stays the same.
                    if (response.hasMore == true){
                       recommendationPage += 1
                    }else{
                        //acknowledge no more recommendations
                        binding?.let { getBinding().loadMoreRecommendTextView.setGone() }
                    }
                    // Null entries are dropped before the page is appended.
                    response.recommendations?.let {
                        recommendations.addAll(it.filterNotNull())
                    }
                    // Passes only this page's items so showRecommendationsResult can work out
                    // where the new items start. The call is skipped when the view has already
                    // been destroyed.
                    binding?.let { showRecommendationsResult(response.recommendations?.filterNotNull()  ?: emptyList()) }
                }
            }, { e ->
                Timber.e(e)
                dismissProgressDialog()
                // A failure drops every recommendation loaded so far and resets the page counter,
                // so the next load starts again from offset 0.
                recommendations.clear()
                recommendationPage = 0
                binding?.apply {
                    // Hides the list and shows the error layout, but only while a binding exists.
                    getBinding().walkerRecommendRecyclerView.setGone()
                    getBinding().errorLoadingRecommendLinearLayout.setVisible()
                    if(recommendations.isEmpty()){
                        getBinding().emptyRecommendationInfoTextView.setText(R.string.error_loading_recommendations)
                    }
                }


            })
        // Handed to addDisposable together with the fragment's other subscriptions.
        addDisposable(disposable)
    }

    /**
     * Tapping the recommendation count card opens RecommendationsActivity. The tap does nothing
     * when the fragment is detached.
     */
    private fun setRecommendationCountListener() {
        getBinding().recommendationCountInfoConstraintLayout.setOnClickListener {
            val context = this.context ?: return@setOnClickListener
            startActivity(RecommendationsActivity.createIntent(context))
        }

    }

    /**
     * Reads the cached walker from persistentDataManager rather than the profile response.
     * PhoneNumberUtils.formatNumber uses the device locale's country as the default region and
     * returns null for a number it cannot format; in that case the text is cleared and phoneNumber
     * becomes null, so no phone extra is sent.
     */
    private fun showContactInfo(){
        val walker = persistentDataManager.walker
        walker?.email?.let {
            getBinding().emailTextView.text = it
            email = it
        }
        walker?.phone?.let { mobileNumber ->
            val formattedMobileNumber = PhoneNumberUtils.formatNumber(mobileNumber, Locale.getDefault().country)
            getBinding().phoneNumberTextView.text = formattedMobileNumber
            phoneNumber = formattedMobileNumber
        }
    }


    /**
     * Together with setReviewTabListener this forms a two-tab switch. Each tab shows its own
     * indicator and content and hides the other's, and the indicator is only hidden so it keeps
     * its layout space.
     */
    private fun setRecommendationTitleListener() {
        getBinding().recommendationTitleLinearLayout.setOnClickListener {
            getBinding().reviewTitleIndicator.setHidden()
            getBinding().reviewContentLinearLayout.setGone()
            getBinding().recommendationTitleIndicator.setVisible()
            getBinding().recommendContentLinearLayout.setVisible()
        }
    }


    /**
     * Called with loadReviews = true from onViewCreated, and with the default false from onResume
     * and after an opt-in change. Each call refreshes contact info, requests the service status,
     * re-registers the status observer, and observes the LiveData returned for a new profile
     * request.
     */
    private fun loadProfile(loadReviews : Boolean = false) {
        // The also block runs right away with the returned LiveData; the profile values themselves
        // arrive later in the observer.
        newWalkerProfileViewModel.getWalkerProfile(apiClient, persistentDataManager).also { newWalkerProfileLiveData ->
            showContactInfo()
            val context = context
            val walkerId = persistentDataManager.userId
            val apiClient = this.apiClient
            // The status fetch needs a context, a stored user id and an api client; when any is
            // missing, the observer below still runs against whatever value the status LiveData
            // holds.
            if (context != null && walkerId != null && apiClient != null) {
                walkerServiceStatusViewModel.fetchWalkerServiceStatusInfo(
                    context,
                    walkerId,
                    apiClient
                )
            }
            // Because loadProfile runs on every resume, the earlier status observers are removed
            // first so only one is ever attached.
            walkerServiceStatusViewModel.getWalkerServiceStatusInfo().removeObservers(viewLifecycleOwner)
            walkerServiceStatusViewModel.getWalkerServiceStatusInfo().observe(
                viewLifecycleOwner) {
                    if (it is ApiRequestStatus.Success) {
                        getBinding().availabilityLinearLayout.setVisible()
                        getBinding().editAvailability.setVisible()
                        // A missing type_id falls back to 1. The label of the available type with
                        // that id is shown, and when no type matches, for example type_id 3 with
                        // types 1 and 2, the fixed "Available for requests" text is used.
                        val id = (it.data as WalkerServiceStatusResponse?)?.type_id ?: 1
                        val availableType =
                            (it.data as WalkerServiceStatusResponse?)?.available_types?.find { it.id == id }
                        availableType?.let {
                            getBinding().availabilityTextView.text = it.label
                        } ?: run {
                            getBinding().availabilityTextView.text = "Available for requests"
                        }
                    } else {
                        // Any status other than Success hides both the availability section and
                        // its edit button.
                        getBinding().availabilityLinearLayout.setGone()
                        getBinding().editAvailability.setGone()
                    }
                }
            // The first emission of the profile LiveData dismisses this dialog, even when that
            // emission is null.
            showProgressDialog(R.string.loading)
            newWalkerProfileLiveData.observe(viewLifecycleOwner) {
                dismissProgressDialog()
                Timber.d("newWalkerProfileLiveData response $it")
                it?.let { newWalkerProfileResponse ->
                    this.walkerProfileResponse = newWalkerProfileResponse
                    // The shared holder's deep-link flag is cleared before opening the services
                    // editor, so one deep link opens the editor only once.
                    val dataHolder = SpecialtyServicesData
                    if(dataHolder.isDeeplinkLaunch){
                        dataHolder.isDeeplinkLaunch = false
                        walkerProfileResponse?.let {
                            openEditServices(it)
                        }
                    }
                    // Reviews load only after the profile is stored in walkerProfileResponse, so a
                    // newly built reviews adapter receives the profile.
                    if (loadReviews) {
                        loadReviews()
                    }
                    profileLink = newWalkerProfileResponse.profile?.link ?: ""
                    populateProfile(newWalkerProfileResponse)
                    showTags(newWalkerProfileResponse.profile?.tags)
                    showBadges(newWalkerProfileResponse.profile?.badges)
                    showServices(newWalkerProfileResponse.rates.services)
                    // These listeners capture this emission's response, so each editor receives
                    // the latest services and fields as JSON in the "services_data" and
                    // "fields_data" extras.
                    getBinding().editServices.setOnClickListener {
                        openEditServices(newWalkerProfileResponse)
                    }

                    getBinding().editHomeInfo.setOnClickListener {
                        val intent = Intent(this@WalkerProfileFragment.context, EditHomeInfo::class.java)
                        val servicesData = Gson().toJson(newWalkerProfileResponse.profile?.services)
                        intent.putExtra("services_data", servicesData)
                        val fieldsData = Gson().toJson(newWalkerProfileResponse.profile?.fields)
                        intent.putExtra("fields_data", fieldsData)
                        startActivity(intent)
                    }

                    getBinding().editSpecialties.setOnClickListener {
                        val intent = Intent(this@WalkerProfileFragment.context, EditSpecialities::class.java)
                        val servicesData = Gson().toJson(newWalkerProfileResponse.profile?.services)
                        intent.putExtra("services_data", servicesData)
                        val fieldsData = Gson().toJson(newWalkerProfileResponse.profile?.fields)
                        intent.putExtra("fields_data", fieldsData)
                        startActivity(intent)
                    }
                    // Home-info and specialty grids are built last, from the fields list of this
                    // response.
                    showFields(newWalkerProfileResponse.profile?.fields)
                }

                // Runs on every emission while the flag is set, including a null one. Without a
                // promo code no sheet opens, but the flag is still cleared.
                if (showSocialSharing) {
                    val promoCode = walkerProfileResponse?.profile?.promo_code
                    promoCode?.let {
                        Timber.tag(TAG).d("PROMO CODE: $it")
                        SocialSharingBottomSheetDialogFragment.show(
                            childFragmentManager,
                            walkerProfileResponse?.profile?.name ?: "",
                            it
                        )
                    }
                    showSocialSharing = false
                }
            }
        }
    }

    /**
     * Handles an action from a review row. UPDATE opens the response editor, DELETE asks for
     * confirmation before deleting, and any other action is ignored. The host activity must be a
     * DrawerActivity for the DELETE cast to succeed.
     */
    internal fun showAlertFromReview(walkerReview: ReviewsResponse.WalkerReview, responseAction: ResponseAction) {
        when (responseAction) {
            ResponseAction.UPDATE -> {
                openReviewResponse(walkerReview)
            }
            // On confirmation the response is deleted on the server and removed from the adapter
            // straight away. The deletion observer also removes the id the view model reports.
            ResponseAction.DELETE -> {
                (activity as DrawerActivity).showAlertDialog(
                    getString(R.string.delete_your_response),
                    getString(R.string.are_you_sure_you_wanna_delete_response),
                    getString(R.string.delete_confirmation),
                    { dialogInterface, _ ->
                        respondToReviewsViewModel.deleteReview(walkerReview.serviceId)
                        (reviewsAdapter as NewWalkerProfileReviewsAdapter).clearReviewsForDeleted(walkerReview.serviceId)
                    },
                    getString(R.string.cancel),
                    { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    })
            }
            else -> {}
        }
    }



    /**
     * Appends only the reviews the adapter does not already contain, compared by equality, so an
     * overlapping page adds nothing twice. A page with nothing new hides the load-more button.
     */
    private fun appendNewReviews(walkerReviewsResponse: ReviewsResponse) {
        val newReviews = walkerReviewsResponse.reviews.filterNot { (reviewsAdapter as NewWalkerProfileReviewsAdapter).reviews.contains(it) }
        if (newReviews.isNotEmpty()) {
            (reviewsAdapter as NewWalkerProfileReviewsAdapter).reviews.addAll(newReviews)
        } else {
            getBinding().loadMoreReviewsButton.visibility = View.GONE
        }
    }

    /**
     * Shows the empty-achievements message in place of the badges grid.
     */
    private fun showAchievementEmpty() {
        getBinding().achievementEmptyMessage.setVisible()
        getBinding().walkerAchievementRecyclerView.setGone()
    }


    /**
     * Review tab half of the two-tab switch; it is the mirror of setRecommendationTitleListener.
     */
    private fun setReviewTabListener() {
        with(getBinding()) {
            reviewTitleLinearLayout.setOnClickListener {
                reviewTitleIndicator.setVisible()
                reviewContentLinearLayout.setVisible()
                recommendationTitleIndicator.setHidden()
                recommendContentLinearLayout.setGone()
            }
        }
    }


    /**
     * Used when the reviews response or its list is null. It hides load-more and shows the error
     * layout.
     */
    private fun showReviewsError() {
        getBinding().loadMoreReviewsButton.visibility = View.GONE
        getBinding().errorLoadingReviewsLinearLayout.visibility = View.VISIBLE
    }

    /**
     * Sends the same services and fields JSON extras as the home-info and specialties editors.
     */
    private fun openEditServices(newWalkerProfileResponse: NewWalkerProfileResponse) {
        val intent = Intent(context, EditServices::class.java)
        val servicesData = Gson().toJson(newWalkerProfileResponse.profile?.services)
        intent.putExtra("services_data", servicesData)
        val fieldsData = Gson().toJson(newWalkerProfileResponse.profile?.fields)
        intent.putExtra("fields_data", fieldsData)
        startActivity(intent)
    }


    /**
     * Wires every edit button on the screen. Catchphrase, bio and address extras are added only
     * when the loaded profile has a value, and the phone and email extras come from
     * showContactInfo.
     */
    private fun setEditClickListeners() {
        getBinding().editCatchPhrase.setOnClickListener {
            val intent = Intent(context, EditCatchPhrase::class.java)
            walkerProfileResponse?.profile?.catchphrase?.let {
                intent.putExtra("catchphrase", walkerProfileResponse?.profile?.catchphrase)
            }
            startActivity(intent)
        }

        getBinding().editAboutMe.setOnClickListener {
            val intent = Intent(context, EditBio::class.java)
            walkerProfileResponse?.profile?.bio?.let {
                intent.putExtra("bio", walkerProfileResponse?.profile?.bio)
            }
            startActivity(intent)
        }

        getBinding().editAvailability.setOnClickListener {
            context?.let { context ->
                startActivity(WalkerServiceStatusSetupActivity.createIntent(context))
            }
        }
        getBinding().editWalkerPhoto.setOnClickListener {
            // The flag is set before the photo-tips screen is launched; the walker image below
            // does the same.
            photoTipsRequested.set(true)
            startActivity(updateFactory.createPhotoTipsProfileActivityIntent(activity!!))
        }
        getBinding().walkerImage.setOnClickListener {
            photoTipsRequested.set(true)
            startActivity(updateFactory.createPhotoTipsProfileActivityIntent(activity!!))
        }
        // The address editor gets the current address only when the profile has one.
        getBinding().editAddress.setOnClickListener {
            val intent = Intent(context, EditAddress::class.java)
            walkerProfileResponse?.profile?.address?.let {
                intent.putExtra("address", it)
            }
            startActivity(intent)
        }
        // Opens the gallery editor. The gallery reloads in onResume when the user returns.
        getBinding().editGallery.setOnClickListener {
            EditGalleryActivity.startEditGalleryActivity(activity)
        }
        // Loads the next review page, using the current reviewPage value as the offset.
        getBinding().loadMoreReviewsButton.setOnClickListener {
            loadReviews()
        }

        // Opens the same promote dialog that the promote argument opens in onCreateView.
        getBinding().promoteProfileButton.setOnClickListener {
            showPromoteDialog()
        }

        getBinding().editMobileNumber.setOnClickListener {
            val intent = Intent(context, EditPhoneNumber::class.java)
            phoneNumber?.let {
                intent.putExtra("phone number", it)
            }
            startActivity(intent)
        }

        getBinding().editEmailAddress.setOnClickListener {
            val intent = Intent(context, EditEmail::class.java)
            email?.let {
                intent.putExtra("email", it)
            }
            startActivity(intent)
        }

    }


    private fun hideHomeInfo() {
        getBinding().homeInfoRecyclerView.setGone()
        getBinding().homeInfoEmptyMessage.setVisible()
    }

    /**
     * Hides load-more when fewer than 10 reviews are held or the server reports no more; with 8
     * reviews the button is hidden even if has_more is true. This method never shows the button
     * again.
     */
    private fun updateLoadMoreReviews(hasMoreReviews: Boolean) {
        if ((reviewsAdapter as NewWalkerProfileReviewsAdapter).reviews.size < 10 || !hasMoreReviews) {
            getBinding().loadMoreReviewsButton.visibility = View.GONE
        }
    }

    /**
     * Shows the specialties empty message in place of the grid.
     */
    private fun hideSpecialties() {
        getBinding().specialtiesEmptyMessage.setVisible()
        getBinding().specialtiesRecyclerView.setGone()
    }

    /**
     * Replaces the drawer content with the response editor and adds this transaction to the back
     * stack, so Back returns to the profile.
     */
    private fun openReviewResponse(walkerReview: ReviewsResponse.WalkerReview) {
        val fragment = ReviewResponseFragment.newInstance(walkerReview)
        activity?.run {
            val fragmentManager: FragmentManager = supportFragmentManager
            val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.replace(
                R.id.drawer_content,
                fragment,
                ReviewResponseFragment::class.java.toString()
            )
            fragmentTransaction.addToBackStack(WalkerProfileFragment::class.java.toString())
            fragmentTransaction.commit()
        }
    }


    /**
     * Each tap requests the page at the current recommendationPage, which loadRecommendations
     * advances while more pages remain.
     */
    private fun setLoadMoreRecommendListener() {
        getBinding().loadMoreRecommendTextView?.setOnClickListener {
            loadRecommendations(recommendationPage)
        }
    }

    /**
     * deleteResponseLiveData emits the service id of a deleted response, which is then removed
     * from the adapter; errorLiveData emitting true shows an error alert. Both observers follow
     * the view lifecycle, so they stop when the view is destroyed.
     */
    private fun observeReviewLiveData() {

        respondToReviewsViewModel.deleteResponseLiveData.observe(viewLifecycleOwner) {
            it?.let {
                (reviewsAdapter as NewWalkerProfileReviewsAdapter).clearReviewsForDeleted(it)
            }
        }

        respondToReviewsViewModel.errorLiveData.observe(viewLifecycleOwner) { hasError ->
            when (hasError) {
                true -> {
                    showErrorAlertDialog(getString(R.string.error_title),
                        getString(R.string.error_body).format(getString(R.string.delete_your_review)))
                }
                else -> {}
            }
        }



    }


    /**
     * Keeps an existing layout manager and adopts whatever adapter is attached to the recycler, or
     * null when none is. A null result makes loadReviews build a fresh adapter.
     */
    private fun setupReviewsRecycler() {
        if ((getBinding().walkerReviewRecyclerView.layoutManager as LinearLayoutManager?) == null) {
            getBinding().walkerReviewRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        }
        reviewsAdapter = getBinding().walkerReviewRecyclerView.adapter as NewWalkerProfileReviewsAdapter?
    }


    /**
     * Builds a new adapter from a copy of the full list and installs a new layout manager on every
     * call, so the whole list is redrawn each time.
     */
    private fun showRecommendations(recommendationList: List<RecommendationsItem>) {
        context?.let {ctx ->
            getBinding().walkerRecommendRecyclerView.layoutManager = LinearLayoutManager(ctx)
            val newRecommendationsAdapter = WalkerRecommendationAdapter(ArrayList(recommendationList))
            getBinding().walkerRecommendRecyclerView.adapter = newRecommendationsAdapter
            newRecommendationsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * An empty bio shows the placeholder text in grey instead; a non-empty bio is shown and made
     * visible.
     */
    private fun setBio(bio: String){
        if (!TextUtils.isEmpty(bio)) {
            getBinding().aboutMeText.text = bio
            getBinding().aboutMeText.visibility = View.VISIBLE
        } else {
            getBinding().aboutMeText.text = getString(R.string.emptyBio)
            getBinding().aboutMeText.setTextColor(getBinding().aboutMeText.context.getColor(R.color.wagDsmGrey2))
        }
    }

    /**
     * Fills the header from the profile and does nothing when the response has no profile. The
     * picture is preferred over the thumbnail and loaded circle-cropped, with the placeholder used
     * when both are missing or loading fails.
     */
    private fun populateProfile(newWalkerProfileResponse: NewWalkerProfileResponse) {
        newWalkerProfileResponse.profile?.let {
            val walkerImageUrl = it.picture ?: it.thumbnail
            context?.let { context ->
                if (!walkerImageUrl.isNullOrEmpty()) {
                    GlideApp.with(context)
                        .load(walkerImageUrl)
                        .error(R.drawable.ic_pcg_photo_placeholder)
                        .apply(RequestOptions().circleCrop())
                        .into(getBinding().walkerImage)

                    GlideApp.with(context)
                        .load(walkerImageUrl)
                        .error(R.drawable.ic_pcg_photo_placeholder)
                        .apply(RequestOptions().circleCrop())
                        .into(getBinding().walkerImage)
                } else {
                    GlideApp.with(context)
                        .load(R.drawable.ic_pcg_photo_placeholder)
                        .error(R.drawable.ic_pcg_photo_placeholder)
                        .apply(RequestOptions().circleCrop())
                        .into(getBinding().walkerImage)

                    GlideApp.with(context)
                        .load(R.drawable.ic_pcg_photo_placeholder)
                        .error(R.drawable.ic_pcg_photo_placeholder)
                        .apply(RequestOptions().circleCrop())
                        .into(getBinding().walkerImage)
                }
            }
            getBinding().walkerName.text = it.name
            getBinding().profileLevelTextView.text = it.strength?.label
            // Review count shown in parentheses, for example "(12)".
            getBinding().userProfileReviewCounter.text = "("+it.rating_count+")"
            // The rating value is hidden only when the count is exactly 0; it is never made
            // visible again here.
            if(it.rating_count?.toInt() == 0) getBinding().userProfileRatingValue.visibility = View.GONE
            val ratingValue = it.rating.toFloat()
            applyRatingFromFloat(ratingValue, getBinding().userProfileRatingPhoto)
            // The !! means the response must carry a strength with a score, or this line throws.
            getBinding().walkerProfileStrengthProgress.progress = it.strength?.score!!
            // Uses the singular only for exactly one: "1 service completed", but "5 services
            // completed".
            getBinding().walkerWalksCompleteCount.text = (if (it.services_count?.toInt() == 1) "${it.services_count} service completed" else "${it.services_count} services completed")
            getBinding().walkerAddressTextView.text = it.address
            if (!it.catchphrase.isNullOrEmpty()) {
                getBinding().walkerCatchPhrase.text = it.catchphrase.toString()
                // The "catchphrase" entry in pending_items must be a Boolean for this cast. When
                // it is true, the pending marker is shown.
                if (it.pending_items["catchphrase"] as Boolean) {
                    getBinding().pendingCatchPhrase.visibility = View.VISIBLE
                }
            } else {
                // With no catchphrase, the prompt text is shown in a normal-weight typeface.
                getBinding().walkerCatchPhrase.text = getString(R.string.choose_a_breif_catchphrase)
                getBinding().walkerCatchPhrase.setTypeface(getBinding().walkerCatchPhrase.typeface, Typeface.NORMAL)
            }
            val bio = it.bio
            setBio(bio)
        }

    }


    /**
     * Creates the profile-update view model, sets up its gallery LiveData with the api client,
     * then observes that LiveData with galleryObserver for the view's lifetime. The observe step
     * reads the LiveData through a safe call, so it must come after the setter.
     */
    private fun setupViewModel() {
        updateProfileViewModel = ViewModelProvider(this).get(UpdateProfileViewModel::class.java)
        updateProfileViewModel?.apply {
            setFetchGalleryProfilePhotosLiveData(apiClient)
        }


        updateProfileViewModel?.apply {
            fetchGalleryProfilePhotosLiveData?.observe(viewLifecycleOwner, galleryObserver)
        }

    }

    /**
     * Sets a two-column grid only once and installs a new adapter with a copy of the gallery on
     * each call.
     */
    private fun showGallery(recyclerView: RecyclerView, gallery: List<GalleryItem>) {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = GridLayoutManager(context,2)
        }
        recyclerView.adapter = ImageGalleryAdapter(context, gallery.toMutableList(), recyclerView)
    }

    private fun showPromoteDialog() {
        // Uses the child fragment manager, so the dialog's callbacks reach this fragment through
        // the interfaces it implements.
        NewWalkerProfilePromoteDialogFragment.newInstance().show(childFragmentManager, "NewWalkerProfilePromoteDialogFragment")
    }

    /**
     * Stores the badge, then shares it right away when every media permission is held. Otherwise
     * it requests them with code 1001, and the share continues in onPermissionsGranted. Nothing
     * happens when the fragment is detached.
     */
    override fun onBadgeClick(walkerBadgeProfile: WalkerBadgeProfile){
        pendingBadgeProfile = walkerBadgeProfile;
        context?.let {
            if (EasyPermissions.hasPermissions(it,*mediaPermissions)) {
             showBadgeShare(walkerBadgeProfile)
            } else {
                EasyPermissions.requestPermissions(
                    this@WalkerProfileFragment,
                    getString(R.string.read_write_file_access_required),
                    1001,
                    *mediaPermissions
                )
            }
        }
    }

    /**
     * Shows the shareable dialog for the given badge.
     */
    private fun showBadgeShare(walkerBadgeProfile: WalkerBadgeProfile){
        // Passes the badge's label, asset and description to the shareable dialog.
        WalkerBadgeShareableDialogFragment.show(this, walkerBadgeProfile.label, walkerBadgeProfile.asset, walkerBadgeProfile.description)

    }

    /**
     * Promote dialog callback; it opens the promo flyer screen.
     */
    override fun onUsePromotionalMaterials(){
        openPromoFlyer()
    }

    /**
     * Sends opt-in = true and observes the result with the fragment's own lifecycle rather than
     * the view's. A non-null result reloads the profile, so is_opt_in and the link reflect the
     * change.
     */
    override fun onChangeOptOutStatus() {
        newWalkerProfileViewModel.changeNewWalkerProfileOptIn(apiClient, true).observe(this) {
                it?.let {
                    loadProfile()
                }
            }
    }


    /**
     * A null list is ignored and the rows shown before stay. Otherwise the list is stored, rows
     * whose label contains "digital training" are dropped, and the existing adapter is updated or
     * a new one created.
     */
    private fun showServices(services: List<NewWalkerProfileResponse.WalkerServiceRate>?) {
        if (services == null) return
        serviceRates = services
        val servicesList: ArrayList<NewWalkerProfileResponse.WalkerServiceRate> = serviceRates?.let {
            ArrayList(it)
        } ?: arrayListOf()

        val filteredList = servicesList.filter {
            // The match ignores case, so a label such as "Digital Training Session" is excluded.
            !it.label.contains("digital training", true)
        } as ArrayList<NewWalkerProfileResponse.WalkerServiceRate>

        if (getBinding().walkerServicesRecyclerView.layoutManager == null) {
            getBinding().walkerServicesRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
        val servicesAdapter = getBinding().walkerServicesRecyclerView.adapter as WalkerProfileServicesRatesAdapter?
        servicesAdapter?.also {
            it.serviceRates = filteredList
            it.notifyDataSetChanged()
        } ?: run {
            getBinding().walkerServicesRecyclerView.adapter = WalkerProfileServicesRatesAdapter(filteredList)
        }
    }

    /**
     * A null list hides the tags recycler. Otherwise the existing adapter gets the new tags, or a
     * new adapter is attached.
     */
    private fun showTags(tags: List<NewWalkerProfileResponse.Tag>?) {
        tags?.let {
            if(getBinding().walkerTagsRecyclerView.layoutManager == null)
            getBinding().walkerTagsRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            val tagsAdapter =  getBinding().walkerTagsRecyclerView.adapter as NewWalkerProfileTagsAdapter?
            tagsAdapter?.also {
                    tagsAdapter.updateTags(tags)
                    tagsAdapter.notifyDataSetChanged()
                } ?: run {
                getBinding().walkerTagsRecyclerView.adapter = NewWalkerProfileTagsAdapter(it)
            }
        } ?: run {
            getBinding().walkerTagsRecyclerView.visibility = View.GONE
        }
    }

    /**
     * A non-empty list gets a new adapter on every call, laid out as a five-column grid. The
     * adapter holds this fragment through a WeakReference for its click callback. A null or empty
     * list shows the empty message.
     */
    private fun showBadges(badgesResponse: List<WalkerBadgeProfile>?) {
        badgesResponse?.let {
            if (getBinding().walkerAchievementRecyclerView != null && it.isNotEmpty()) {
                val badgesAdapter = NewWalkerProfileBadgesAdapter(it, false, WeakReference(this))
                getBinding().walkerAchievementRecyclerView.adapter = badgesAdapter
                badgesAdapter.notifyDataSetChanged()
                getBinding().walkerAchievementRecyclerView.layoutManager = GridLayoutManager(activity, 5, GridLayoutManager.VERTICAL, false)
                getBinding().walkerAchievementHeaderTextView.setVisible()
                getBinding().walkerAchievementRecyclerView.setVisible()
                getBinding().achievementEmptyMessage.setGone()
            } else {
                showAchievementEmpty()
            }
        } ?: run {
            showAchievementEmpty()
        }
    }

    private fun openPromoFlyer(){
        // Does nothing when the fragment is detached.
        activity?.let { ProfilePromoFlyerActivity.newInstance(it) }
    }

    /**
     * Requires exactly two fields, index 0 for home info and index 1 for specialties. Any other
     * count, or null, hides both sections.
     */
    private fun showFields(fields: List<NewWalkerProfileResponse.WalkerField>?) {
        fields?.let {
            if (it.isNotEmpty() && it.size == 2) {
                showHomeInfoFields(it)
                showSpecialtyFields(it)
            } else {
                hideSpecialties()
                hideHomeInfo()
            }
        } ?: run {
            hideHomeInfo()
            hideSpecialties()
        }
    }

    /**
     * Copies the second field's tags and removes the unchecked ones; four tags with one checked
     * leave one cell. The tags list must be non-null for the !! to pass.
     */
    private fun showSpecialtyFields(walkerFields: List<NewWalkerProfileResponse.WalkerField>) {
        secondFieldTags = walkerFields[1].tags
        val list = ArrayList(secondFieldTags!!) as ArrayList<NewWalkerProfileResponse.FieldTag>
        //get rid of field tags that are not checked
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            if (!iterator.next().is_checked) {
                iterator.remove()
            }
        }
        // The empty message is only hidden here, so it keeps its layout space; an empty result
        // falls back to hideSpecialties.
        if (list.isNotEmpty()) {
            getBinding().specialtiesRecyclerView.adapter = NewWalkerProfileFieldsAdapter(list)
            getBinding().specialtiesRecyclerView.adapter?.notifyDataSetChanged()
            getBinding().specialtiesRecyclerView.layoutManager = GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false)
            getBinding().specialtiesRecyclerView.setVisible()
            getBinding().specialtiesEmptyMessage.setHidden()
        } else {
            hideSpecialties()
        }
    }

    /**
     * Same filtering as showSpecialtyFields, applied to the first field's tags for the home-info
     * grid.
     */
    private fun showHomeInfoFields(walkerFields: List<NewWalkerProfileResponse.WalkerField>) {
        firstFieldTags = walkerFields[0].tags
        val list = ArrayList(firstFieldTags!!) as ArrayList<NewWalkerProfileResponse.FieldTag>
        //get rid of field tags that are not checked
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            if (!iterator.next().is_checked) {
                iterator.remove()
            }
        }
        if (list.isNotEmpty()) {
            getBinding().homeInfoRecyclerView.adapter = NewWalkerProfileFieldsAdapter(list)
            getBinding().homeInfoRecyclerView.adapter?.notifyDataSetChanged()


            getBinding().homeInfoRecyclerView.layoutManager = GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false)
            getBinding().homeInfoRecyclerView.setVisible()
            // Unlike the specialties grid, the home-info empty message is removed from the layout
            // entirely.
            getBinding().homeInfoEmptyMessage.setGone()
        } else {
            hideHomeInfo()
        }
    }

    /**
     * Requests 10 reviews at offset reviewPage * 10, so the third page asks for offset 20. Each
     * call observes the new LiveData returned for its own request.
     */
    private fun loadReviews() {
        newWalkerProfileViewModel.getWalkerReviews(apiClient, (reviewPage * 10), 10)
            .also { walkerReviewsLiveData ->
                walkerReviewsLiveData.observe(viewLifecycleOwner) {
                    Timber.d("walkerReviewsResponse response $it")
                    it?.also {
                        if (it.reviews != null) {
                            if (it.reviews.isNotEmpty()) {
                                // The page counter advances only on a non-empty page, so a failed
                                // or empty load retries the same offset.
                                reviewPage++
                                getBinding().errorLoadingReviewsLinearLayout.setVisibilityFromBoolean(null)
                                setupReviewsRecycler()
                                // The first page creates the adapter with a copy of the reviews,
                                // the loaded profile, the action callback and the saved review
                                // replies.
                                if (reviewsAdapter == null) {
                                    reviewsAdapter = NewWalkerProfileReviewsAdapter(
                                        ArrayList(it.reviews),
                                        walkerProfileResponse?.profile,
                                        { review: ReviewsResponse.WalkerReview, action: ResponseAction ->
                                            showAlertFromReview(
                                                review,
                                                action
                                            )
                                        },
                                        persistentDataManager.reviewReplies
                                    )
                                    getBinding().walkerReviewRecyclerView.adapter = reviewsAdapter
                                } else {
                                    appendNewReviews(it)
                                }
                                // A missing has_more counts as false.
                                updateLoadMoreReviews(it.has_more ?: false)
                                (reviewsAdapter as NewWalkerProfileReviewsAdapter).notifyDataSetChanged()
                            } else{
                                // An empty page hides load-more and shows the no-reviews text in
                                // the error layout.
                                getBinding().loadMoreReviewsButton.visibility = View.GONE
                                getBinding().errorLoadingReviewsLinearLayout.setVisible()
                                getBinding().noReviewInfoTextView.setText(R.string.no_reviews_yet)
                            }
                        } else {
                            showReviewsError()
                        }
                    } ?: showReviewsError()
                }
            }

    }


    /**
     * Throws when called before onCreateView or after onDestroyView.
     */
    fun getBinding(): FragmentWalkerProfileBinding {
        return binding!!
    }


    /**
     * Dropping the binding lets the destroyed views be released; reviewsAdapter and the lists stay
     * in the fragment fields.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Inflates the binding and reads two arguments. The promote argument opens the promote dialog
     * and is then removed, so recreating the view does not reopen it. SHOW_SOCIAL_SHARING sets the
     * flag checked on the next profile emission.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWalkerProfileBinding.inflate(inflater, container, false)
        if (this@WalkerProfileFragment.arguments?.containsKey("navigate_to_craigslist_promo") == true) {
            showPromoteDialog()
            this@WalkerProfileFragment.arguments?.remove("navigate_to_craigslist_promo")
        }

        if (this@WalkerProfileFragment.arguments?.getBoolean(SHOW_SOCIAL_SHARING) == true) {
            showSocialSharing = true
        }

        return getBinding().root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets this fragment take part in options-menu preparation and item selection.
        setHasOptionsMenu(true)
    }

    /**
     * Each time the menu is prepared, a DrawerActivity host is told to show up-navigation.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        if (activity != null && activity is DrawerActivity) {
            (activity as DrawerActivity?)?.upNavigation()
            Timber.d("onPrepareOptionsMenu called")
        }
    }

    /**
     * social_sharing opens the sharing sheet only when a promo code is loaded. wag_pro opens
     * WagProActivity and returns false when detached. Every other id returns true, which marks it
     * handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        return when (item.itemId) {
            R.id.social_sharing -> {
                val promoCode = walkerProfileResponse?.profile?.promo_code
                promoCode?.let {
                    Timber.tag(TAG).d("PROMO CODE: $it")
                    SocialSharingBottomSheetDialogFragment.show(
                        childFragmentManager,
                        walkerProfileResponse?.profile?.name ?: "",
                        it
                    )
                }
                true
            }
            R.id.wag_pro -> {
                val activity = activity ?: return false
                startActivity(WagProActivity.createIntent(activity))
                true
            }
            else -> true
        }
    }

    /**
     * Does nothing until a profile is loaded. A null or false is_opt_in shows the opt-out dialog;
     * true copies the profile link (or "") as plain text and shows a toast.
     */
    override fun onCopyLink() {
        walkerProfileResponse?.profile?.let { profile ->
            val isOptIn = profile.is_opt_in
            if(isOptIn==null || isOptIn == false)  NewWalkerProfileOptOutDialogFragment.newInstance().show(childFragmentManager, NewWalkerProfileOptOutDialogFragment.TAG)
            else if(isOptIn == true){
                val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("link", profileLink ?: "")
                clipboard.setPrimaryClip(clip)
                Toast.makeText(context, getString(R.string.link_copied), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Every resume refreshes the menu, the gallery and the profile without reviews, so changes
     * made in the editing screens appear on return.
     */
    override fun onResume() {
        super.onResume()
        activity?.invalidateOptionsMenu()
        loadGallery()
        loadProfile()
    }
    /**
     * The progress dialog is dismissed by galleryObserver when the result arrives.
     */
    private fun loadGallery() {
        showProgressDialog(R.string.loading)
        updateProfileViewModel?.fetchGalleryProfilePhotosLiveData?.fetchGalleryPhotos(sessionManager?.walker?.id.toString())
    }


    /**
     * Dismisses the dialog on every emission. A non-empty gallery hides the empty text and shows
     * the grid, and an empty list shows the empty text. A null response is only logged, so the
     * views keep what they showed.
     */
    private val galleryObserver = Observer<ProfileGalleryResponse?> { response ->
        dismissProgressDialog()
        if (response == null) Timber.d("error fetching photo gallery")
        if (response?.gallery?.isNotEmpty() == true) {
            getBinding().emptyEditGalleryTextView.visibility = View.GONE
            showGallery(getBinding().walkerProfileGallery, response.gallery)
            Timber.d("gallery fetched:" + response.gallery)
        } else if (response != null) getBinding().emptyEditGalleryTextView.visibility = View.VISIBLE

    }

    /**
     * Creates the profile view model before anything that calls loadProfile. setupViewModel runs
     * here so the gallery LiveData exists before onResume's loadGallery, and the paging counters
     * are reset because the fragment instance can outlive its view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        newWalkerProfileViewModel = ViewModelProvider(this).get(NewWalkerProfileViewModel::class.java)
        setupViewModel()
        reviewPage = 0
        // Only this first profile load also loads reviews; the load triggered by onResume does
        // not.
        loadProfile(loadReviews = true)
        setReviewTabListener()
        setRecommendationTitleListener()
        setRecommendationCountListener()
        setLoadMoreRecommendListener()
        // The accumulated list is a field, so it is cleared before reloading to avoid duplicates
        // after the view is recreated.
        recommendations.clear()
        recommendationPage = 0
        loadRecommendations(recommendationPage)
        observeReviewLiveData()
        setEditClickListeners()
        // The price link opens the drawer activity on its dynamic-pricing screen.
        getBinding().updatePriceTextview.setOnClickListener {
            startActivity(
                DrawerActivity.createIntent(activity, DrawerActivity.FragmentEnum.DYNAMIC_PRICING)
            )
        }
    }


    /**
     * With recommendations held, shows the count and the list, but only while attached. It then
     * rebuilds the list and scrolls to the first new item: 40 held after a page of 20 gives
     * position 20. With none held, it shows the not-found message.
     */
    private fun showRecommendationsResult(newRecommendationsItems: List<RecommendationsItem>) {
        if (recommendations.isNotEmpty()) {
            if (isAdded) {
                val emptyMessage: String = getString(R.string.you_have_dynamic_number_recommendations, totalRecommendations)
                getBinding().recommendationNumberInfoTextView.text =  fromHtml(emptyMessage)
                getBinding().errorLoadingRecommendLinearLayout.setGone()
                getBinding().walkerRecommendRecyclerView.setVisible()
            }
        // compute where user lands after adding new list items
            if(newRecommendationsItems.isNotEmpty()){
                val previousSize = recommendations.size - (newRecommendationsItems.size)
                showRecommendations(recommendations)
                getBinding().walkerRecommendRecyclerView.scrollToPosition(previousSize)
            }
        } else {
            getBinding().errorLoadingRecommendLinearLayout.setVisible()
            getBinding().emptyRecommendationInfoTextView.setText(R.string.endorsements_not_found_msg)
            getBinding().walkerRecommendRecyclerView.setGone()

        }
    }

    /**
     * Only logs; pendingBadgeProfile stays set.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String?>) {
        Timber.d("Permission denied: $perms")
    }

    /**
     * Checks all media permissions again before sharing, so a partial grant does not open the
     * share dialog. Only request code 1001 is handled here.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String?>) {
        context?.let {ctx ->
            if (requestCode == 1001) {
                if (EasyPermissions.hasPermissions(ctx, *mediaPermissions)) {
                    pendingBadgeProfile?.let {
                        showBadgeShare(it)
                    }
                }
            }
        }
    }


    companion object {
        /**
         * Argument key read as a Boolean in onCreateView.
         */
        const val SHOW_SOCIAL_SHARING = "show_social_sharing"
        /**
         * Attaches the bundle as arguments only when it is non-null; onCreateView reads the
         * promote and social-sharing keys from it.
         */
        fun createInstance(bundle: Bundle?): Fragment {
            val fragment: Fragment = WalkerProfileFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

}
