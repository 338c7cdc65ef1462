/*
 * A bottom sheet that turns automatic instant pay on or off and sets its amount, using a view
 * model shared with the hosting activity. When the view is created, it observes the view model's
 * current amount, which is stored in cents. Each new value re-runs setupViews, which checks the
 * box, shows or hides the amount field, and fills the field with the amount divided by 100. A text
 * watcher keeps the typed value in autoPayAmount. Save sends that value to the view model as
 * cents, or 0 when the box is unchecked. The view model's success or error result then either
 * dismisses the sheet or shows the message on the input layout.
 */
package com.galtara.walker.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtara.walker.Application
import com.galtara.walker.R
import com.galtara.walker.databinding.FragmentAutoInstantPaySettingsBinding
import com.galtara.walker.helper.SessionManager
import com.galtara.walker.rest.ApiClientKotlin
import com.galtara.walker.ui.activity.WebViewActivity
import com.galtara.walker.util.NumberUtilKotlin
import com.galtara.walker.view_model.AutoInstantPayViewModel
import javax.inject.Inject
import kotlin.math.roundToInt
import app.image.setVisibilityOrGone
import app.util2.formatTwoDecimals

class AutoInstantPaySettingsBottomSheet : BottomSheetDialogFragment() {

    /**
     * The last amount parsed from the text field, before conversion to cents. It starts at 0 and
     * only the text watcher changes it.
     */
    private var autoPayAmount = 0f

    companion object {
        const val FRAGMENT_TAG = "AutoInstantPaySettingsBottomSheet"
        private fun createFragment() =
            AutoInstantPaySettingsBottomSheet()

        /**
         * Shows the sheet in the given fragment's child fragment manager. It does nothing when
         * that fragment is not added or a sheet with FRAGMENT_TAG already exists, so repeated
         * calls open only one. showNow commits right away, so the tag lookup on the next call
         * finds it.
         */
        @JvmStatic
        fun show(fragment: Fragment) {
            val fragmentActivity = fragment.childFragmentManager
            val existingDialogFragment = fragmentActivity.findFragmentByTag(FRAGMENT_TAG)
            if (fragment.isAdded && existingDialogFragment == null) {
                createFragment().showNow(fragmentActivity, FRAGMENT_TAG)
            }
        }
    }

    private var _binding: FragmentAutoInstantPaySettingsBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; outside that window _binding is null and
     * this throws.
     */
    val binding get() = _binding!!

    @Inject
    lateinit var apiClientKotlin: ApiClientKotlin

    @Inject
    lateinit var sessionManager: SessionManager

    // Shared with the hosting activity
    private val autoInstantPayViewModel: AutoInstantPayViewModel by activityViewModels()

    private fun getViewModel(): AutoInstantPayViewModel = autoInstantPayViewModel


