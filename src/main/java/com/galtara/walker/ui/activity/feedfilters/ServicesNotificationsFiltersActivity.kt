/*
 * Lets a walker view and change which services they accept, each service's notification choices,
 * and whether messages are enabled. Each resume fetches the saved settings on an IO coroutine,
 * then switches to the main thread to fill the RecyclerView adapter and the switch and to copy the
 * settings into settingsServicesFilterRequest. Adapter callbacks edit selectedNotifications and
 * selectedServices while the screen is open. Save matches the switch to the system notification
 * permission, posts the request, and finishes the screen only on a successful response. Both the
 * load and the save show a progress dialog first, which their result handlers dismiss.
 */
package com.galtara.walker.ui.activity.feedfilters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.setGone
import app.image.setVisible
import com.galtara.walker.databinding.ServicesNotificationsFilterBinding
import com.galtara.walker.model.viewmodel.feedModel.settings.NotificationsSelectedItem
import com.galtara.walker.model.viewmodel.feedModel.settings.ServicesItem
import com.galtara.walker.model.viewmodel.feedModel.settings.Settings
import com.galtara.walker.model.viewmodel.feedModel.settings.SettingsResponse
import com.galtara.walker.model.viewmodel.feedModel.settings.SettingsServicesFilterRequest
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.ui.adapter.feedfilters.ServiceNotificationsFiltersMainViewAdapter
import com.galtara.walker.ui.adapter.feedfilters.ServiceNotificationsItemClicked
import com.galtara.walker.util.ActionBarUtils
import com.galtara.walker.util.NetworkUtil
import com.galtara.walker.util.NewRelicErrorLogger
import timber.log.Timber
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response

/**
 * Implements ServiceNotificationsItemClicked so the list adapter can report service toggles and
 * notification changes back to the two selection lists here.
 */
