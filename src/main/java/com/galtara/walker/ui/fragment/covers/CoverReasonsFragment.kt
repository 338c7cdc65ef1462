/*
 * Shows a list of cover reasons and sends the chosen one, with an optional comment, for the cover
 * request ids and walker id passed in the arguments. onViewCreated reads the arguments, connects
 * the adapter and the view-model observers, then shows a progress dialog and asks the view model
 * for the reasons. The reasons response dismisses that dialog and fills the adapter. The adapter
 * reports each pick to onCheckedItemChange, which shows or hides the comment field. The close
 * button reads the adapter's selection and posts a CoverReasonRequest, and a later emission from
 * the submitted LiveData navigates back.
 */
package com.galtara.walker.ui.fragment.covers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.galtara.walker.R
import com.galtara.walker.databinding.FragmentCoverReasonsBinding
import com.galtara.walker.model.cover.RequestACoverViewModel
import com.galtara.walker.model.cover.RequestACoverViewModelFactory
import com.galtara.walker.model.request.CoverReason
import com.galtara.walker.model.request.CoverReasonRequest
import com.galtara.walker.model.request.CoverReasonWithComment
import com.galtara.walker.ui.activity.EmergencyCallActivity
import com.galtara.walker.ui.fragment.BaseFragment

class CoverReasonsFragment : BaseFragment() {

    private val viewModel: RequestACoverViewModel by viewModels {
        RequestACoverViewModelFactory(apiClientKotlin)
    }

    private var binding: FragmentCoverReasonsBinding? = null

    /**
     * Filled from the arguments in onViewCreated. If the arguments hold no ids it is empty, and
     * closing then goes back without posting anything.
     */
    var coverRequestIds: List<Long> = emptyList()

    /**
     * When null, the request falls back to persistentDataManager.userId.
     */
    private var walkerId: String? = null

    /**
     * The adapter calls onCheckedItemChange on each pick and holds selectCoverReason, which
     * onCloseClicked reads.
     */
    val adapter = CoverReasonsAdapter(::onCheckedItemChange)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCoverReasonsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Binding is dropped with the view, so any later binding!! access in these methods would
        // throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverRequestIds = arguments?.getLongArray(BUNDLE_COVER_REQUEST_IDS)?.toList() ?: emptyList()
        walkerId = arguments?.getString(BUNDLE_WALKER_ID)
        if (activity is EmergencyCallActivity) (activity as EmergencyCallActivity).setShouldReset(false)
        setupRecyclerView()
        // Observers are attached before getCoverReasons is called, so the response that dismisses
        // the progress dialog is delivered to them.
        observeViewModel()
        showProgressDialog(R.string.loading)
        viewModel.getCoverReasons()
        setupCloseButton()
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        binding!!.coverReasonsRecyclerView.layoutManager = layoutManager
        binding!!.coverReasonsRecyclerView.adapter = adapter
    }

    private fun setupCloseButton() {
        binding!!.closeButton.setOnClickListener(this::onCloseClicked)
    }

    private fun onCloseClicked(view: View) {
        // With no selection an error dialog is shown. With a selection but no request ids, the
        // screen just goes back.
        if (adapter.selectCoverReason != null) {
            val coverReasonId = adapter.selectCoverReason?.identifier
            val coverReasonDisplay = adapter.selectCoverReason?.display

            if (coverRequestIds.isEmpty()) {
                activity?.onBackPressed()
                return
            }

            // If the selected reason lacks an identifier or display text, nothing is posted and
            // the screen stays open.
            if (coverReasonId != null && coverReasonDisplay != null) {
                val reasonWithComment =
                        CoverReasonWithComment(coverReasonId, coverReasonDisplay, binding!!.otherComment.text.toString())
                val requestObject =
                        CoverReasonRequest(coverRequestIds,
                                           walkerId ?: persistentDataManager.userId,
                                           reasonWithComment)
                viewModel.postCoverReasons(requestObject)
            }

        } else {
            showErrorAlertDialog(getString(R.string.error_title),
                    getString(R.string.please_choose_a_reason_for_requesting_cancellation))
        }
    }

    private fun observeViewModel() {
        // Any emission closes the screen, whatever its value.
        viewModel.coverReasonSubmittedLiveData.observe(viewLifecycleOwner, { activity?.onBackPressed() })
        viewModel.coverReasonsLiveData.observe(viewLifecycleOwner, {
            dismissProgressDialog()
            adapter.updateCoverReasons(it)
        })
    }

    fun onCheckedItemChange(coverReason: CoverReason) {
        // Exact, case-sensitive match on the display text, so a reason shown as "other" keeps the
        // field hidden.
        if (coverReason.display == "Other") //special text
            binding!!.otherComment.visibility = View.VISIBLE
        else
            binding!!.otherComment.visibility = View.GONE
    }

    companion object {

        const val BUNDLE_COVER_REQUEST_IDS = "bundle_cover_request_ids"
        const val BUNDLE_WALKER_ID = "walker_id"

        fun newInstance(coverRequestIds: List<Long>, walkerId: String): CoverReasonsFragment {
            val extras = Bundle()
            // The ids are stored as a primitive long array and turned back into a List in
            // onViewCreated.
            extras.putLongArray(BUNDLE_COVER_REQUEST_IDS, coverRequestIds.toLongArray())
            extras.putString(BUNDLE_WALKER_ID, walkerId)
            val fragment = CoverReasonsFragment()
            fragment.arguments = extras
            return fragment
        }
    }
}
