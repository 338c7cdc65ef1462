/*
 * Runs the walker's service filter screen. On each resume it fetches the saved locations, then the
 * filter settings, and draws both into the views. One shared SettingsRequest collects every edit
 * from the radius bar, the time range bar, the reset button and the location choice. Save, reset
 * and location change post that request and pass the server's reply to launchCoroutine, which
 * redraws the screen and copies the returned settings back into the request. Network calls start
 * on Dispatchers.IO and view updates switch to Dispatchers.Main.
 */
package com.galtara.walker.ui.activity.feedfilters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.setGone
import app.image.setVisibilityFromBoolean
import app.util2.formatTimeHourAmPm
import app.util2.formatTwelveHour
import app.util2.getHourOfDay
import app.util2.roundToStepFloat
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.iid.FirebaseInstanceId
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.galtara.walker.R
import com.galtara.walker.databinding.AvailableServicesFilterBinding
import com.galtara.walker.model.viewmodel.feedModel.settings.ServicesItem
import com.galtara.walker.model.viewmodel.feedModel.settings.Settings
import com.galtara.walker.model.viewmodel.feedModel.settings.SettingsRequest
import com.galtara.walker.model.viewmodel.feedModel.settings.SettingsResponse
import com.galtara.walker.model.viewmodel.feedModel.settings.locations.StaticLocationsResponse
import com.galtara.walker.model.viewmodel.feedModel.settings.locations.WalkerStaticLocationsItem
import com.galtara.walker.rest.RequestListener
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.ui.adapter.feedfilters.ServiceSettingsFilterItemAdapter
import com.galtara.walker.util.ActionBarUtils
import com.galtara.walker.util.DateUtil
import com.galtara.walker.util.NetworkUtil
import com.galtara.walker.util.NewRelicErrorLogger
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import retrofit2.HttpException
import retrofit2.Response

class AvailableServicesFiltersActivity : BaseActivity() {

    companion object {

        /**
         * onTimeWindowChanged compares the end hour's string form against LAST_HOUR. When the
         * right thumb reaches 23, LAST_HOUR_MINS replaces ":00:00", so the window ends at 23:59:59
         * instead of 23:00:00.
         */
        const val LAST_HOUR = "23"

        const val LAST_HOUR_MINS = ":59:59"

        /**
         * resetFilters sends these defaults as they are, without passing them through
         * formatTwelveHour as it does for values from the time bar.
         */
        const val DEFAULT_START_TIME = "00:00:00"

        const val DEFAULT_END_TIME = "23:00:00"

        const val INFO_URL_LINK = "https://help.petcare.example/filters"

        const val APPLY_TO_OFFER_URL = "https://apply.petcare.example/offer"

        /**
         * Starts the screen with no extras, because onResume loads all the data the screen needs.
         */
        fun newInstance(context: Context) {

            val intent = Intent(context, AvailableServicesFiltersActivity::class.java)

            ContextCompat.startActivity(context, intent, null)

        }

        /**
         * Used by the info menu item, the apply-to-offer button and the help link. Every caller in
         * this class passes an empty title.
         */
        fun openWebPageWithLink(context: Context, link: String, title: String) {

            val intent = ApplyToTrainWebViewActivity.createIntent(context, link, title)

            ContextCompat.startActivity(context, intent, null)

        }

    }

    /**
     * Only updateDefaultLocation writes this flag, and nothing in this class reads it.
     */
    private var defaultLocationUpdated: Boolean = false

    private lateinit var binding: AvailableServicesFilterBinding

    private var serviceItemsAdapter: ServiceSettingsFilterItemAdapter? = null

    /**
     * Holds every pending edit. Seek bar listeners, resetFilters and updateDefaultLocation write
     * into it, launchCoroutine refreshes it from server replies, and postFilterSettings sends it
     * whole.
     */
    var settingsRequest: SettingsRequest? = SettingsRequest()

    private var actionBarBinding: ActionBarUtils.WagActionBarViewHolderViewBinding? = null