class ServicesNotificationsFiltersActivity : BaseActivity(),
    ServiceNotificationsItemClicked {

    private lateinit var binding: ServicesNotificationsFilterBinding
    /**
     * Stays null until setupToolbar runs in onCreate.
     */
    private var actionBarViewHolder: ActionBarUtils.WagActionBarViewHolderViewBinding? = null
    /**
     * Kept so a later load can reuse the adapter already attached to the list instead of building
     * a new one.
     */
    private var adapter: ServiceNotificationsFiltersMainViewAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = ServicesNotificationsFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        binding.saveButton.setOnClickListener { view ->
            onSaveClicked(
                view
            )
        }
    }

    companion object{
        const val DEFAULT_START_TIME = "00:00:00"
        const val DEFAULT_END_TIME = "23:00:00"
        const val INFO_URL_LINK = "https://help.petservice.example/t/k94pyk/available-walk-filters"
        const val APPLY_TO_OFFER_URL =
            " https://apply.petservice.example/c/25697fd4795c28478f95b7ae02f8e4fadcf84fd5"
        const val TRAINING = "training"

        /**
         * Starts this screen with a plain intent that carries no extras.
         */
        fun newInstance(context: Context) {
            ContextCompat.startActivity(
                context,
                Intent(context, ServicesNotificationsFiltersActivity::class.java),
                null
            )
        }

        /**
         * Opens the given link in ApplyToTrainWebViewActivity with the given title.
         */
        fun openWebPageWithLink(context: Context, link: String, title: String) {
            ContextCompat.startActivity(
                context,
                ApplyToTrainWebViewActivity.createIntent(
                    context,
                    link,
                    title
                ),
                null
            )
        }
    }

    /**
     * Notification choices as name/value pairs, rebuilt from each load and then edited by
     * selectedNotificationItem.
     */
    private val selectedNotifications = arrayListOf<NotificationsSelectedItem>()
    /**
     * Selected service values as strings; addServiceType and the load both check contains first,
     * so a value is not added twice.
     */
    private val selectedServices = arrayListOf<String>()

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(com.galtara.walker.R.menu.info_menu, menu)
        return true
    }

    /**
     * The info item opens the help page with an empty title and still returns the superclass
     * result; every other item goes straight to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        com.galtara.walker.R.id.action_info -> {
            openWebPageWithLink(this, INFO_URL_LINK, "")
            super.onOptionsItemSelected(item)
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun setupToolbar() {
        actionBarViewHolder = ActionBarUtils.setupWithToolbar(
            this,
            getString(com.galtara.walker.R.string.available_services_filter_title),
            binding.toolbar.root
        )
        // The toolbar's navigation button closes the screen without saving.
        actionBarViewHolder?.toolbar?.setNavigationOnClickListener { view -> finishOnNavigate(view) }
    }

    private fun finishOnNavigate(view: View) {
        finish()
    }

    /**
     * Filled from loaded settings and the current selections, then sent by postFilterSettings when
     * the user saves.
     */
    var settingsServicesFilterRequest: SettingsServicesFilterRequest? = SettingsServicesFilterRequest()

    /**
     * SupervisorJob keeps one failed child from cancelling the others, and the IO dispatcher keeps
     * the network call off the main thread; onDestroy cancels the whole scope.
     */
    private val screenScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onResume() {
        super.onResume()
        showProgressDialog()
        // Runs on every resume, so returning from the info page or the background reloads the
        // settings into the selection lists again.
        screenScope.launch {
            val walker = sessionManager?.walker
            // Only an IOException is caught here; it goes to handleSettingsResponse as null, which
            // dismisses the progress dialog and shows the error dialog.
            val response = try {
                fetchFilterSettings(walker?.id.toString())
            } catch (e: IOException) {
                Timber.e(e)
                handleSettingsResponse(null)
                return@launch
            }
            // Hands the raw response on; its body is read there only when a network is available.
            launchCoroutine(response)
        }
    }

    override fun onDestroy() {
        screenScope.cancel()
        super.onDestroy()
    }

    private fun areNotificationsEnabled(): Boolean {
        return NotificationManagerCompat.from(this).areNotificationsEnabled()
    }

    /**
     * Returns null when apiClientKotlin is null, and launchCoroutine then treats the load as
     * failed.
     */
    private suspend fun fetchFilterSettings(walkerId: String): Response<SettingsResponse>? {
        return apiClientKotlin?.feedGetFilterSettings(walkerId)
    }

    /**
     * Switches to the main thread because it touches views and dialogs. A null response shows an
     * error, a response with success true fills the list, switch and request, and any other
     * response shows the same error.
     */
    private suspend fun handleSettingsResponse(settingsResponse: SettingsResponse?) {
        withContext(Dispatchers.Main) {
            dismissProgressDialog()
            if (settingsResponse == null) {
                showErrorAlertDialog(
                    getString(com.galtara.walker.R.string.error_title),
                    getString(
                        com.galtara.walker.R.string.error_body,
                        "process your service filter"
                    )
                )
            } else if (settingsResponse?.success == true) {
                // A null response has shown its dialog above and skips the branches here.
                Timber.d("postFeedFilterSettings: " + settingsResponse?.data)
                val settings = settingsResponse?.data?.settings
                // When the service list is missing or empty, the RecyclerView is left alone, but
                // the switch and the request are still updated below.
                if (!settings?.services.isNullOrEmpty()) {
                    binding.serviceSettingsItems?.apply {
                        // Layout manager, divider and animator are set only on the first load, so
                        // repeated resumes do not stack extra dividers.
                        if (layoutManager == null) {
                            layoutManager =
                                LinearLayoutManager(
                                    this@ServicesNotificationsFiltersActivity,
                                    LinearLayoutManager.VERTICAL, false
                                )
                            addItemDecoration(
                                DividerItemDecoration(
                                    this@ServicesNotificationsFiltersActivity,
                                    DividerItemDecoration.VERTICAL
                                )
                            )
                            itemAnimator = DefaultItemAnimator()
                        }
                        // Inside apply, adapter means the RecyclerView's adapter, so the field
                        // picks up whatever adapter is already attached to the view.
                        this@ServicesNotificationsFiltersActivity.adapter =
                            adapter as ServiceNotificationsFiltersMainViewAdapter?
                        if (this@ServicesNotificationsFiltersActivity.adapter == null) {
                            this@ServicesNotificationsFiltersActivity.adapter =
                                ServiceNotificationsFiltersMainViewAdapter(
                                    settings?.services as List<ServicesItem>,
                                    this@ServicesNotificationsFiltersActivity,
                                    settings
                                )
                            binding.serviceSettingsItems.adapter =
                                this@ServicesNotificationsFiltersActivity.adapter
                        } else {
                            this@ServicesNotificationsFiltersActivity.adapter?.serviceItemList = (
                                settings?.services as List<ServicesItem>
                            )
                            this@ServicesNotificationsFiltersActivity.adapter?.notifyDataSetChanged()
                        }
                    }
                }
                binding.notificationsSwitch?.apply {
                    // Shows the server's messagesEnabled value; syncNotificationsSwitch may
                    // override it on save.
                    binding.notificationsSwitch.isChecked = settings?.messagesEnabled!!
                }
                // Copies the loaded values into the request and rebuilds the notification
                // selections from them.
                settings?.let { applySettingsToRequest(it) }
            } else {
                Timber.d("postFeedFilterSettings: " + settingsResponse?.success)
                showErrorAlertDialog(
                    getString(com.galtara.walker.R.string.error_title),
                    getString(
                        com.galtara.walker.R.string.error_body,
                        "process your service filter"
                    )
                )
            }
        }
    }

    private fun applySettingsToRequest(walkerSettings: Settings) {
        settingsServicesFilterRequest?.locationType = walkerSettings.locationType
        // staticLocationId and radius are converted with toInt, and a null value stays null
        // through the safe call.
        settingsServicesFilterRequest?.staticLocationId = walkerSettings.staticLocationId?.toInt()
        settingsServicesFilterRequest?.availableStartTime = walkerSettings.availableStartTime
        settingsServicesFilterRequest?.availableEndTime = walkerSettings.availableEndTime
        settingsServicesFilterRequest?.walkerId = walkerSettings.walkerId
        settingsServicesFilterRequest?.radius = walkerSettings.radius?.toInt()
        // Entries from an earlier load are cleared first, so each load holds one entry per
        // notification.
        selectedNotifications.clear()
        walkerSettings.services?.forEach { item ->
            item?.notifications?.forEach {
                val selectedItem =
                    NotificationsSelectedItem(it?.name, it?.checked)
                selectedNotifications.add(selectedItem)
            }
            // A selected service is recorded whether or not it has notifications.
            if (!selectedServices.contains(item?.value) && item?.selected == true) {
                selectedServices.add(item?.value.toString())
            }
        }
        settingsServicesFilterRequest?.notifications = selectedNotifications
        settingsServicesFilterRequest?.services = selectedServices
    }

    /**
     * Connectivity is checked before the body is read; when offline, the fetched response is
     * dropped and an error dialog is shown on the UI thread.
     */
    private fun launchCoroutine(response: Response<SettingsResponse>?) {
        if (NetworkUtil.isNetworkAvailable(this)) {
            screenScope.launch {
                try {
                    // Retrofit returns a null body for a non-2xx response, which
                    // handleSettingsResponse reports as a failed load.
                    val settingsResponse = response?.body()
                    handleSettingsResponse(settingsResponse)
                } catch (e: HttpException) {
                    dismissProgressDialog()
                    NewRelicErrorLogger.recordCustomErrorEvent(
                        "SERVICE_NOTIFICATION_ACTIVITY",
                        "",
                        e.message.toString()
                    )
                    Timber.e(e)
                }
            }
        } else runOnUiThread {
            dismissProgressDialog()
            showErrorAlertDialog(
                getString(com.galtara.walker.R.string.error_title),
                getString(
                    com.galtara.walker.R.string.error_body,
                    "process your service filter"
                )
            )
        }
    }

    /**
     * Replaces the entry of the same name, so the request carries each notification's latest value
     * once.
     */
    override fun selectedNotificationItem(name: String?, value: String, serviceType: String) {
        val item = NotificationsSelectedItem(name, value)
        // Matches on name only, so an entry with a null name replaces any other null-named entry.
        selectedNotifications.removeAll { it.name == name }
        selectedNotifications.add(item)
        // Changing any notification also marks its service as selected.
        addServiceType(serviceType)
    }

    private fun addServiceType(serviceType: String) {
        if (!selectedServices.contains(serviceType)) {
            selectedServices.add(serviceType)
        }
    }

    /**
     * Removes only the service value; that service's entries in selectedNotifications stay in the
     * list.
     */
    private fun removeServiceType(servicesItem: ServicesItem) {
        if (selectedServices.contains(servicesItem.value)) {
            selectedServices.remove(servicesItem.value)
        }
    }

    /**
     * The switch is synced first so messagesEnabled is set before the lists are attached and the
     * request is posted.
     */
    private fun onSaveClicked(view: View) {
        syncNotificationsSwitch()
        settingsServicesFilterRequest?.notifications = selectedNotifications
        settingsServicesFilterRequest?.services = selectedServices
        showProgressDialog()
        // Runs in its own scope, separate from screenScope, so the cancel in onDestroy does not
        // reach this save.
        CoroutineScope(Dispatchers.IO).launch {
            val walker = sessionManager?.walker
            // As in onResume, an IOException is sent on as a null response, which shows the error
            // dialog.
            val response = try {
                postFilterSettings(walker?.id.toString())
            } catch (e: IOException) {
                Timber.e(e)
                handleFilterPostResponse(null)
                return@launch
            }
            handlePostedFilterResult(response)
        }
    }

    /**
     * With system notifications off, messages are disabled and the switch is left as it is. With
     * them on and the switch checked, messages are enabled. In any other case messages are
     * disabled and the switch is unchecked. The result is also stored in persistentDataManager.
     */
    private fun syncNotificationsSwitch() {
        when {
            !areNotificationsEnabled() -> {
                persistentDataManager.notificationsTurnedOff = true
                settingsServicesFilterRequest?.messagesEnabled = false
            }
            areNotificationsEnabled() && binding.notificationsSwitch.isChecked -> {
                persistentDataManager.notificationsTurnedOff = false
                settingsServicesFilterRequest?.messagesEnabled = true
                binding.notificationsSwitch.isChecked = true
            }
            else -> {
                persistentDataManager.notificationsTurnedOff = true
                settingsServicesFilterRequest?.messagesEnabled = false
                binding.notificationsSwitch.isChecked = false
            }

        }
    }

    /**
     * Mirrors launchCoroutine for the save result: when online, the body goes to
     * handleFilterPostResponse; when offline, the progress dialog is dismissed and an error is
     * shown.
     */
    fun handlePostedFilterResult(response: Response<SettingsResponse>?) {
        if (NetworkUtil.isNetworkAvailable(this)) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val settingsResponse = response?.body()
                    handleFilterPostResponse(settingsResponse)
                } catch (e: HttpException) {
                    NewRelicErrorLogger.recordCustomErrorEvent(
                        "SERVICE_NOTIFICATION_ACTIVITY",
                        "",
                        e.message.toString()
                    )
                    Timber.e(e)
                }
            }
        } else runOnUiThread {
            dismissProgressDialog()
            showErrorAlertDialog(
                getString(com.galtara.walker.R.string.error_title),
                getString(
                    com.galtara.walker.R.string.error_body,
                    "process your service filter"
                )
            )
        }
    }

    /**
     * Returns null when the request or the API client is null; handlePostedFilterResult then reads
     * a null body and shows the error dialog.
     */
    private suspend fun postFilterSettings(walkerId: String): Response<SettingsResponse>? {
        return settingsServicesFilterRequest?.let { apiClientKotlin?.feedPostFilterSettings(walkerId, it) }
    }

    /**
     * On success the screen finishes. A null or unsuccessful response keeps the screen open with
     * the current selections, so the user can save again.
     */
    private suspend fun handleFilterPostResponse(settingsResponse: SettingsResponse?) {
        withContext(Dispatchers.Main) {
            dismissProgressDialog()
            if (settingsResponse == null) {
                showErrorAlertDialog(
                    getString(com.galtara.walker.R.string.error_title),
                    getString(
                        com.galtara.walker.R.string.error_body,
                        "process your service filter"
                    )
                )
            } else if (settingsResponse?.success == true) {
                Timber.d("postFeedFilterSettings: " + settingsResponse?.data)
                finish()
            } else {
                Timber.d("postFeedFilterSettings: " + settingsResponse?.success)
                showErrorAlertDialog(
                    getString(com.galtara.walker.R.string.error_title),
                    getString(
                        com.galtara.walker.R.string.error_body,
                        "process your service filter"
                    )
                )
            }
        }
    }

    /**
     * Turning a service on shows its notification list and records each notification's current
     * checked value as text ("true", "false" or "null"), which also selects the service. Turning
     * it off hides the list and drops the service value.
     */
    override fun toggleServiceNotification(
        serviceNotificationsItem: RecyclerView,
        isChecked: Boolean,
        servicesItem: ServicesItem
    ) {
        if (isChecked) {
            serviceNotificationsItem.setVisible()
            servicesItem.notifications?.forEach {
                selectedNotificationItem(
                    it?.name,
                    it?.checked.toString(),
                    servicesItem.value.toString()
                )
            }
        } else {
            serviceNotificationsItem.setGone()
            removeServiceType(servicesItem)
        }
    }
}
