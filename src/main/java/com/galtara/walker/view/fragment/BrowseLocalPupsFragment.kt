/*
 * Shows one owner's first dog as a profile, with a map of the owner's location, a send-message
 * button and a report flow. newInstance stores the owner as a Parceler-wrapped argument, and
 * onViewCreated unwraps it before calling bindDogInfo. bindDogInfo fills the views and sets up the
 * listeners and observers only when the owner is present. The report flow starts when the icon is
 * tapped and the view model is asked for questions. The observed questionnaire then opens in a
 * bottom sheet, the answer goes back through the view model, and a success result opens a
 * thank-you dialog.
 */
package com.galtara.walker.view.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import app.image.setCircularImageUrl
import app.image.setupMap
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.galtara.walker.R
import com.galtara.walker.databinding.FragmentBrowseLocalPupsBinding
import com.galtara.walker.model.Dog
import com.galtara.walker.model.OwnersItem
import com.galtara.walker.model.reporting.ReportingAnswer
import com.galtara.walker.model.reporting.ReportingQuestionnaire
import com.galtara.walker.model.viewmodel.ReportingViewModel
import com.galtara.walker.ui.activity.EmergencyCallActivity
import com.galtara.walker.ui.fragment.BaseFragment
import com.galtara.walker.view.activity.WagIntroInfoWriteActivity
import com.galtara.walker.view.fragment.dialogfragment.ReportingBottomSheetDialog

import org.parceler.Parcels

class BrowseLocalPupsFragment: BaseFragment(), OnMapReadyCallback {

    /**
     * Stays null until onViewCreated unwraps the arguments. The click listeners read it when
     * tapped, not when they are set up.
     */
    private var ownerInfo : OwnersItem? = null
    /**
     * Set in onCreate. ViewModelProvider(this) scopes it to this fragment, so it outlives view
     * recreation.
     */
    private lateinit var reportingViewModel : ReportingViewModel

    private var _binding: FragmentBrowseLocalPupsBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * The view model is called only when the owner has a reportingId. Its answer arrives through
     * reportQuestionnaire, which observeReportingData watches.
     */
    private fun setReportIconListener() {
        binding.reportIcon.setOnClickListener {
            ownerInfo?.reportingId?.let { reportingId ->
                reportingViewModel.getReportQuestions(reportingId, persistentDataManager.userId, apiClientKotlin)
            }
        }
    }

    private fun observeReportingData() {
        // Both observers are bound to viewLifecycleOwner, so they stop with the view. If a
        // LiveData property is null, the safe call skips observing it. Only the first
        // questionnaire is shown, and an empty list shows nothing.
        reportingViewModel.reportQuestionnaire?.observe(viewLifecycleOwner) { questionnaires ->
            questionnaires.firstOrNull()?.showReportingQuestionnaire()
        }

        // A false result shows nothing; see showReportSuccess.
        reportingViewModel.reportAnsweredSuccessful?.observe(viewLifecycleOwner) { isSuccess ->
            showReportSuccess(isSuccess!!)
        }
    }

    /**
     * Written as an extension so that `this`, the questionnaire, is what the bottom sheet is built
     * from.
     */
    private fun ReportingQuestionnaire.showReportingQuestionnaire(){
        val bottomSheetDialog = ReportingBottomSheetDialog.newInstance(this, object :
            ReportingBottomSheetDialog.ItemClickListener {
            override fun onEmergencyBellClick() {
                startActivity(EmergencyCallActivity.createIntent(context))
            }

            override fun onReportNowClick(questionnaireId: Int, answeredReportingQuestion: ReportingAnswer) {
                ownerInfo?.reportingId?.let { reportingId ->
                    reportingViewModel.sendAnsweredReport(
                        reportingId, questionnaireId, answeredReportingQuestion,
                        persistentDataManager.userId, apiClientKotlin
                    )
                }
            }
        })
        // If the fragment has no activity, the sheet is not shown.
        activity?.supportFragmentManager?.let { bottomSheetDialog.show(it, "ReportingBottomSheetDialog") }
    }

    private fun showReportSuccess(isSuccess: Boolean) {
        if (isSuccess){
            showErrorAlertDialog(getString(R.string.thank_you),
                getString(R.string.thanks_for_your_report))
        }
    }