    /**
     * The test push callbacks only hide the progress bar, and they touch views only while isDying
     * is false.
     */
    private val testPushListener: RequestListener = object : RequestListener() {

        override fun onSuccess(response: Any) {

            if (!this@AvailableServicesFiltersActivity.isDying) {

                binding.progressBar.visibility = View.GONE

            }

        }

        override fun onError(response: Any) {

            if (!this@AvailableServicesFiltersActivity.isDying) {

                Timber.d("TEST PUSH NOTIFICATION ERROR")

                binding.progressBar.visibility = View.GONE

            }

        }

    }

    /**
     * sendTestPushNotification wraps this listener in a WeakReference. The activity field keeps a
     * strong reference, so the listener stays reachable as long as the activity does.
     */
    val testPushNotificationResquestListener: RequestListener get() = testPushListener


    /**
     * Draws the result of a settings fetch or post whose response has already arrived. A null
     * body, which includes a null response from postFilterSettings, shows the error dialog.
     * success true fills the views and settingsRequest. success false shows the error dialog. Only
     * HttpException is caught.
     */
    fun launchCoroutine(response: Response<*>?) {

        // When offline, the response is never read and only the error dialog appears.
        if (NetworkUtil.isNetworkAvailable(this)) {

            CoroutineScope(Dispatchers.IO).launch {

                try {

                    val settingResponse = response?.body() as SettingsResponse?

                    var walkerSettings: Settings? = null

                    withContext(Dispatchers.Main) {

                        dismissProgressDialog()

                        // A missing body shows the dialog here, and the else-if further down also
                        // needs a non-null response, so the dialog is never shown twice.
                        if (settingResponse == null) {

                            showServiceFilterError()

                        }

                        if (settingResponse?.success == true) {

                            Timber.i("postFeedFilterSettings: ${settingResponse.data}")

                            walkerSettings = settingResponse.data?.settings

                        }


                        if (settingResponse?.success == true) {

                            walkerSettings?.services?.let {

                                // updateServicesVisibility hides the list and returns true when
                                // every service is unselected or messages are disabled. Only a
                                // false result builds a new adapter, and it holds only the
                                // selected items. For example, with A selected and B not, the list
                                // shows just A.
                                if (it.isNotEmpty() && !updateServicesVisibility(walkerSettings)) {

                                    // The layout manager is set once, and later renders reuse it.
                                    if (binding.serviceSettingsItems.layoutManager == null) {

                                        binding.serviceSettingsItems.layoutManager = LinearLayoutManager(this@AvailableServicesFiltersActivity, RecyclerView.VERTICAL, false)

                                    }

                                    serviceItemsAdapter =  binding.serviceSettingsItems.adapter as ServiceSettingsFilterItemAdapter?

                                    serviceItemsAdapter = ServiceSettingsFilterItemAdapter(it.filter { item ->  item?.selected == true } as List<ServicesItem>)

                                    binding.serviceSettingsItems.adapter = serviceItemsAdapter
                                }

                            }

                            // These server values are copied so the next save or reset posts them
                            // together with the user's edits. Radius and times are not copied
                            // here; the seek bar listeners write them.
                            settingsRequest?.messagesEnabled = walkerSettings?.messagesEnabled

                            settingsRequest?.locationType = walkerSettings?.locationType

                            settingsRequest?.walksEnabled = walkerSettings?.walksEnabled

                            settingsRequest?.sittingsEnabled = walkerSettings?.sittingsEnabled

                            settingsRequest?.boardingsEnabled = walkerSettings?.boardingsEnabled

                            settingsRequest?.dropInsEnabled = walkerSettings?.dropInsEnabled

                            settingsRequest?.trainingsEnabled = walkerSettings?.trainingsEnabled

                            settingsRequest?.staticLocationId = walkerSettings?.staticLocationId

                            // This call must come after messagesEnabled is copied, because
                            // updateNotificationWarnings reads settingsRequest.messagesEnabled.
                            updateNotificationWarnings()

                            syncDefaultLocationFlag(walkerSettings)

                            applyRadiusToSeekBar(walkerSettings)

                            // This runs after loadStaticLocations has already set the header. When
                            // locationType is 1, this call replaces the header with the current
                            // location label.
                            showCurrentLocationLabel(walkerSettings)

                            applyTimeWindowFilter(walkerSettings)

                        } else if (settingResponse != null) {

                            Timber.i("postFeedFilterSettings: ${settingResponse?.success}")

                            showServiceFilterError()
                        }


                    }

                } catch (e: HttpException) {

                    // The second argument is an empty string, and the exception message becomes
                    // the event text.
                    NewRelicErrorLogger.recordCustomErrorEvent("AVAILABLE_SERVICE_FILTERS", "", e.message.toString())

                    Timber.e(e)
                }

            }

        } else
            showErrorAlertDialog(
                getString(R.string.error_title),
                getString(R.string.error_body, "process your service filter")
            )

    }


