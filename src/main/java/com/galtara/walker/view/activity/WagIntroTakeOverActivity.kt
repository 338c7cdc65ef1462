/*
 * Shows a full-screen intro take-over with a close button and a button for browsing local pups.
 * The launching intent records whether the user came from the browse-local-pups screen. If so, the
 * browse button just finishes; otherwise it starts BrowseLocalPupsActivity and leaves this screen
 * open. The back key and the toolbar close icon both finish the activity.
 */
package com.galtara.walker.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.galtara.walker.R
import com.galtara.walker.databinding.ActivityWagIntroTakeOverBinding
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.util.ActionBarUtils

class WagIntroTakeOverActivity : BaseActivity() {
    private lateinit var binding: ActivityWagIntroTakeOverBinding
    private var isNavigatedFromBrowseLocalPups: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWagIntroTakeOverBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both a null intent and a missing extra default to false, meaning the browse button will
        // start a new browse screen.
        isNavigatedFromBrowseLocalPups = intent?.getBooleanExtra(ARG_IS_NAVIGATED_FROM_BROWSE_LOCAL_PUPS_SCREEN, false) ?: false
        val actionBarViewHolder = ActionBarUtils.setupWithToolbar(this, "", binding.toolbar.root)
        actionBarViewHolder.toolbar.apply {
            setBackgroundColor(ContextCompat.getColor(this@WagIntroTakeOverActivity, R.color.transparent))
            elevation = 0F
        }
        // A white close icon replaces the up arrow, and its click is routed through onBackPressed,
        // which finishes.
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_button_white)
        actionBarViewHolder.toolbar.setNavigationOnClickListener { onBackPressed() }
        setupBrowsePupsButton()
    }

    private fun setupBrowsePupsButton() = binding.browsePupsButton.setOnClickListener {
        // When the browse screen opened this one, finishing avoids starting a second browse
        // screen.
        if (isNavigatedFromBrowseLocalPups) {
            finish()
        } else {
            // This activity is not finished here, so it stays in the back stack beneath the browse
            // screen.
            startActivity(BrowseLocalPupsActivity.createIntent(this@WagIntroTakeOverActivity))
        }
    }

    override fun onBackPressed() {
        finish()
    }

    companion object {
        private const val ARG_IS_NAVIGATED_FROM_BROWSE_LOCAL_PUPS_SCREEN = "ARG_IS_NAVIGATED_FROM_BROWSE_LOCAL_PUPS_SCREEN"

        @JvmStatic
        fun createIntent(context: Context) = createIntent(context, false)

        @JvmStatic
        fun createIntent(context: Context, isNavigatedFromBrowseLocalPups: Boolean): Intent {
            val intent = Intent(context, WagIntroTakeOverActivity::class.java)
            intent.putExtra(ARG_IS_NAVIGATED_FROM_BROWSE_LOCAL_PUPS_SCREEN, isNavigatedFromBrowseLocalPups)
            return intent
        }
    }
}
