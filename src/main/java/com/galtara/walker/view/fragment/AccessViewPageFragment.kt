/*
 * Shows a walker the access details for a booked visit (gate code, lockbox code, lockbox tower
 * code and notes, owner address, lockbox photo), with what is visible depending on a walker state
 * given at creation. newInstance packs the access object (wrapped with Parcels) and the state into
 * the arguments, onCreate unpacks them, and onResume fills every view, then shows or hides groups
 * by state, and last applies the service type, which can hide the address and lockbox groups
 * again. onResume repeats all of this each time the fragment returns to the foreground. Every
 * binding!! use assumes it runs between onCreateView and onDestroyView.
 */
package com.galtara.walker.view.fragment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.galtara.walker.GlideApp
import com.galtara.walker.R
import com.galtara.walker.databinding.FragmentViewpageAccessBinding
import com.galtara.walker.model.htgi.WalkNotesAndAccessObject
import com.galtara.walker.ui.activity.WebViewActivity
import com.galtara.walker.ui.fragment.BaseFragment
import com.galtara.walker.util.getFormattedOwnerAddress
import com.galtara.walker.view_model.BookedType
import app.image.setGone
import app.image.setVisible
import timber.log.Timber
import org.parceler.Parcels
import app.util2.fromHtml

/**
 * In states 2 and 3 each code button hides its label while pressed and restores it on release or
 * cancel.
 */
class AccessViewPageFragment : BaseFragment() {

    /**
     * Read from the "walk_has_arrived" argument. 0 shows only the locked notes, 1 shows details
     * with locked-until-arrival labels, 2 and 3 use hold-to-reveal buttons, and only 2 shows the
     * have-access button. Any other value matches no branch of the state switch in onResume, so
     * groups keep whatever the fill-in steps set.
     */
    private var walkerState = 0
    private var notesAndAccess: WalkNotesAndAccessObject? = null
    private var binding: FragmentViewpageAccessBinding? = null
    /**
     * The three touch listeners are rebuilt on every onResume but attached to their buttons only
     * in states 2 and 3.
     */
    private var lockboxTowerTouchListener: View.OnTouchListener? = null
    private var lockboxTouchListener: View.OnTouchListener? = null
    private var gateCodeTouchListener: View.OnTouchListener? = null

    companion object {
        /**
         * The argument keys must match the ones read in onCreate, or the fragment falls back to
         * the locked state with no notes.
         */
        fun newInstance(walkNotesAndAccess: WalkNotesAndAccessObject, walkerState: Int): AccessViewPageFragment {
            val instance = AccessViewPageFragment()
            val arg = Bundle()
            arg.putParcelable(
                "walk_access_notes",
                Parcels.wrap(walkNotesAndAccess)
            )
            arg.putInt("walk_has_arrived", walkerState)
            instance.arguments = arg
            return instance
        }
    }