    /**
     * A null time becomes the string "null" through toString. If parseTime returns null, that
     * thumb goes to hour 0, so missing start and end times put both thumbs at 0. The labels are
     * formatted from the raw strings, and a null time passes null to setIndicatorText.
     */
    private fun applyTimeWindowFilter(walkerSettings: Settings?) {
        val startTimeBirthDate = DateUtil.parseTime(walkerSettings?.availableStartTime.toString())
        val endTimeBirthDate = DateUtil.parseTime(walkerSettings?.availableEndTime.toString())

        val start = startTimeBirthDate?.run { getHourOfDay(this) }
            ?: 0

        val end = endTimeBirthDate?.run { getHourOfDay(this) }
            ?: 0

        // Progress values are hours of the day, the same unit that onTimeWindowChanged reads back
        // with toInt.
        binding.distanceFilterAddressInclude.timeWindowRangebar.setProgress(start.toFloat(), end.toFloat())
        val startTime = walkerSettings?.availableStartTime?.run { formatTimeHourAmPm() }
        val endTime = walkerSettings?.availableEndTime?.run { formatTimeHourAmPm() }
        binding.distanceFilterAddressInclude.timeWindowRangebar.run {
            leftSeekBar?.setIndicatorText(startTime)
            rightSeekBar?.setIndicatorText(endTime)
        }

    }