    private fun setupClickListeners() {
        binding.autoCancelButton.setOnClickListener(::onCancelClicked)
        binding.disclaimerIcon.setOnClickListener(::onDisclaimerClicked)
        binding.autoSaveButton.setOnClickListener(::onSaveClicked)
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onDisclaimerClicked(view: View) {
        openWebPageWithLink(
            getString(R.string.initiate_instant_pay_web_link),
            getString(R.string.auto_instant_pay)
        )
    }

    /**
     * Converts the amount to cents and rounds it, e.g. 7.256 becomes 725.6, which rounds to 726.
     * The sheet stays open until the success or error observer reacts.
     */
    private fun onSaveClicked(view: View) {
        if (binding.enableAutoPaymentsCheckBox.isChecked) {
            getViewModel().updateCurrentAutoInstantPayAmount(
                apiClientKotlin,
                sessionManager.walker.id,
                (autoPayAmount * 100.0).roundToInt()
            )
        } else {
            // When the box is unchecked, auto pay is disabled by saving 0, whatever amount is
            // typed.
            getViewModel().updateCurrentAutoInstantPayAmount(
                apiClientKotlin,
                sessionManager.walker.id,
                0
            )
        }
    }

    private fun observeCurrentAmount() {
        // Tied to the view lifecycle, so it stops at onDestroyView. Each value rebuilds the views
        // and overwrites whatever is typed.
        getViewModel().currentAutoInstaPayAmount.observe(this.viewLifecycleOwner,
            Observer {
                timber.log.Timber.d("Auto Pay our insta pay is $it")
                setupViews()
            })
    }

    private fun observeSuccessOrError() {
        // When a result arrives, posting null clears it, so it is not handled twice. That null
        // then reaches this observer and matches neither branch.
        getViewModel().successOrErrorAndMessage.observe(this,
            Observer {
                if (it != null && it.first == true) {
                    binding.autoPayEditTextInputLayout.error = null
                    getViewModel().successOrErrorAndMessage.postValue(null)
                    dismiss()
                } else if (it != null && it.first == false) {
                    getViewModel().successOrErrorAndMessage.postValue(null)
                    binding.autoPayEditTextInputLayout.error = it.second
                }
            })
    }

    private fun setupViews() {
        binding.autoPayEditTextInputLayout.setNormalBackground(AppCompatResources.getDrawable(
            binding.autoPayEditText.context,
            R.drawable.background_gray_dsm5_rounded_with_padding
        ))
        binding.autoPayEditTextInputLayout.setErrorBackground(AppCompatResources.getDrawable(
            binding.autoPayEditText.context,
            R.drawable.border_red_rounded_withpadding_gray_inner
        ))

        // A null value counts as 0. For example, 1250 gives 12.50 with the box checked, while 0
        // leaves the box unchecked and hides the field.
        val currentAutoPayLimit = getViewModel().currentAutoInstaPayAmount.value?:0
        val currentAmount = currentAutoPayLimit / 100f

        val enableAutoPay = currentAmount > 0f
        binding.enableAutoPaymentsCheckBox.isChecked = enableAutoPay

        binding.autoPayEditTextInputLayout.setVisibilityOrGone(enableAutoPay)

        // Toggling only shows or hides the field. The amount keeps its typed value until Save
        // reads the box again.
        binding.enableAutoPaymentsCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onAutoPayCheckedChanged(buttonView, isChecked)
        }

        binding.autoPayEditText.setText(currentAmount.formatTwoDecimals().toString())

        // Registering again replaces the earlier click listeners, so repeated setupViews calls
        // leave one listener per button.
        setupClickListeners()
    }

    private fun onAutoPayCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        binding.autoPayEditTextInputLayout.setVisibilityOrGone(isChecked)
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injects apiClientKotlin and sessionManager from the application component; onSaveClicked
        // needs both.
        activity?.let { (it.application as Application).component.inject(this) }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAutoInstantPaySettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment stops referencing the destroyed views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeCurrentAmount()
        setupViews()
        observeSuccessOrError()
        // Registered after setupViews, so the first fill of the field does not pass through the
        // watcher. Later fills from the amount observer do.
        binding.autoPayEditText.addTextChangedListener(
            autoPayTextWatcher
        )
    }

    /**
     * Clears any shown error as soon as editing begins and parses each new text into
     * autoPayAmount. A lone "." is skipped, which leaves the previous amount in place.
     */
    private val autoPayTextWatcher: TextWatcher = (object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            binding.autoPayEditTextInputLayout.error = null
            binding.autoPayEditText.error = null
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            if (s.toString() == ".") {
                return
            }
            autoPayAmount = NumberUtilKotlin.formatInternationalPriceToFloat(s.toString())
        }
    })

    /**
     * Builds the web view intent from the link and title and starts it; the disclaimer icon uses
     * this.
     */
    fun openWebPageWithLink(link: String, title: String) {
        val intent = WebViewActivity.createIntent(activity, link, title)
        startActivity(intent)
    }
}
