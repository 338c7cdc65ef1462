/*
 * Shows one or more dogs' profiles as tabbed pages, with an optional button that opens a map
 * dialog at a given location. The createIntent overloads put a Parcels-wrapped dog list and,
 * optionally, a LatLng into the extras. onCreate unwraps the list, then setupViews configures the
 * toolbar, pager and map, and bindLocation decides whether the map button shows. The MapView lives
 * inside a dialog created up front, and the activity's onResume, onPause and onDestroy forward to
 * it.
 */
package com.galtara.walker.view.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.LatLng
import com.galtara.walker.R
import com.galtara.walker.adapters.DogProfileDetailViewPagerAdapter
import com.galtara.walker.databinding.ActivityDogProfileDetailBinding
import com.galtara.walker.model.Dog
import com.galtara.walker.model.DogProfileDetailViewPagerModel
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.util.ActionBarUtils
import com.galtara.walker.view.fragment.DogProfileDetailFragment
import app.image.setGone
import app.image.setVisible
import app.image.setupMap
import org.parceler.Parcels

private const val ARG_DOG_LIST = "ARG_DOG_LIST"
private const val ARG_DOG_LOCATION = "ARG_DOG_LOCATION"

class DogProfileDetailActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun createIntent(context: Context, dog: Dog): Intent {
            return Intent(context, DogProfileDetailActivity::class.java)
                .putExtra(ARG_DOG_LIST, Parcels.wrap(arrayListOf(dog)))
        }

        @JvmStatic
        fun createIntent(context: Context, dogList: List<Dog>): Intent {
            return Intent(context, DogProfileDetailActivity::class.java)
                .putExtra(ARG_DOG_LIST, Parcels.wrap(dogList))
        }

        @JvmStatic
        fun createIntent(context: Context, dogList: List<Dog>,
                         ownersDogLocation: LatLng = LatLng(0.0, 0.0)): Intent {
            return Intent(context, DogProfileDetailActivity::class.java)
                .putExtra(ARG_DOG_LIST, Parcels.wrap(dogList))
                .putExtra(ARG_DOG_LOCATION, Parcels.wrap(ownersDogLocation))
        }
    }

    private lateinit var binding: ActivityDogProfileDetailBinding

    private var dogList: List<Dog> = arrayListOf()
    private var mapView: MapView? = null
    private var dialog: Dialog? = null
    /**
     * Stays at (0,0) unless bindLocation finds the location extra.
     */
    private var dogLocation: LatLng = LatLng(0.0, 0.0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDogProfileDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        dogList = Parcels.unwrap<List<Dog>>(intent.getParcelableExtra(ARG_DOG_LIST))

        setupViews();
    }

    override fun onResume() {
        super.onResume()
        // The MapView is not attached to the activity, so its lifecycle calls have to be forwarded
        // by hand.
        mapView?.onResume()
    }

    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // The dialog is dismissed before teardown so it does not outlive the activity's window.
        // The MapView is destroyed after it.
        dialog?.dismiss()
        mapView?.onDestroy()
        super.onDestroy()
    }
    private fun setupViews() {
        val title = getString(R.string.pet_profile_detail_title)
        ActionBarUtils.setupWithToolbar(this, title, binding.toolbarInclude.toolbar)
        ActionBarUtils.toggleCloseButton(this, true)
        binding.toolbarInclude.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // bindLocation runs after setupMapView. This is fine because dogLocation is only read when
        // the map button is clicked.
        setupViewPager()
        setupMapView()
        bindLocation()
    }

    private fun setupViewPager() {
        // The tabs are linked before any adapter is set. With an empty list the pager gets no
        // adapter, and the tab visibility stays as the layout defines it.
        binding.dogProfileTabLayout.setupWithViewPager(binding.dogProfileViewPager)
        if (dogList.isNotEmpty()) {
            val pagerList = createPagerModels(dogList)
            val pagerAdapter = DogProfileDetailViewPagerAdapter(supportFragmentManager, pagerList)
            binding.dogProfileViewPager.adapter = pagerAdapter

            // If only 1 Dog, don't show the tabs
            if (pagerList.size == 1) {
                binding.dogProfileTabLayout.visibility = View.GONE
            } else {
                binding.dogProfileTabLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun createPagerModels(dogList: List<Dog>): List<DogProfileDetailViewPagerModel> {
        // Each dog gets its own fragment, with its name used as the tab title.
        return dogList.map {
            val fragment = DogProfileDetailFragment.newInstance(it)
            DogProfileDetailViewPagerModel(fragment, it.name)
        }
    }

    private fun setupMapView() {
        // Maps are initialized before the MapView in the dialog is created.
        MapsInitializer.initialize(this);
        dialog = createMapDialog()
        dialog?.let {
            mapView = it.findViewById(R.id.map_dialog_map)
            // The MapView is created from the dialog's saved-state bundle and resumed at once. The
            // activity's onResume then calls onResume on it a second time.
            mapView?.onCreate(it.onSaveInstanceState())
            mapView?.onResume()
        }
        binding.viewMap.setOnClickListener {
            // The map is fetched asynchronously on each click. The dialog shows only after
            // setupMap has centred it on dogLocation.
            mapView?.getMapAsync { googleMap ->
                googleMap.setupMap(this, dogLocation)
                dialog?.show()
            }
        }
    }

    private fun createMapDialog(): Dialog {
        return Dialog(this).apply {
            // The title bar is dropped and the window background made transparent, so only the
            // dialog_map layout is visible.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_map)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun bindLocation() {
        // Only the three-argument createIntent puts this key, so the map button shows only when a
        // location was passed explicitly.
        if (intent?.extras?.containsKey(ARG_DOG_LOCATION) == true) {
            dogLocation = Parcels.unwrap<LatLng>(intent.getParcelableExtra(ARG_DOG_LOCATION))
            binding.viewMap.setVisible()
        } else {
            binding.viewMap.setGone()
        }
    }
}
