/*
 * Shows the walker's saved locations in a list and stores the chosen one's coordinates as the
 * service filter location. Each onResume loads the locations on an IO coroutine scope.
 * handleLocationsResponse then switches to Main, adds a Current Location entry and possibly a Home
 * placeholder, keeps the result in the companion's shared walkerStaticLocations and binds it to
 * the adapter. A row tap arrives through StaticLocationsItemsClicked, writes coordinates to
 * persistentDataManager and informs the AvailableServicesFiltersActivity last recorded by
 * newInstance.
 */
package com.galtara.walker.ui.activity.feedfilters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.galtara.walker.R
import com.galtara.walker.databinding.SavedLocationsFiltersBinding
import com.galtara.walker.model.viewmodel.feedModel.settings.locations.StaticLocationsResponse
import com.galtara.walker.model.viewmodel.feedModel.settings.locations.WalkerStaticLocationsItem
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.ui.adapter.feedfilters.SavedLocationsAdapter
import com.galtara.walker.util.ActionBarUtils
import com.galtara.walker.util.NetworkUtil
import com.galtara.walker.util.NewRelicErrorLogger
import java.io.IOException
import java.lang.ref.WeakReference
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response

class SavedLocationsActivity : BaseActivity(), StaticLocationsItemsClicked {
    private lateinit var binding : SavedLocationsFiltersBinding
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Filled asynchronously by fetchCurrentLocation and stays null when the provider has no last
     * known location.
     */
    private var lastLatLng: LatLng? = null
    private var toolbarBinding: ActionBarUtils.WagActionBarViewHolderViewBinding? = null
    /**
     * SupervisorJob keeps one failed child from cancelling the others; the whole scope is
     * cancelled in onDestroy, so loads still running are dropped.
     */
    private val loadScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    companion object {
        // Lives in the companion, so it outlives this activity: the add button and the next
        // instance's saveDefaultLocation read what the last successful load stored.
        var walkerStaticLocations: List<WalkerStaticLocationsItem>? = null
        var avaliableServicesFilterActivity: WeakReference<AvailableServicesFiltersActivity>? = null
        const val HOME = 1
        const val WORK = 2
        const val OTHER = 3
        const val CUSTOM_LOCATION = 4
        var walkerId : Int? =  null ;
        // Built once when the companion initializes, while walkerId is still null, so later
        // walkerId changes do not reach this item. The same item object is reused by every load
        // and mutated by onLocationSelected.
        var currentLocation = listOf(
                WalkerStaticLocationsItem(
                        CUSTOM_LOCATION,
                        "",
                        0.0,
                        0.0,
                        false,
                        "Current Location",
                        null,
                        walkerId ?: null
                )
        )

        fun setUserId(id: Int?) {
            walkerId = id
        }

        fun newInstance(context: Context) {
            // A non-null context that is not an Activity fails this cast; any other caller type
            // leaves the previously recorded filter activity in place.
            val activity: Activity? = context as Activity?
            if (activity is AvailableServicesFiltersActivity) {
                avaliableServicesFilterActivity = WeakReference(activity)
            }
            val intent = Intent(context, SavedLocationsActivity::class.java)
            ContextCompat.startActivity(context, intent, null)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SavedLocationsFiltersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        walkerId = sessionManager?.walker?.id?.toInt() ?: null ;

        binding.feedFilterDistanceFromAddressAddFab.setOnClickListener {
            // Does nothing until a load has filled walkerStaticLocations.
            walkerStaticLocations?.let { list -> AddSavedLocationsActivity.newInstance(this, list) }
        }

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // Fetch the current location
        fetchCurrentLocation()
        //save the default location
        saveDefaultLocation()

    }

    override fun onResume() {
        super.onResume()
        // The progress dialog is dismissed by handleLocationsResponse or by launchCoroutine's
        // error paths; reloading on every resume refreshes the list when this screen returns to
        // the foreground.
        showProgressDialog()
        loadScope.launch {
            val walkerId = sessionManager?.walker?.id ?: null
            // Only IOException is caught here and is turned into the error dialog via a null
            // response.
            val getResponseFromAPI = try {
                fetchSavedLocations(walkerId.toString())
            } catch (error: IOException) {
                Timber.e(error)
                handleLocationsResponse(null)
                return@launch
            }
            launchCoroutine(getResponseFromAPI)
        }
    }

    override fun onDestroy() {
        loadScope.cancel()
        super.onDestroy()
    }

    /**
     * The result is -1 when the list has no Home entry.
     */
    private fun findHomeLocationIndex(list: List<WalkerStaticLocationsItem?>): Int = list.indexOfFirst {
        // Both the HOME type and a name equal to R.string.home, ignoring case, are required; a
        // HOME entry with another name is not counted.
        it?.displayType == HOME && it.name?.let { name -> name.equals(this@SavedLocationsActivity.getString(R.string.home), true) } == true
    }

    private fun prependHomeLocation(list: List<WalkerStaticLocationsItem>?): List<WalkerStaticLocationsItem> {
        // The Home placeholder is added only when the new list has no Home entry.
        return if (!list.isNullOrEmpty() && findHomeLocationIndex(list) == -1) {
            // Example: a list holding only Work gives Current Location plus the Home placeholder;
            // a list already holding Home gives Current Location alone.
            currentLocation + homeLocation
        }else {
            currentLocation
        }
    }
    /**
     * Built when the activity object is constructed; its zero coordinates and false default flag
     * mark it as a placeholder.
     */
    val homeLocation = listOf(
        WalkerStaticLocationsItem(
            HOME,
            "No home address found! Please tap on edit to update the address.",
            0.0,
            0.0,
            false,
            "Home",
            null,
            sessionManager?.walker?.id?.toInt() ?: null
            )
    )
    /**
     * Example: [Work, Other] becomes [Current Location, Home placeholder, Work, Other], four rows;
     * null or empty becomes [Current Location].
     */
    private fun combineLocations(walkerStaticLocations: List<WalkerStaticLocationsItem>?): List<WalkerStaticLocationsItem>{
        return if (!walkerStaticLocations.isNullOrEmpty()) {
            prependHomeLocation(walkerStaticLocations) + walkerStaticLocations
        } else {
            currentLocation
        }
    }
    /**
     * Yields null when apiClientKotlin is null; with a Response return type, a non-2xx status
     * comes back as a Response rather than an exception.
     */
    private suspend fun fetchSavedLocations(walkerId: String) = apiClientKotlin?.feedGetFiltersSavedLocations(walkerId)

    private fun launchCoroutine(getResponseFromAPI: Response<StaticLocationsResponse>?){

        // without a network connection an error dialog is shown to the user
        if (NetworkUtil.isNetworkAvailable(this)) {
            loadScope.launch {
                try {
                    // A non-2xx response has a null body, which handleLocationsResponse treats as
                    // failure.
                    handleLocationsResponse(getResponseFromAPI?.body())
                } catch (error: HttpException) {
                    dismissProgressDialog()
                    NewRelicErrorLogger.recordCustomErrorEvent("SAVED_LOCATION_ACTIVITY", "", error.message.toString())
                    Timber.e(error)
                }
            }
        } else {
            dismissProgressDialog()
            showErrorAlertDialog(getString(R.string.error_title), getString(R.string.error_body, "process your service filter"))
        }
    }

    private suspend fun handleLocationsResponse(getResponseFromAPI: StaticLocationsResponse?) =
            withContext(Dispatchers.Main) {
                dismissProgressDialog()
                if(getResponseFromAPI == null){
                    showErrorAlertDialog(getString(R.string.error_title), getString(R.string.error_body, "process your service filter"))
                } else if (getResponseFromAPI.success == true) {
                    Timber.d("FeedFilterSavedLocations: ${getResponseFromAPI.data}")
                    val dataList = getResponseFromAPI.data?.walkerStaticLocations
                    // Stored in the companion so the add button and later instances see the
                    // combined list, placeholders included.
                    walkerStaticLocations = combineLocations(dataList)
                    setupLocationsList()
                    // The count includes Current Location and any Home placeholder. At 7 or more
                    // the add button is hidden and the limit warning is shown.
                    if((walkerStaticLocations?.size ?: 0) >= 7){
                        // Example: five saved locations without Home, plus Current Location and
                        // the Home placeholder, give 7 rows, so adding is blocked.
                        binding.maxLengthWarning.visibility = View.VISIBLE
                        binding.feedFilterDistanceFromAddressAddFab.visibility = View.GONE
                    } else {
                        binding.maxLengthWarning.visibility = View.GONE
                        binding.feedFilterDistanceFromAddressAddFab.visibility = View.VISIBLE
                    }

                } else {
                    // Reached when success is false or null.
                    Timber.d("FeedFilterSavedLocations: ${getResponseFromAPI?.success}")
                    showErrorAlertDialog(getString(R.string.error_title), getString(R.string.error_body, "process your service filter"))
                }
            }

    private fun fetchCurrentLocation() {
        // The result arrives asynchronously, so a tap made before it lands finds lastLatLng still
        // null.
        fusedLocationClient.lastLocation
                .addOnSuccessListener { location: Location? ->
                    // Got last known location. In some rare situations, this can be null.
                    location?.let {
                        lastLatLng = LatLng(it.latitude, it.longitude)
                    }
                }
    }

    private fun saveDefaultLocation() {
        // At onCreate this reads the list left by an earlier visit, because this instance's own
        // load starts in onResume; on the first visit the list is null and nothing is stored.
        val defaultLocation = walkerStaticLocations?.firstOrNull { it?.isDefaultLocation == true }
        val lat = defaultLocation?.latitude
        val lng = defaultLocation?.longitude
        if (lat != null && lng != null) {
            persistentDataManager.setServiceFilterLatitudeAndLongitude(LatLng(lat, lng))
        }
    }

    private fun setupToolbar() {
        val toolbarTitle = getString(R.string.saved_locations_filter_title)
        toolbarBinding = ActionBarUtils.setupWithToolbar(this, toolbarTitle,binding.toolbar.root)
        toolbarBinding?.toolbar?.setNavigationOnClickListener { onBackPressed() }


    }

    private fun setupLocationsList() {
        // The layout manager and adapter are created once; later loads only swap the adapter's
        // data, and the view cache size stays at the first load's row count.
        if (binding.feedFilterDistanceFromAddressList.layoutManager == null){
            binding.feedFilterDistanceFromAddressList.layoutManager =  LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        }
        var adapter: SavedLocationsAdapter? = binding.feedFilterDistanceFromAddressList.adapter as SavedLocationsAdapter?
        if (adapter == null) {
            adapter = SavedLocationsAdapter(walkerStaticLocations as List<WalkerStaticLocationsItem>, this)
            walkerStaticLocations?.size?.let { binding.feedFilterDistanceFromAddressList.setItemViewCacheSize(it) }
            binding.feedFilterDistanceFromAddressList.adapter = adapter


        } else {
            adapter.staticLocations = walkerStaticLocations as List<WalkerStaticLocationsItem>
            adapter.notifyDataSetChanged()
        }
    }
    override fun onLocationSelected(staticLocationsItem: WalkerStaticLocationsItem) {
        Timber.d("$staticLocationsItem")
        val displayType = staticLocationsItem.displayType
        // Current Location with a fix saves the fix and writes it into the shared item. Without a
        // fix it falls to the else branch and saves the item's own coordinates, which are 0.0, 0.0
        // unless an earlier selection overwrote them.
        if (displayType == CUSTOM_LOCATION && lastLatLng != null) {
            persistentDataManager.setServiceFilterLatitudeAndLongitude(lastLatLng as LatLng)
            staticLocationsItem.latitude = lastLatLng?.latitude
            staticLocationsItem.longitude = lastLatLng?.longitude
        }else {
            val lat = staticLocationsItem.latitude
            val lng = staticLocationsItem.longitude

            if (lat != null && lng != null) {
                persistentDataManager.setServiceFilterLatitudeAndLongitude(LatLng(lat, lng))
            }
        }
        // Called even when no coordinates were saved; does nothing if the recorded activity has
        // been collected or was never set.
        avaliableServicesFilterActivity?.get()?.updateDefaultLocation(staticLocationsItem)
    }


}
