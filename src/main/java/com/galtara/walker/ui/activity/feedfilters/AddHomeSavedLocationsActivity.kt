/*
 * Shows the saved-location editor fixed to the home entry. newInstance stores the static location
 * list in a companion field and starts the activity. onCreate presets and locks the name, and
 * saving marks the request as the default before posting it.
 */
package com.galtara.walker.ui.activity.feedfilters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.galtara.walker.R
import com.galtara.walker.model.viewmodel.feedModel.settings.locations.WalkerStaticLocationsItem
import com.galtara.walker.util.ActionBarUtils
import kotlinx.coroutines.launch

class AddHomeSavedLocationsActivity : AddSavedLocationsActivity() {

    companion object {
        /**
         * Shared by every instance and replaced on each newInstance call. The Intent carries no
         * extras, so this field is the list's only route in.
         */
        private var staticLocations: List<WalkerStaticLocationsItem>? = null

        fun newInstance(
            context: Context, staticLocationsItems: List<WalkerStaticLocationsItem>
        ) {
            staticLocations = staticLocationsItems
            ContextCompat.startActivity(
                context,
                Intent(
                    context,
                    AddHomeSavedLocationsActivity::class.java
                ),
                null
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set after super.onCreate so these values replace whatever the parent put in the field.
        binding.locationNameTextInputEditText.setText(getString(R.string.home))
        binding.locationNameTextInputEditText.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_home_icon,
            0,
            0,
            0
        )
        binding.locationNameTextInputEditText.isEnabled = false
    }

    override fun setupToolbar() {
        toolbarViewHolder =
            ActionBarUtils.setupWithToolbar(this, getString(R.string.edit_location_title), binding.toolbar.root)
        toolbarViewHolder?.toolbar?.setNavigationOnClickListener { view -> onBackPressed() }
    }

    override fun verifyMatchingLocation(locationName: String) {
        // If the request is null, the safe calls skip both flags, but the dialog and the post
        // still run.
        staticLocationPostRequest?.displayType = 1
        staticLocationPostRequest?.setDefaultLocation = true

        showProgressDialog()

        saveScope.launch {
            val response = postFilterSavedLocations()
            launchCoroutine(response)
        }
    }
}
