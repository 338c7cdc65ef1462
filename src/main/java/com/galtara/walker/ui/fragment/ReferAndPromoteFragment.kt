/*
 * Shows the walker's endorsement count and referral payout amounts, and opens the referral,
 * promotion and recommendation screens when their rows are tapped. onCreateView inflates the
 * binding. onViewCreated then requests the recommendations count over RxJava, observes the
 * activity-scoped view model's referral-link LiveData and wires four click listeners. The binding
 * exists only between onCreateView and onDestroyView, so every binding!! call assumes the view is
 * still alive. Network results are delivered on the main thread.
 */
package com.galtara.walker.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.galtara.walker.R
import com.galtara.walker.databinding.FragmentReferAndPromoteBinding
import com.galtara.walker.model.viewmodel.walkerreferral.WalkerReferralLinkViewModel
import com.galtara.walker.ui.activity.DrawerActivity
import com.galtara.walker.ui.activity.ReferPetParentActivity
import com.galtara.walker.ui.activity.caregiverreferral.CaregiverReferralActivity
import com.galtara.walker.ui.activity.craigslist.CraiglistIntroActivity
import com.galtara.walker.view.activity.RecommendationsActivity
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReferAndPromoteFragment : BaseFragment() {
    private var binding: FragmentReferAndPromoteBinding? = null
    /**
     * Scoped to the host activity, so one instance is shared with that activity and outlives this
     * fragment's view.
     */
    private val viewModel: WalkerReferralLinkViewModel by activityViewModels<WalkerReferralLinkViewModel>()

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val activity = activity
        // Up navigation is applied only when the host is a DrawerActivity; any other host keeps
        // the default menu.
        if (activity is DrawerActivity) {
            (activity).upNavigation()
            Timber.d("onPrepareOptionsMenu called")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Invalidating the menu makes onPrepareOptionsMenu run again for this screen.
        activity?.invalidateOptionsMenu()
        setHasOptionsMenu(true)

        fetchRecommendations()
        observeReferralLink()

        // Each handler ignores its view argument and does nothing once the fragment is detached
        // and context is null.
        binding!!.referCaregiver.setOnClickListener(this::onReferCaregiverClick)
        binding!!.recommendations.setOnClickListener(this::onRecommendationsClick)
        binding!!.promote.setOnClickListener(this::onPromoteClick)
        binding!!.referPetParents.setOnClickListener(this::onReferPetParentsClick)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReferAndPromoteBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding!! access throws until onCreateView runs again.
        binding = null
    }

    private fun onReferPetParentsClick(view: View) {
        context?.let {
            ReferPetParentActivity.newInstance(it)
        }
    }

    private fun onPromoteClick(view: View) {
        context?.let {
            CraiglistIntroActivity.newInstance(it)
        }
    }

    private fun onRecommendationsClick(view: View) {
        context?.let {
            startActivity(RecommendationsActivity.createIntent(it))
        }
    }

    private fun onReferCaregiverClick(view: View) {
        context?.let {
            CaregiverReferralActivity.newInstance(it)
        }
    }

    private fun updateRecommendationsSubtitle(totalRecommendations: Int?) {
        // The response can arrive after the fragment is detached, when getString would fail. For
        // example, a total of 12 gives "12 " followed by the endorsements string, and null gives
        // "0 ".
        if (isAdded) {
            val endorsementsQuantityText =
                "${totalRecommendations ?: 0} ${getString(R.string.endorsements)}"
            binding!!.recommendationsSubtitle.text = endorsementsQuantityText
        }
    }

    private fun observeReferralLink() {
        viewModel.walkerReferralLinkLiveData.observe(viewLifecycleOwner, { walkerReferralLinkResponse ->
            Timber.d("walkerReferralLinkResponse$walkerReferralLinkResponse")
            if (walkerReferralLinkResponse != null) {
                // Both payouts are divided by 100 before formatting, so a value of 2500 is shown
                // as 25.
                binding!!.referPcgDesc?.text =
                    String.format(getString(R.string.refer_pcg_desc), walkerReferralLinkResponse.referringPayout?.div(100))
                binding!!.referPcgBonus?.text =
                    String.format(getString(R.string.refer_pcg_bonus), walkerReferralLinkResponse.referredPayout?.div(100))
            }
        })
        // A fetch starts only when the view model holds no response yet.
        if (viewModel.walkerReferralLinkResponse == null) viewModel.fetchWalkerReferralLinkData(apiClientKotlin, sessionManager.walker?.id.toString())
    }

    private fun fetchRecommendations() {
        // Blanked first so no stale count shows while the request runs. If the request errors, the
        // subtitle stays blank.
        binding!!.recommendationsSubtitle.text = ""
        val disposable = apiClient.getRecommendationsInfo(persistentDataManager.userId, 1, 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (response.success) {
                        updateRecommendationsSubtitle(response.total)
                    } else {
                        // An unsuccessful response is shown as a count of 0.
                        updateRecommendationsSubtitle(0)
                    }

                },
                { ignored ->
                }
            )
        // The subscription is handed to BaseFragment's addDisposable.
        addDisposable(disposable)
    }
}