    /**
     * This method only wires up views and listeners. Data loads in onResume, so the screen
     * refreshes whenever it comes back to the front.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = AvailableServicesFilterBinding.inflate(layoutInflater)

        val serviceFilterView = binding.root

        setContentView(serviceFilterView)

        setupToolbar()

        binding.feedFilterReset.setOnClickListener { resetFilters(it) }

        binding.distanceFilterAddressInclude.distanceFilterAddress.setOnClickListener {

            openSavedLocations(it)

        }

        binding.distanceFilterAddressInclude.servicesNearText.setOnClickListener {

            openSavedLocationsFromNearby(it)

        }

        binding.serviceTypeFiltersInclude.applyToOffer?.setOnClickListener {

            openApplyToOffer(it)

        }

        binding.notificationTestButton?.setOnClickListener {

            onTestNotificationClicked(it)

        }

        binding.havingTroubleButton.setOnClickListener {

            openHelpLink(it)

        }
        binding.saveButton.setOnClickListener {

            saveFilters(it)
        }

        //update the radius value
        binding.distanceFilterAddressInclude.feedFilterDistanceSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // isFromUser is ignored, so any change the bar reports writes
                // settingsRequest.radius, whether it comes from a drag or from setProgress.
                onRadiusChanged(view, leftValue)
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {

            }

            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {

            }

        })

        //update the time values
        binding.distanceFilterAddressInclude.timeWindowRangebar.setOnRangeChangedListener(object : OnRangeChangedListener {

            override fun onRangeChanged(
                view: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {

                // The label and the request use the same toInt truncation, so they always show the
                // same hour.
                updateTimeWindowLabels(view, leftValue, rightValue)
                onTimeWindowChanged(leftValue, rightValue)

            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {

            }

            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {

            }

        })

        // This text is made visible only when updateNotificationWarnings finds system
        // notifications turned off.
        binding.notificationsSystemWarningText.setOnClickListener {
            openNotificationSettings(it)
        }

        binding.serviceSettingsHeaderImage.setOnClickListener {
            openServiceNotificationsFilters(it)
        }

        binding.serviceSettingsHeader.setOnClickListener {
            openServiceNotificationsHeader(it)
        }

    }

    private fun setupToolbar() {
        val title = getString(R.string.available_services_filter_title)
        // If setupWithToolbar returns null, actionBarBinding stays null and no navigation listener
        // is attached.
        actionBarBinding = ActionBarUtils.setupWithToolbar(this, title, binding.toolbar.root)?.apply {
            toolbar?.setNavigationOnClickListener { navigateBack(it) }
        }
    }

    private fun navigateBack(view: View) {
       onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.info_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The info item opens the info page, and super still handles the item and supplies the
        // return value.
        if (item.itemId == R.id.action_info) {
            openWebPageWithLink(this, INFO_URL_LINK,"")
        }

        return super.onOptionsItemSelected(item)

    }

    /**
     * Get all the saved locations saved by walker, then fetch the filter settings
     * @param response
     */
    private fun loadStaticLocations(response: Response<*>?) {

        // This is the first stage of the load. Whether the locations succeed, fail or come back
        // empty, filter settings are then fetched and passed to launchCoroutine. Only an
        // HttpException stops that chain.
        if (NetworkUtil.isNetworkAvailable(this)) {

            CoroutineScope(Dispatchers.IO).launch {

                try {

                    val staticLocations = response?.body() as StaticLocationsResponse?

                    withContext(Dispatchers.Main) {

                        dismissProgressDialog()

                        // Runs before staticLocations is checked, and reads
                        // SavedLocationsActivity.walkerStaticLocations rather than this response.
                        saveDefaultLocationCoordinates()

                        if (staticLocations == null) {

                            showServiceFilterError()

                        }

                        if (staticLocations?.success == true) {

                             Timber.i("getStaticLocations: ${staticLocations.data}")

                             staticLocations.data?.walkerStaticLocations?.let {

                                 if (it.isNotEmpty()) {

                                     // display type 4 is skipped
                                     val selectedItem = it
                                         .filter {value -> value?.displayType != 4 }

                                     // Every default item left after the filter rewrites the
                                     // header, so if several are marked default, the last one
                                     // wins. Null items are skipped by the safe call.
                                     selectedItem.forEach { item ->

                                         if (item?.isDefaultLocation == true) {

                                             binding.distanceFilterAddressInclude.distanceFilterAddress.visibility = View.VISIBLE

                                             binding.distanceFilterAddressInclude.distanceFilterAddress.text = item.address

                                             binding.distanceFilterAddressInclude.homeHeaderText.text = item.name

                                             // displayType picks the header drawable: 1 uses
                                             // ic_home_icon, 2 uses ic_work_briefcase, 3 uses
                                             // ic_location_pin_dark, and any other value uses
                                             // ic_location.
                                             when (item.displayType) {

                                                 1 -> binding.distanceFilterAddressInclude.homeHeaderText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_icon, 0, 0, 0)

                                                 2 -> binding.distanceFilterAddressInclude.homeHeaderText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_work_briefcase, 0, 0, 0)

                                                 3 -> binding.distanceFilterAddressInclude.homeHeaderText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_location_pin_dark, 0, 0, 0)

                                                 else -> binding.distanceFilterAddressInclude.homeHeaderText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_location, 0, 0, 0)
                                             }

                                         }
                                     }
                                 }
                             }

                        } else {

                             Timber.i("getStaticLocations: ${staticLocations?.success}")

                             showServiceFilterError()
                        }

                        // If sessionManager or walker is null, toString turns the id into the
                        // string "null", and that string is the id sent.
                        fetchFilterSettings(sessionManager?.walker?.id.toString() ).let {

                            launchCoroutine(it as Response<*>?)

                        }

                    }

                } catch (e: HttpException) {

                    dismissProgressDialog()

                    NewRelicErrorLogger.recordCustomErrorEvent("AVAILABLE_SERVICE_FILTERS", "", e.message.toString())

                    Timber.e(e)

                }

            }

        } else {

            dismissProgressDialog()

            // This method is called from onResume's IO coroutine, so the dialog is posted to the
            // main thread.
            this@AvailableServicesFiltersActivity.runOnUiThread {

                showServiceFilterError()

            }

        }

    }

    private fun saveDefaultLocationCoordinates() {

        val defaultLocation = SavedLocationsActivity.walkerStaticLocations
            ?.firstOrNull {
                it?.isDefaultLocation == true
            }

        val latitude = defaultLocation?.latitude
        val longitude = defaultLocation?.longitude

        // Both coordinates must be present. Otherwise the stored serviceFilterLatitudeAndLongitude
        // keeps its previous value.
        if (latitude != null && longitude != null) {

            persistentDataManager.serviceFilterLatitudeAndLongitude = LatLng(latitude.toDouble(), longitude.toDouble())

        }

    }


    override fun onResume() {
        super.onResume()
        // The dialog shown here is dismissed in loadStaticLocations and again in launchCoroutine
        // once the settings arrive.
        showProgressDialog()
        CoroutineScope(Dispatchers.IO).launch {

            fetchSavedLocations(sessionManager?.walker?.id.toString()).let {
                loadStaticLocations(it as Response<*>?)
            }

        }

    }

    /**
     * Change the seekbar radius/
     * @param walkerSettings
     */
    private fun applyRadiusToSeekBar(walkerSettings: Settings?) {

        // A null radius leaves the bar where it is.
        walkerSettings?.radius?.toFloat()?.let {

             binding.distanceFilterAddressInclude.feedFilterDistanceSeekBar.setProgress(it)

        }

    }

    /**
     * When the Seekbar is moved it changes the values in the time label.
     * @param view
     * @param leftValue
     * @param rightValue
     */
    private fun updateTimeWindowLabels(
        view: RangeSeekBar,
        leftValue: Float,
        rightValue: Float
    ) {
        // The hour is not zero-padded here. For example, 9.8 becomes "9:00:00" before
        // formatTimeHourAmPm, unlike the padded form that onTimeWindowChanged stores.
        view.leftSeekBar.setIndicatorText("${leftValue.toInt()}:00:00".formatTimeHourAmPm())
        view.rightSeekBar.setIndicatorText("${rightValue.toInt()}:00:00".formatTimeHourAmPm())
    }

    /**
     * Seekbar change for the radius of the filters
     * @param view
     * @param leftValue
     */
    private fun onRadiusChanged(
        view: RangeSeekBar,
        leftValue: Float
    ) {
        view.leftSeekBar.setIndicatorTextDecimalFormat("0.0")
        // The same rounded value feeds the label, with a " mi" suffix, and the request, so they
        // never disagree.
        view.leftSeekBar.setIndicatorText("${ roundToStepFloat(leftValue, 0.1) } mi")
        settingsRequest?.radius = roundToStepFloat(leftValue, 0.1).toFloat()
    }


    /** The posted time format needs to be changed according to the seekbar value.
     * @param leftValue
     * @param rightValue
     * */
    private fun onTimeWindowChanged(
        leftValue: Float,
        rightValue: Float
    ) {

        // Examples: a left value of 7.9 truncates to 7 and becomes "07:00:00"; 14 becomes
        // "14:00:00"; a right value of 23 becomes "23:59:59". Each is passed through
        // formatTwelveHour before it is stored.
        val minTime = leftValue.toInt()
        if (minTime < 10) {
            settingsRequest?.availableStartTime =
                (minTime.toString().padStart(2, '0') + ":00:00").formatTwelveHour()
        } else {
            settingsRequest?.availableStartTime =
                (minTime.toString() + ":00:00").formatTwelveHour()
        }
        val maxTime = rightValue.toInt()
        if (maxTime < 10) {
            settingsRequest?.availableEndTime =
                (maxTime.toString().padStart(2, '0') + ":00:00").formatTwelveHour()
        } else if (maxTime.toString() == LAST_HOUR) {
            settingsRequest?.availableEndTime =
                (maxTime.toString() + LAST_HOUR_MINS).formatTwelveHour()
        } else {
            settingsRequest?.availableEndTime =
                (maxTime.toString() + ":00:00").formatTwelveHour()
        }

    }

    /**
     * Use the locationType to sync the current location flag
     * @param walkerSettings
     */
    private fun syncDefaultLocationFlag(walkerSettings: Settings?) {
        val isCurrent = walkerSettings?.locationType == 1
        // Writes into the static list shared with SavedLocationsActivity, which must hold at least
        // one element. locationType 1 marks it as default, and any other value, including null,
        // clears the mark.
        SavedLocationsActivity.currentLocation[0].isDefaultLocation = isCurrent
    }


    /**
     * If you select the current location then you need to change the card image as well
     * @param walkerSettings
     */
    private fun showCurrentLocationLabel(walkerSettings: Settings?) {
        walkerSettings?.locationType?.apply {
            // Only value 1 changes the card. Other values keep the header and address that
            // loadStaticLocations set.
            if (this == 1) {
                binding.distanceFilterAddressInclude.homeHeaderText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_location, 0, 0, 0)
                binding.distanceFilterAddressInclude.homeHeaderText.text = getString(R.string.current_location)
                binding.distanceFilterAddressInclude.distanceFilterAddress.visibility = View.GONE
            }
        }
    }

    /**
     * Fetch all the service filter settings
     * @param walkerId
     */
   private suspend fun fetchFilterSettings(walkerId : String)  = apiClientKotlin?.feedGetFilterSettings(walkerId)

    /**
     * Fetch all the saved locations of the walker
     * @param walkerId
     */
    private suspend fun fetchSavedLocations(walkerId : String)  = apiClientKotlin?.feedGetFiltersSavedLocations(walkerId)

    /**
     * Show error message
     */
    private fun showServiceFilterError() {
        // This is the same title and body that launchCoroutine shows when offline.
        showErrorAlertDialog(
            getString(R.string.error_title),
            getString(R.string.error_body, "process your service filter")
        )
    }

    /**
     *Reset button on the filter page
     * @param view
     */
    private  fun resetFilters(view: View) {

        // Reset only changes the request and the shared current-location flag. The views update
        // when launchCoroutine draws the server's reply to the post. staticLocationId is left
        // unchanged.
        settingsRequest?.messagesEnabled = true

        settingsRequest?.locationType = 1

        settingsRequest?.walksEnabled = true

        settingsRequest?.sittingsEnabled = true

        settingsRequest?.boardingsEnabled = true

        settingsRequest?.dropInsEnabled = true

        settingsRequest?.trainingsEnabled = true

        settingsRequest?.radius = 30.0f

        settingsRequest?.messagesDisabledUntil = null

        settingsRequest?.availableStartTime = DEFAULT_START_TIME

        settingsRequest?.availableEndTime = DEFAULT_END_TIME

        SavedLocationsActivity.currentLocation[0].isDefaultLocation = true

        CoroutineScope(Dispatchers.IO).launch {

            postFilterSettings(sessionManager?.walker?.id.toString()).let {

                launchCoroutine(it as Response<*>?)

            }

        }

    }


    /**
     * Open SavedLocation map view
     * @param view
     */
    private fun openSavedLocations(view: View) {
        // Both the address text and the nearby text open the same SavedLocationsActivity screen.
        SavedLocationsActivity.newInstance(this)
    }

    /**
     * Open SavedLocation map view from text
     * @param view
     */
    private fun openSavedLocationsFromNearby(view: View) {
        SavedLocationsActivity.newInstance(this)
    }

    /**
     * Open WebView with the intake form.
     * @param view
     */
    private fun openApplyToOffer(view: View) {
          Companion.openWebPageWithLink(this, APPLY_TO_OFFER_URL,"")
    }

    private fun onTestNotificationClicked(view: View) {
        sendTestPushNotification()
    }

    /**
     * Open WebView with the notification help page.
     * @param view
     */
    private fun openHelpLink(view: View) {
        val link = getString(R.string.notification_faq_help_link)
        openWebPageWithLink(this, link,"")
    }

    /**
     * Save the filters.
     * @param view
     */
    private fun saveFilters(view: View) {
        CoroutineScope(Dispatchers.IO).launch {
            postFilterSettings(sessionManager?.walker?.id.toString())
                .let {
                    launchCoroutine(it as Response<*>?)

                }
        }
    }

    private fun openNotificationSettings(view: View) {
        val intent = Intent().apply {

            // These strings are the values of Settings.ACTION_APP_NOTIFICATION_SETTINGS and
            // Settings.EXTRA_APP_PACKAGE, so the intent opens this app's notification settings
            // page.
            action = "android.settings.APP_NOTIFICATION_SETTINGS"

            putExtra("android.provider.extra.APP_PACKAGE", packageName)
        }
        startActivity(intent)
    }

    private fun openServiceNotificationsFilters(view: View) {
        // The header image and the header text both open the same screen.
        ServicesNotificationsFiltersActivity.newInstance(this)
    }

    private fun openServiceNotificationsHeader(view: View) {
        ServicesNotificationsFiltersActivity.newInstance(this)
    }

    fun updateDefaultLocation(staticLocationsItem: WalkerStaticLocationsItem) {
        defaultLocationUpdated = true
        Timber.i("selected location:$staticLocationsItem")
        // displayType 4 maps to locationType 1 and marks currentLocation[0] as default, leaving
        // staticLocationId unchanged. Any other type maps to locationType 2, clears that mark and
        // stores the item's id. The settings are then posted at once and the reply is drawn.
        when (staticLocationsItem.displayType) {
            4 -> {
                settingsRequest?.locationType = 1
                SavedLocationsActivity.currentLocation[0].isDefaultLocation = true
            }
              else -> {
                  settingsRequest?.locationType = 2
                  SavedLocationsActivity.currentLocation[0].isDefaultLocation = false
                  // A null id sets staticLocationId to null.
                  settingsRequest?.staticLocationId = staticLocationsItem.id?.toBigInteger()
              }
        }

        CoroutineScope(Dispatchers.IO).launch {
            postFilterSettings(sessionManager?.walker?.id.toString()).let {
                launchCoroutine(it as Response<*>?)
            }

        }

    }

    private fun sendTestPushNotification() {

        val testPushNotificationWeekReference = WeakReference<RequestListener>(testPushNotificationResquestListener)

        // A cached token is reused. Otherwise the token is fetched from Firebase, saved and then
        // used. When the fetch fails or returns an empty token, the error is only logged and no
        // test push is sent.
        if (persistentDataManager.userDeviceTokenForFcm.isNotEmpty()) {

            apiClient.postTestPushNotification(testPushNotificationWeekReference, persistentDataManager.userDeviceTokenForFcm)

        } else {

            FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->

                if (task.isSuccessful) {

                    val deviceToken: String? = task.result?.token

                    if (!TextUtils.isEmpty(deviceToken)) {

                        deviceToken?.apply {

                            this@AvailableServicesFiltersActivity.persistentDataManager.saveUserDeviceTokenForFcm(this)

                            apiClient.postTestPushNotification(testPushNotificationWeekReference, deviceToken)

                        }

                    } else {

                        Timber.e("UNABLE TO RETRIEVE USER DEVICE TOKEN")

                    }

                } else {

                    Timber.tag(this@AvailableServicesFiltersActivity.TAG).e(task.exception, "getInstanceId failed")

                }

            }

        }

    }

    /**
     * Post the current filter settings of the walker
     */
    suspend fun postFilterSettings(walkerId : String)  = settingsRequest?.let { apiClientKotlin?.feedPostFilterSettings(walkerId, it) }

    /** Update the notification visibility
     *
     */
    private fun updateNotificationWarnings(): Boolean {

        // This value holds areNotificationsEnabled(). When notifications are enabled, the system
        // warning is hidden, and the messages warning is hidden only if messagesEnabled is true.
        // When they are disabled, only the system warning is changed. launchCoroutine ignores the
        // returned value.
        val notificationsDisabled = NotificationManagerCompat.from(this).areNotificationsEnabled()

        if (notificationsDisabled) {

            binding.notificationsSystemWarningText.setGone()

            if (settingsRequest?.messagesEnabled == true) {

                binding.notificationsWarningText.setGone()

            } else {

                binding.notificationsWarningText.setVisibilityFromBoolean()

            }

        } else {

            binding.notificationsSystemWarningText.setVisibilityFromBoolean()

        }

        return notificationsDisabled

    }

    private fun updateServicesVisibility(walkerSettings: Settings?): Boolean {

        var showServiceListing = false

        // services must be non-null, or !! throws. launchCoroutine calls this only inside
        // services?.let with a non-empty list. A null item fails the check in all, so it keeps the
        // list visible.
        val serversVisible = walkerSettings?.services
            ?.all { it?.selected == false }!!

        if (serversVisible || walkerSettings?.messagesEnabled == false) {
            binding.serviceSettingsItems.setGone()
            showServiceListing = true
        } else {
            binding.serviceSettingsItems.setVisibilityFromBoolean()
        }

        return showServiceListing
    }
}
