/*
 * Shows a tabbed pager of leash-safety pages and lets the continue button step through them before
 * routing the walker onward. createIntent packs the walk type, walk id and meet flag under the
 * same keys that onCreate reads back. onContinueClicked advances the pager until the page index
 * reaches MAX_PAGE_NUMBER, then opens either the custom service screen or the walk screen,
 * depending on the walk type.
 */
package com.galtara.walker.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galtara.walker.databinding.ActivityViewpageLeashSecurityBinding
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.ui.activity.WalkActivity
import com.galtara.walker.util.BundleUtil
import com.galtara.walker.view.activity.specialty.services.CustomServiceInProgressActivity
import com.galtara.walker.view.adapter.LeashSecurityViewPagerAdapter
import com.galtara.walker.view_model.TaskType

class LeashSecurityPagerActivity : BaseActivity() {
    private lateinit var binding: ActivityViewpageLeashSecurityBinding
    /**
     * When the extra is absent, this default is kept, so it only matches a task type whose id
     * equals Integer.MAX_VALUE.
     */
    private var walkTypeId = Integer.MAX_VALUE
    private var walkId = ""
    private var isMeet = false

    companion object {
        const val WALK_TYPE_ID = "walk_type_id"
        const val WALK_ID = "walk_id"
        const val IS_MEET = "is_meet"
        const val MAX_PAGE_NUMBER = 2

        fun createIntent(
            context: Context,
            walkTypeId: Int,
            walkId: String,
            isMeet: Boolean
        ): Intent {
            return Intent(context, LeashSecurityPagerActivity::class.java)
                .putExtra(WALK_TYPE_ID, walkTypeId)
                .putExtra(WALK_ID, walkId)
                .putExtra(IS_MEET, isMeet)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewpageLeashSecurityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent?.let {
            walkTypeId = it.getIntExtra(WALK_TYPE_ID, Integer.MAX_VALUE)
            // If the extra is missing, toString on the null result yields the text "null", not an
            // empty string.
            walkId = it.getStringExtra(WALK_ID).toString()
            isMeet = it.getBooleanExtra(IS_MEET, false)
        }

        binding.leashSecurityViewPager.adapter = LeashSecurityViewPagerAdapter(supportFragmentManager, this)
        binding.leashSecurityTabLayout.setupWithViewPager(binding.leashSecurityViewPager, true)

        binding.leashSecurityContinueButton.setOnClickListener { view ->
            onContinueClicked(view)
        }
    }

    private fun onContinueClicked(view: View?) {
        when {
            // With MAX_PAGE_NUMBER at 2, clicks on index 0 or 1 move one page forward; a click at
            // index 2 falls through to routing.
            binding.leashSecurityViewPager.currentItem < MAX_PAGE_NUMBER -> {
                binding.leashSecurityViewPager.currentItem += 1
            }
            TaskType.SPECIALITY_SERVICES.id == walkTypeId -> {
                startActivity(CustomServiceInProgressActivity.createIntent(this, walkId))
            }
            else -> {
                val walkAndMeetBundle = BundleUtil.getWalkAndMeetBundle(walkId, isMeet, walkTypeId)
                navigationManager.startActivityForResult(
                    this,
                    WalkActivity::class.java,
                    walkAndMeetBundle,
                    3000
                )
                // Only this branch closes the pager; the specialty branch leaves it on the back
                // stack.
                finish()
            }
        }
    }
}
