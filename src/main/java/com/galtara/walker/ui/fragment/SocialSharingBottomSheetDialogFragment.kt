/*
 * Shows a bottom sheet grid of share targets for a walker profile link built from the promo code.
 * onCreate asks the package manager for every activity that accepts a plain-text ACTION_SEND. For
 * each known option whose package fragment appears in a found package name, it enables the option
 * and records the matching ResolveInfo on it. onViewCreated shows only enabled options in a
 * four-column grid, and a tap goes to onItemClick, which builds the referral link tagged with the
 * option's utmName and opens a chooser. Callers go through show, which packs the name and code
 * into arguments that onCreateView reads back.
 */
package com.galtara.walker.ui.fragment

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtara.walker.R
import com.galtara.walker.data.SocialSharingData
import com.galtara.walker.databinding.BottomSheetFragmentSocialSharingBinding
import com.galtara.walker.ui.adapter.SocialSharingAdapter
import timber.log.Timber

class SocialSharingBottomSheetDialogFragment : BottomSheetDialogFragment() {


    /**
     * data variables
     */
    private lateinit var walkerName: String
    private lateinit var promoCode: String
    private var adapter: SocialSharingAdapter? = null
    /**
     * Backing view binding, set in onCreateView and cleared in onDestroyView; the binding getter
     * throws outside that window.
     */
    private var _binding: BottomSheetFragmentSocialSharingBinding? = null
    val binding: BottomSheetFragmentSocialSharingBinding
        get() = _binding!!

    /**
     * Each entry holds a label, a package fragment used for substring matching, an icon and a utm
     * source tag. Order matters: onCreate picks the first option whose fragment occurs in a
     * package name, and the grid keeps this order.
     */
    private val shareOptions = mutableListOf(
        SocialSharingData(R.string.sms, "messaging", R.drawable.ic_sms_app_icon,"sms"),
        SocialSharingData(R.string.facebook, "com.facebook.katana", R.drawable.ic_facebook_app_icon,"facebook"),
        SocialSharingData(R.string.twitter, "com.twitter.android", R.drawable.ic_twitter_app_icon,"twitter"),
        SocialSharingData(R.string.messenger, "com.facebook.orca", R.drawable.ic_messenger_app_icon,"messenger"),
        SocialSharingData(R.string.whatsapp, "com.whatsapp", R.drawable.ic_whatsapp_app_icon,"whatsapp"),
        SocialSharingData(R.string.linkedin, "com.linkedin.android", R.drawable.ic_linkedin_app_icon,"linkedin"),
        SocialSharingData(R.string.gmail, "com.google.android.gm", R.drawable.ic_gmail_app_icon,"email"),
        SocialSharingData(R.string.other_social, "com.google.android.apps.docs", R.drawable.ic_link_icon,"other")
    )


    /**
     * click listeners
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }

    fun onItemClick(socialSharingData: SocialSharingData) {
        val utmName = socialSharingData.utmName
        // utm_source comes from the tapped option, so each tile produces a distinct link; for
        // example, the WhatsApp tile yields utm_source=whatsapp.
        val shareBody = "https://profiles.example/walker-profile/$promoCode?utm_source=$utmName&utm_medium=referral&utm_campaign=pcg_profile_share"
        val share = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, shareBody)
            type = "text/plain"
        }
        // The other tile opens a plain system chooser over all text-sharing apps instead of using
        // its recorded activities.
        if (utmName == "other") {
            startActivity(Intent.createChooser(share, getString(R.string.share_pet_giver)))
        } else {
            // Builds one explicit intent per recorded activity; an option that matched two
            // activities yields two intents.
            val intentList = mutableListOf<Intent>()
            socialSharingData.resolveInfo.forEach { resolveInfo ->
                Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, shareBody)
                    component = ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name )
                    setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name)
                    type = "text/plain"
                    intentList.add(this)
                }
            }
            // The first explicit intent becomes the chooser target and the rest are added as extra
            // initial intents, so with one activity the chooser shows just that target.
            // removeAt(0) needs at least one entry, which holds for options enabled in onCreate
            // because enabling also adds a ResolveInfo.
            val intent = Intent.createChooser(intentList.removeAt(0), getString(R.string.share_pet_giver)).apply {
                putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray())
            }
            startActivity(intent)
        }
    }

    /**
     * public override
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an attached activity the scan is skipped and no option is enabled here.
        val mContext: Context = activity ?: return
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
        }
        val packageManager = mContext.packageManager
        // Flag 0 returns every activity that matches the implicit plain-text send intent.
        val installedPackages = packageManager.queryIntentActivities(intent, 0)
        installedPackages.forEach { resolveInfo ->
            val packageName = resolveInfo.activityInfo.packageName
            val name = resolveInfo.activityInfo.name
            Timber.d("InstalledPackages: $packageName - Name: $name")
            // find returns the first option in list order, so each package enables at most one
            // option; any package name containing messaging enables SMS. One option can collect
            // several ResolveInfo entries, from one or more packages.
            val shareOption = shareOptions.find { packageName.contains(it.packageName) }
            shareOption?.apply {
                enabled = true
                this.resolveInfo += resolveInfo
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetFragmentSocialSharingBinding.inflate(inflater,container,false)
        // for walker name passed as a bundle
        walkerName = arguments?.getString(WALKER_NAME,"") ?: ""
        promoCode = arguments?.getString(PROMO_CODE,"") ?: ""
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            socialSharingCloseImageView.setOnClickListener(::onCloseClick)
        }
        val mContext: Context = context ?: return
        val spanCount = 4
        binding.socialSharingRecyclerView?.apply {
            layoutManager = GridLayoutManager(mContext, spanCount)
            // Only enabled options are passed, in list order; the adapter calls onItemClick with
            // the tapped option.
            adapter = SocialSharingAdapter(shareOptions.filter { it.enabled }, ::onItemClick).also {
                this@SocialSharingBottomSheetDialogFragment.adapter = it
            }
        }
    }

    /**
     * static methods
     */
    companion object {
        const val TAG = "SocialSharingBottomSheetDialogFragment"
        const val WALKER_NAME = "walker_name"
        const val PROMO_CODE = "promo_code"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, walkerName: String, promoCode: String) {
            val fragmentByTag = fragmentManager.findFragmentByTag(
                TAG
            )
            // A sheet already registered under TAG is left in place and no second one is added;
            // showNow commits synchronously, so an immediate repeat call finds the first sheet.
            if (fragmentByTag == null) {
                newInstance(walkerName, promoCode).showNow(fragmentManager, TAG)
            }
        }

        /**
         * Passes both values as fragment arguments so they survive fragment re-creation and are
         * read back in onCreateView.
         */
        private fun newInstance(walkerName: String, promoCode: String): SocialSharingBottomSheetDialogFragment {
            val fragment = SocialSharingBottomSheetDialogFragment()
            val bundle = Bundle()
            bundle.putString(WALKER_NAME, walkerName)
            bundle.putString(PROMO_CODE, promoCode)
            fragment.arguments = bundle
            return fragment
        }
    }
}
