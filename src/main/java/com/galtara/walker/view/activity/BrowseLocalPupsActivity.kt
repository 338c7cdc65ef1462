/*
 * Loads the local owner intros for the signed-in walker and shows either an error dialog, an
 * empty-state layout, or a pager with one BrowseLocalPupsFragment per owner. onCreate starts the
 * request. showOwnerPups picks which of the three outcomes to show, and createFragmentList builds
 * the pages. The progress dialog opens on subscribe, and each outcome branch dismisses it.
 */
package com.galtara.walker.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import com.galtara.walker.R
import com.galtara.walker.databinding.ActivityBrowseLocalPupsBinding
import com.galtara.walker.model.DataInfo
import com.galtara.walker.model.LocalOwnerIntroResponse
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.util.ActionBarUtils
import com.galtara.walker.view.adapter.CommonFragmentArgViewPagerAdapter
import com.galtara.walker.view.fragment.BrowseLocalPupsFragment
import app.image.setGone
import app.image.setVisible
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class BrowseLocalPupsActivity : BaseActivity() {

    companion object {

        @JvmStatic
        fun createIntent(activity: Activity): Intent {
            return Intent(activity, BrowseLocalPupsActivity::class.java)
        }
    }

    private lateinit var binding: ActivityBrowseLocalPupsBinding

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        binding = ActivityBrowseLocalPupsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val title = getString(R.string.browse_local_pups)
        val viewModel = ActionBarUtils.setupWithToolbar(this, title, binding.toolbarInclude.toolbar)
        viewModel.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.background_white))

        // The walker id is passed through toString() on a nullable chain, so a missing session or
        // walker sends the text "null". The work runs on the io scheduler, and results arrive on
        // the main thread, so showOwnerPups can update views directly.
        val apiOwnersResponse = apiClient
            .getLocalOwnerIntro(sessionManager?.walker?.id.toString(), null, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgressDialog() }
            .subscribe({ response ->
                showOwnerPups(response)
            }, { throwable ->
                Timber.d(throwable)

                dismissProgressDialog()
                showErrorAlertDialog(
                    getString(R.string.error),
                    getString(R.string.retry, "1029-1")
                )
            })

        // The subscription is handed to addDisposable rather than kept in a field.
        addDisposable(apiOwnersResponse)
    }

    /**
     * No menu resource is inflated. Returning true only keeps the options menu enabled, and it has
     * no items.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    /**
     * The toolbar's home button goes through the back dispatcher. Any other item returns false so
     * default handling can still run.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return false
    }

    /**
     * A null owners list gives an empty result. Null entries are skipped, so the page count can be
     * smaller than owners.size.
     */
    private fun createFragmentList(dataInfo: DataInfo): List<BrowseLocalPupsFragment> {
        val fragments = arrayListOf<BrowseLocalPupsFragment>()

        dataInfo.owners?.let {
            for (ownersItem in it.filterNotNull()) {
                fragments.add(BrowseLocalPupsFragment.newInstance(ownersItem))
            }
        }

        return fragments
    }

    private fun showOwnerPups(localOwnerIntroResponse: LocalOwnerIntroResponse) {
        if (!localOwnerIntroResponse.success) {
            dismissProgressDialog()
            showErrorAlertDialog(getString(R.string.error),
                getString(R.string.retry, "1029-2"))
        } else if (localOwnerIntroResponse.success
            && localOwnerIntroResponse.dataInfo.owners.isNullOrEmpty()) {
            dismissProgressDialog()
            binding.noNewPupsLinearLayout.setVisible()
            binding.pupAvailableLinearLayout.setGone()
        } else {
            val fragmentList = createFragmentList(localOwnerIntroResponse.dataInfo)
            val pagerAdapter = CommonFragmentArgViewPagerAdapter(supportFragmentManager, fragmentList)
            binding.noNewPupsLinearLayout.setGone()
            binding.pupAvailableLinearLayout.setVisible()

            binding.browseLocalPupsViewPager.adapter = pagerAdapter

            // Padding both sides with clipToPadding off lets the neighbouring pages peek in. For
            // example, with space_medium at 16px, each edge shows 16px and the half value is 8px.
            val spaceMedium = resources.getDimensionPixelSize(R.dimen.space_medium)
            val spaceMediumHalf = spaceMedium/2
            binding.browseLocalPupsViewPager.clipToPadding = false
            binding.browseLocalPupsViewPager.setPadding(spaceMedium, 0, spaceMedium, 0)

            // If more than 1, set PageTransformer for first and last page show
            val numberOfOwners = localOwnerIntroResponse.dataInfo.owners?.size ?: 0
            if (numberOfOwners.let { it > 1 }) {
                // The shift depends on currentItem, not the callback's position, so every page
                // moves by the same amount. For example, with 3 owners and 8px half spacing: page
                // 0 current gives -8px, page 2 current gives +8px, and page 1 current gives 0.
                binding.browseLocalPupsViewPager.setPageTransformer(false, { page, position ->
                    val diff = binding.browseLocalPupsViewPager.currentItem
                    if (diff == 0) {
                        page.translationX = -spaceMediumHalf.toFloat()
                    } else if (diff == pagerAdapter.count - 1) {
                        page.translationX = spaceMediumHalf.toFloat()
                    } else {
                        page.translationX = 0f
                    }
                })
            }

            dismissProgressDialog()
        }
    }
}