    /**
     * Joins the non-empty tower info, location and slot, putting " \n" after the first two. For
     * example, info "A", location "" and slot "3" give "A \n3". It returns an empty string when
     * notes are null or all three parts are empty, which hides the tower notes group.
     */
    private fun buildLockboxTowerNotes(): String {
        val locationAndSlotNotes = StringBuilder()
        if (notesAndAccess != null) {
            if (notesAndAccess!!.lockboxTowerInfo.length > 0) {
                locationAndSlotNotes.append("${notesAndAccess!!.lockboxTowerInfo} \n")
            }
            if (notesAndAccess!!.lockboxTowerLocation.length > 0) {
                locationAndSlotNotes.append("${notesAndAccess!!.lockboxTowerLocation} \n")
            }
            if (notesAndAccess!!.lockboxTowerSlot.length > 0) {
                locationAndSlotNotes.append("${notesAndAccess!!.lockboxTowerSlot}")
            }
        }
        return locationAndSlotNotes.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, notesAndAccess stays null and walkerState stays 0, so the locked
        // view is shown.
        arguments?.let {
            // The wrapped parcelable is unwrapped back into the access object; a missing key
            // leaves notesAndAccess null.
            notesAndAccess =
                Parcels.unwrap(it.getParcelable("walk_access_notes"))
            walkerState = it.getInt("walk_has_arrived")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentViewpageAccessBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Legacy HTML mode turns the terms resource into styled text; its click handler is set
        // further down.
        binding!!.walkerAccessTermsOfServiceTextView.text =
            HtmlCompat.fromHtml(
                getText(R.string.walker_access_terms_of_service).toString(),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

        notesAndAccess?.also {
            // A String gate code is shown as is. Any other value is formatted with "%.0f", so a
            // number such as 1234.0 shows as "1234" and 12.6 rounds to "13". The log line never
            // includes the code itself.
            when (it.gateCode) {
                is String -> {
                    binding!!.walkerAccessFrontGateCodeTextView.text =
                        it.gateCode as String
                    Timber.d("gateCode: ***")
                }
                else -> {
                    binding!!.walkerAccessFrontGateCodeTextView.text =
                        String.format("%.0f", it.gateCode)
                    Timber.d("gateCode: ***")
                }
            }
            // Each visibility check reads the text just assigned, so a group is hidden exactly
            // when its value came out empty.
            setFrontGateCodeVisible(binding!!.walkerAccessFrontGateCodeTextView.text.length > 0)
            binding!!.walkerAccessFrontGateNotesContentTextView.text = it.gateNote
            setFrontGateNotesVisible(binding!!.walkerAccessFrontGateNotesContentTextView.text.length > 0)
            // The address view is nullable in the binding, so the safe call skips it in layouts
            // that lack it.
            binding!!.walkerAccessAddress?.text = formatOwnerAddress(it)
            binding!!.walkerAccesLockBoxCodeTextView.text = it.accessLockBoxCode
            setLockboxCodeVisible(binding!!.walkerAccesLockBoxCodeTextView.text.length > 0)
            // An empty access mode leaves the title text as it already was.
            showAccessMode(it)
            binding!!.walkerAccessAdditionalNotesContentTextView.text = it.accessNote
            setAccessNotesVisible(binding!!.walkerAccessAdditionalNotesContentTextView.text.length > 0)
            binding!!.walkerAccessLockBoxTowerCodeTextView.text = it.lockboxTowerDoorCode
            setLockboxTowerCodeVisible(binding!!.walkerAccessLockBoxTowerCodeTextView.text.length > 0)
            binding!!.walkerAccessLockboxTowerNotesContentTextView.text = buildLockboxTowerNotes()
            setLockboxTowerNotesVisible(binding!!.walkerAccessLockboxTowerNotesContentTextView.text.length > 0)
            // Glide shows the default dog image while loading and on failure. With no activity
            // nothing is loaded. The state switch below runs afterwards and sets the photo's
            // visibility again in states 0 to 3.
            if (it.lockboxImage.length > 0) {
                activity?.let { activity ->
                    GlideApp.with(activity).load(it.lockboxImage).placeholder(
                        R.mipmap.default_dog
                    ).error(R.mipmap.default_dog).into(binding!!.walkerAccessLockboxPhoto)
                }
            } else {
                binding!!.walkerAccessLockboxPhoto.visibility = View.GONE
            }
        }
        // Codes are only shown while the button is held down
        gateCodeTouchListener =
            View.OnTouchListener { view: View?, event: MotionEvent? ->
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        binding!!.walkerAccessGateCodeButton.setBackgroundResource(
                            R.drawable.bg_oval_button_transparent
                        )
                        binding!!.walkerAccessGateCodeButton.text = " "
                    }
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        binding!!.walkerAccessGateCodeButton.setBackgroundResource(R.drawable.bg_oval_button)
                        binding!!.walkerAccessGateCodeButton.text =
                            activity!!.resources.getString(R.string.hold_to_reveal)
                    }
                }
                // The view's own onTouchEvent still runs, so press and click handling work as
                // usual; the listener returns true only when the view is null.
                view?.onTouchEvent(event) ?: true
            }
        lockboxTouchListener =
            View.OnTouchListener { view: View?, event: MotionEvent? ->
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        binding!!.walkerAccessLockboxButton.setBackgroundResource(
                            R.drawable.bg_oval_button_transparent
                        )
                        binding!!.walkerAccessLockboxButton.text = " "
                    }
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        binding!!.walkerAccessLockboxButton.setBackgroundResource(R.drawable.bg_oval_button)
                        binding!!.walkerAccessLockboxButton.text =
                            activity!!.resources.getString(R.string.hold_to_reveal)
                    }
                }
                view?.onTouchEvent(event) ?: true
            }
        lockboxTowerTouchListener =
            View.OnTouchListener { view: View?, event: MotionEvent? ->
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        binding!!.walkerAccessLockBoxTowerCodeButton.setBackgroundResource(
                            R.drawable.bg_oval_button_transparent
                        )
                        binding!!.walkerAccessLockBoxTowerCodeButton.text = " "
                    }
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        binding!!.walkerAccessLockBoxTowerCodeButton.setBackgroundResource(R.drawable.bg_oval_button)
                        binding!!.walkerAccessLockBoxTowerCodeButton.text =
                            activity!!.resources.getString(R.string.hold_to_reveal)
                    }
                }
                view?.onTouchEvent(event) ?: true
            }

        // Finishes the host activity with RESULT_OK and an empty Intent, so whichever screen
        // started it receives the result.
        binding!!.walkerAccessHaveAccessButton.setOnClickListener {
            activity?.let {
                it.setResult(Activity.RESULT_OK, Intent())
                it.finish()
            }
        }
        // Opens the access policy page in the in-app web view, using the link and title string
        // resources.
        binding!!.walkerAccessTermsOfServiceTextView.setOnClickListener {
            activity?.let {
                startActivity(
                    WebViewActivity.createIntent(
                        it,
                        getString(R.string.home_access_policy_link),
                        getString(R.string.home_access_policy_title)
                    )
                )
            }
        }

        // This switch runs after all fields are filled, so in state 0 it hides the groups the
        // fill-in steps may just have shown.
        when (walkerState) {
            0 -> {
                binding!!.lockedAccessNotesGroup.visibility = View.VISIBLE
                binding!!.walkerAccessLockboxPhoto.visibility = View.GONE
                binding!!.walkerAccessKeyModeTitleTextView.visibility = View.GONE

                binding!!.accessNotesGroup.visibility = View.GONE
                binding!!.lockboxCodeGroup.visibility = View.GONE
                binding!!.frontGateCodeGroup.visibility = View.GONE
                binding!!.frontGateNotesGroup.visibility = View.GONE
                binding!!.lockboxTowerCodeGroup.visibility = View.GONE
                binding!!.lockboxTowerNoteGroup.visibility = View.GONE
            }

            in listOf(2, 3) -> {
                // The buttons start with the hold-to-reveal label and the touch listeners built
                // above, which blank the label while a finger is down.
                binding!!.lockedAccessNotesGroup.visibility = View.GONE
                binding!!.walkerAccessLockboxPhoto.visibility = View.VISIBLE
                binding!!.walkerAccessKeyModeTitleTextView.visibility = View.VISIBLE
                binding!!.walkerAccessGateCodeButton.text = getString(R.string.hold_to_reveal)
                binding!!.walkerAccessLockboxButton.text = getString(R.string.hold_to_reveal)
                binding!!.walkerAccessLockBoxTowerCodeButton.text = getString(R.string.hold_to_reveal)
                binding!!.walkerAccessLockBoxTowerCodeButton.setOnTouchListener(lockboxTowerTouchListener)
                binding!!.walkerAccessGateCodeButton.setOnTouchListener(gateCodeTouchListener)
                binding!!.walkerAccessLockboxButton.setOnTouchListener(lockboxTouchListener)
            }

            1 -> {
                binding!!.lockedAccessNotesGroup.visibility = View.GONE
                binding!!.walkerAccessLockboxPhoto.visibility = View.VISIBLE
                binding!!.walkerAccessKeyModeTitleTextView.visibility = View.VISIBLE
                // State 1 shows the details but labels each code button locked-until-arrival and
                // attaches no touch listener in this branch.
                binding!!.walkerAccessGateCodeButton.text = getString(R.string.locked_until_arrival)
                binding!!.walkerAccessLockboxButton.text = getString(R.string.locked_until_arrival)
                binding!!.walkerAccessLockBoxTowerCodeButton.text = getString(R.string.locked_until_arrival)
                binding!!.walkerAccessGateCodeButton.setOnClickListener(null)
                binding!!.walkerAccessLockboxButton.setOnClickListener(null)
                binding!!.walkerAccessLockBoxTowerCodeButton.setOnClickListener(null)
            }
        }
        // These run after the state switch. applyWalkType comes last, so its service-type rules
        // override the lockbox code, address and locked notes groups set earlier.
        updateHaveAccessButtonVisibility()
        setupOffPlatformWarning()
        applyWalkType()
    }

    /**
     * Opens a mail composer through an ACTION_VIEW mailto URI. If no app handles it, the
     * ActivityNotFoundException is caught and only logged, so the user sees nothing.
     */
    private fun composeSupportEmail() {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("mailto:?to=support@mail.example")
        }

        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.e("No email client installed")
        }
    }

    /**
     * Any mode containing "lockbox" in any case, such as "Smart LockBox", shows the localized
     * lockbox title. Other non-empty modes are shown verbatim.
     */
    private fun showAccessMode(accessInfo: WalkNotesAndAccessObject) {
        if (accessInfo.accessMode.length > 0) {
            if (accessInfo.accessMode.contains("lockbox", ignoreCase = true)) {
                binding!!.walkerAccessKeyModeTitleTextView.text =
                    getString(R.string.walker_access_key_mode_lockbox)
            } else {
                binding!!.walkerAccessKeyModeTitleTextView.text = accessInfo.accessMode
            }
        }
    }

    /**
     * Passes apt through unchanged and turns the address, state and zip into strings before the
     * shared formatter builds the display address.
     */
    private fun formatOwnerAddress(accessInfo: WalkNotesAndAccessObject): String {
        return getFormattedOwnerAddress(
            accessInfo.ownerAddress.toString(),
            accessInfo.apt,
            accessInfo.state.toString(),
            accessInfo.zipCode.toString()
        )
    }

    /**
     * Like the other visibility helpers below, this maps true to VISIBLE and false to GONE, so a
     * hidden group takes no layout space.
     */
    private fun setAccessNotesVisible(hasAccessNotes: Boolean) {
        if (hasAccessNotes) {
            binding!!.accessNotesGroup.visibility = View.VISIBLE
        } else {
            binding!!.accessNotesGroup.visibility = View.GONE
        }
    }

    private fun setFrontGateCodeVisible(hasGateCode: Boolean) {
        if (hasGateCode) {
            binding!!.frontGateCodeGroup.visibility = View.VISIBLE
        } else {
            binding!!.frontGateCodeGroup.visibility = View.GONE
        }
    }

    private fun setFrontGateNotesVisible(hasGateNotes: Boolean) {
        if (hasGateNotes) {
            binding!!.frontGateNotesGroup.visibility = View.VISIBLE
        } else {
            binding!!.frontGateNotesGroup.visibility = View.GONE
        }
    }

    private fun setLockboxTowerCodeVisible(hasLockboxTowerCode: Boolean) {
        if (hasLockboxTowerCode) {
            binding!!.lockboxTowerCodeGroup.visibility = View.VISIBLE
        } else {
            binding!!.lockboxTowerCodeGroup.visibility = View.GONE
        }
    }

    private fun setLockboxTowerNotesVisible(hasLockboxTowerNotes: Boolean) {
        if (hasLockboxTowerNotes) {
            binding!!.lockboxTowerNoteGroup.visibility = View.VISIBLE
        } else {
            binding!!.lockboxTowerNoteGroup.visibility = View.GONE
        }
    }

    /**
     * Called twice on each resume, first from the lockbox code text length and then from
     * updateAccessVisibility; the second call decides the final state.
     */
    private fun setLockboxCodeVisible(hasLockBoxCode: Boolean) {
        if (hasLockBoxCode) {
            binding!!.lockboxCodeGroup.visibility = View.VISIBLE
        } else {
            binding!!.lockboxCodeGroup.visibility = View.GONE
        }
    }

    /**
     * Boarding with hasPickupAndDropoff equal to 0 hides the address, lockbox code and locked
     * notes groups. A null service type, a null flag or any non-boarding type takes the else
     * branch. There, the lockbox code is hidden again in state 0 even if a code exists, and the
     * access mode title is reapplied.
     */
    private fun updateAccessVisibility(serviceType: BookedType?, hasPickupAndDropoff: Int?) {
        if (serviceType?.isBoarding() == true && hasPickupAndDropoff == 0) {
            binding!!.accessNotesAddressGroup.setGone()
            binding!!.lockboxCodeGroup.setGone()
            binding!!.lockedAccessNotesGroup.setGone()
        } else {
            binding!!.accessNotesAddressGroup.setVisible()
            // A null or empty lockbox code, or state 0, hides its group.
            val hasLockBoxCode = walkerState != 0 &&
                (notesAndAccess?.accessLockBoxCode?.let { it.length > 0 } ?: false)
            setLockboxCodeVisible(hasLockBoxCode)

            notesAndAccess?.let { showAccessMode(it) }
        }
    }

    private fun applyWalkType() {
        // walkTypeId is converted with toInt and looked up with NONE as the fallback. When notes
        // are null, the service type stays null and the else branch of updateAccessVisibility
        // runs.
        val serviceType = notesAndAccess?.walkTypeId?.let { BookedType.fromValue(it.toInt(), BookedType.NONE) }
        updateAccessVisibility(serviceType, notesAndAccess?.hasPickupAndDropoff)
    }

    private fun updateHaveAccessButtonVisibility() {
        // Only state 2 shows the have-access button and its divider; state 3 reveals codes without
        // them.
        if (walkerState == 2) {
            binding!!.walkerAccessHaveAccessButton.setVisible()
            binding!!.divider.setVisible()
        } else {
            binding!!.walkerAccessHaveAccessButton.setGone()
            binding!!.divider.setGone()
        }
    }

    private fun setupOffPlatformWarning() {
        // The warning resource is rendered as HTML, and tapping anywhere on it opens the support
        // email composer.
        binding!!.warningOffPlatform.text = getString(R.string.warning_off_platform).fromHtml()
        binding!!.warningOffPlatform.setOnClickListener {
            composeSupportEmail()
        }
    }
}
