/*
 * Shows the walker's paid-promotion end date and profile picture, both read from
 * persistentDataManager when the screen is created, and closes when the close button is tapped.
 * Nothing is fetched over the network here: both values must already be stored, and a missing
 * value simply leaves its view hidden or unloaded.
 */
package com.galtara.walker.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.image.PhotoCapture
import app.image.setHidden
import com.galtara.walker.R
import com.galtara.walker.databinding.ActivityPromotedProfileBinding
import com.galtara.walker.model.viewmodel.PayToPromoteViewModel
import com.galtara.walker.model.viewmodel.PayToPromoteViewModelFactory
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.util.DateUtil

class PromotedProfileActivity : BaseActivity() {

    private lateinit var binding: ActivityPromotedProfileBinding

    private val viewModelLazy by viewModels<PayToPromoteViewModel> { PayToPromoteViewModelFactory(apiClientKotlin, persistentDataManager) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPromotedProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only a non-null, non-empty promotedUntil is parsed as an ISO 8601 date and formatted as
        // month, day and year into the template; a null status, null date or "" hides the label
        // instead.
        persistentDataManager.payToPromoteStatus?.promotedUntil?.takeIf { it.isNotEmpty() }
            ?.also {
                val string = DateUtil.getMonthAndDayYear(DateUtil.getDateFromIso8601String(it))
                binding.promotedUntilTextView.text =
                    String.format(
                        getString(R.string.paid_promoted_ends_date),
                        string
                    )
            }
            ?: run {
                binding.promotedUntilTextView.setHidden()
            }

        // With no stored picture, loadProfileImage is never called and the image view keeps
        // whatever its layout supplies.
        persistentDataManager.walker?.picture?.also {
            PhotoCapture.loadProfileImage(
                binding.walkerCircleImageView,
                it,
                R.drawable.dog_profile
            )
        }

        binding.promotedCloseButton.setOnClickListener { onCloseClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    companion object {
        /**
         * Lets Java callers use PromotedProfileActivity.createIntent(activity) without going
         * through the companion.
         */
        @JvmStatic
        fun createIntent(activity: Activity): Intent = Intent(
            activity,
            PromotedProfileActivity::class.java
        )
    }
}