    /**
     * The id goes through toInt and then toString, so the activity receives integer text. The
     * recipient name is read from dogNameTextView, which bindDogInfo fills before this listener
     * exists.
     */
    private fun setupSendMessageButton() {
        binding.sendMessageButton.setOnClickListener {
            ownerInfo?.id?.let { ownerId ->
                startActivity(
                    WagIntroInfoWriteActivity.createIntent(
                        it.context, ownerId.toInt()
                            .toString(), binding.dogNameTextView.text.toString()
                    )
                )
            }
        }
    }

    /**
     * Each entry is mapped through Dog.getDogVariableToActualValueMap, and entries with no mapping
     * keep their raw text. For example, ["x","y"] with only x mapped to "X" gives "• X\n• y". A
     * null or empty list gives a single bullet with R.string.not_provided.
     */
    private fun setBulletList(textView: TextView, infoList: List<String>?) {
        val spannableStringBuilder = StringBuilder()
        infoList?.forEachIndexed { index, string ->
            val actualValue = Dog.getDogVariableToActualValueMap()[string] ?: string
            // A newline goes before every item except the first, so the text never ends with a
            // newline.
            if (index != 0) spannableStringBuilder.append("\n")
            spannableStringBuilder.append("\u2022 $actualValue")
        }
        if (spannableStringBuilder.isEmpty()) spannableStringBuilder.append("\u2022 ${getString(R.string.not_provided)}")
        textView.text = spannableStringBuilder
    }

    private fun bindDogInfo() {
        ownerInfo?.let {
            // Only the first dog is shown. A null or empty dogList makes dogInfo null, and the
            // views then get null text or the fallback strings.
            val dogInfo = it.dogList?.firstOrNull()
            binding.dogImageView.setCircularImageUrl(dogInfo?.imageURL, R.drawable.dog_profile)
            binding.dogNameTextView.text = dogInfo?.name
            binding.dogBreedTextView.text = if (dogInfo?.breed.isNullOrEmpty()) getString(R.string.breed_not_provided) else dogInfo?.breed
            binding.dogAgeTextView.text = dogInfo?.getDogBirthDateToDisplay(binding.dogAgeTextView.context)
            binding.dogWeightTextView.text = dogInfo?.getWeightById(binding.dogWeightTextView.context)
            binding.dogNoteTextView.text = if (dogInfo?.notes.isNullOrEmpty()) getString(R.string.not_provided) else dogInfo?.notes
            setBulletList(binding.pupBehaviorOnWalkListTextView, dogInfo?.walkInfoList)
            setBulletList(binding.pupBehaviorOnHomeListTextView, dogInfo?.homeInfoList)
            (childFragmentManager.findFragmentById(R.id.detailWhereMap) as? SupportMapFragment)?.getMapAsync(this)
            // These run only inside ownerInfo?.let, so with no owner the buttons do nothing and no
            // report observers are registered.
            setupSendMessageButton()
            setReportIconListener()
            observeReportingData()
        }
    }

    companion object{
        private const val ARG_OWNER_INFO = "ARG_OWNER_INFO"

        @JvmStatic
        fun newInstance(ownersItem: OwnersItem) = BrowseLocalPupsFragment().apply {
            arguments = Bundle()
            // The owner is wrapped with Parcels under ARG_OWNER_INFO, and onViewCreated
            // unwraps it with the same key.
            arguments?.putParcelable(ARG_OWNER_INFO, Parcels.wrap(ownersItem))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, because the observers and click listeners use this
        // lateinit property.
        reportingViewModel = ViewModelProvider(this).get(ReportingViewModel::class.java)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBrowseLocalPupsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views once they are destroyed. After this, binding throws until the next
        // onCreateView.
        _binding = null
    }

    override fun onMapReady(googleMap: GoogleMap) {
        context?.let {
            // A LatLng is built only when both latitude and longitude are non-null. Otherwise
            // setupMap receives null.
            googleMap.setupMap(it, ownerInfo?.latitude?.toDouble()?.let { latitude ->
                    ownerInfo?.longitude?.toDouble()?.let { longitude ->
                        LatLng(
                            latitude,
                            longitude
                        )
                    }
                })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // Must come before bindDogInfo, which returns without doing anything while ownerInfo
            // is null.
            ownerInfo = Parcels.unwrap(it.getParcelable<Parcelable>(ARG_OWNER_INFO)) as OwnersItem?
        }
        bindDogInfo()
    }
}
