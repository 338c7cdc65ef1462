/*
 * Bottom sheet that lets the user pick a reason for ending a walk early, then asks the hosting
 * WalkActivity to stop the walk with that reason. newInstance packs the walk id, a title and an
 * optional JSON reasons response into arguments, and onCreateView decodes them. onViewCreated
 * feeds decoded reasons straight into the adapter or, when they are missing or empty, fetches them
 * through EndServiceEarlyViewModel and feeds the LiveData result in. The adapter reports choices
 * back through onChoosenReason. The end-walk button then combines selectedReason with the
 * adapter's free text to decide what to send.
 */
package com.galtara.walker.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.galtara.walker.Application
import com.galtara.walker.databinding.FragmentEndServiceEarlyReasonsBinding
import com.galtara.walker.model.EndServiceEarlyReason
import com.galtara.walker.model.EndServiceEarlyReasonsResponse
import com.galtara.walker.model.viewmodel.EndServiceEarlyViewModel
import com.galtara.walker.model.viewmodel.EndServiceEarlyViewModelFactory
import com.galtara.walker.rest.ApiClientKotlin
import com.galtara.walker.ui.activity.WalkActivity
import com.galtara.walker.ui.adapter.EndServiceEarlyReasonAdapter
import com.galtara.walker.util.FeatureLoggingSource
import com.galtara.walker.util.NewRelicErrorLogger

import app.util2.HtmlFormatter

import javax.inject.Inject

@Instrumented
class EndServiceEarlyReasonsFragment : BottomSheetDialogFragment() {
    /**
     * Filled by the application component in onAttach, and only read when the reasons have to be
     * fetched from the server.
     */
    @Inject
    lateinit var apiClientKotlin: ApiClientKotlin

    //Variables passed in
    private var walkId: String? = null
    private var title: String? = null
    private var selectedReason: EndServiceEarlyReason? = null
    private var reasonsResponse: EndServiceEarlyReasonsResponse? = null
    private lateinit var endServiceEarlyViewModel: EndServiceEarlyViewModel

    /**
     * The adapter receives both callbacks at construction, so selection changes flow back into
     * selectedReason without further wiring.
     */
    private val reasonAdapter =
        EndServiceEarlyReasonAdapter(::onChoosenReason, ::toggleKeyBoard)

    private var _binding: FragmentEndServiceEarlyReasonsBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs only when an activity is present; otherwise apiClientKotlin stays
        // uninitialised.
        activity?.let {
            val application = it.application as Application
            application.component.inject(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEndServiceEarlyReasonsBinding.inflate(inflater, container, false)
        walkId = arguments?.getString(BUNDLE_WALK_ID)
        title = arguments?.getString(BUNDLE_TITLE)

        //If there was a reasonsResponse we sent it to this fragment
        arguments?.getString(BUNDLE_REASONS)?.let { reasonsResponseString ->
            reasonsResponse = Gson().fromJson(
                reasonsResponseString,
                EndServiceEarlyReasonsResponse::class.java
            )
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Set the title, if set
        binding.earlyServiceEndTitle.text = title?.let { HtmlFormatter.format(it) }

        //Setup the reason adapter
        setupRecyclerView()
        //If we sent in a reasonsResponse, use it to populate the reasons adapter
        if (!reasonsResponse?.cancellationReasons.isNullOrEmpty()) {
            reasonsResponse?.let { reasonsResponse ->
                reasonAdapter.updateReasons(reasonsResponse)
            }
        } else {
            //Otherwise it is null, so lets reach out to the server
            NewRelicErrorLogger.logError(
                FeatureLoggingSource.END_EARLY_REASON,
                "EndServiceEarlyReasonsFragment",
                "onViewCreated",
                "reasonsList is null",
                "Cancellations reasons could not load"
            )
            endServiceEarlyViewModel = ViewModelProvider(
                this,
                EndServiceEarlyViewModelFactory(apiClientKotlin)
            ).get(EndServiceEarlyViewModel::class.java)
            // No request is made when walkId is missing, though the observer below is still
            // registered; it observes with viewLifecycleOwner, so results stop arriving once the
            // view is destroyed.
            walkId?.let(endServiceEarlyViewModel::getEndServiceEarlyReasons)

            //observe the endEarlyReasonsLiveData
            endServiceEarlyViewModel.endEarlyReasonsLiveData.observe(viewLifecycleOwner) { reasonsRespone ->
                if (!reasonsRespone?.cancellationReasons.isNullOrEmpty()) {
                    // The non-null assertion relies on the isNullOrEmpty check above, which is
                    // false for a null response.
                    getAdapter().updateReasons(reasonsRespone!!)
                } else {
                    // A null or empty fetched list is only logged, and the adapter keeps whatever
                    // it showed before.
                    NewRelicErrorLogger.logError(
                        FeatureLoggingSource.END_EARLY_REASON,
                        "EndServiceEarlyReasonsFragment",
                        "onViewCreated.endServiceEarlyViewModel.endEarlyReasonsLiveData.observe",
                        "fetched reasonsList is null",
                        "Cancellations reasons could not load"
                    )
                }
            }
        }

        binding.endWalkButton.setOnClickListener(::onEndWalkClicked)
    }

    private fun setupRecyclerView() {
        val linearLayoutManager =
            LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        binding.earlyServiceEndRecyclerView.apply {
            layoutManager = linearLayoutManager
            adapter = reasonAdapter
        }
    }

    fun getAdapter() = reasonAdapter


    /**
     * Only changes the field; the adapter is not refreshed here.
     */
    fun setReasonsList(endEarlyReasonsResponse: EndServiceEarlyReasonsResponse?) {
        reasonsResponse = endEarlyReasonsResponse
    }

    fun getReasonsList(): EndServiceEarlyReasonsResponse? {
        return reasonsResponse
    }

    /**
     * Invoked by the adapter through the reference given at construction; each call replaces the
     * previous selection.
     */
    fun onChoosenReason(endEarlyReason: EndServiceEarlyReason) {
        selectedReason = endEarlyReason
    }

    private fun onEndWalkClicked(view: View) {
        //Depending on if it was a custom reason (Other), or a pre-set reason, it won't have the same label
        var reasonToBroadcast = selectedReason?.label
        // For example, a selected reason labelled "Other" while the adapter holds typed text sends
        // that text instead; with no text held, the label "Other" itself is sent.
        if (selectedReason?.label == "Other" && reasonAdapter.otherTextReason != null) {
            reasonToBroadcast = reasonAdapter.otherTextReason
        }
        // If reasons are available but none is chosen, neither branch runs and the click does
        // nothing.
        if (selectedReason != null && reasonToBroadcast != null) {
            NewRelicErrorLogger.logSuccess(
                FeatureLoggingSource.END_EARLY_REASON ,
                "EndServiceEarlyReasonsFragment",
                "onViewCreated.binding.endWalkButton.setOnClickListener",
                "Successfully selected reason",
                "Successfully selected reason"
            )

            // stopWalk is called only when walkId is present, with the activity's own
            // endRequestListener.
            val endRequestListener = (activity as WalkActivity).endRequestListener
            walkId?.let {
                (activity as WalkActivity).stopWalk(
                    it,
                    endRequestListener,
                    reasonToBroadcast
                )
            }
        } else if (reasonsResponse?.cancellationReasons.isNullOrEmpty() && reasonAdapter.listOfReasons
                .isNullOrEmpty()
        ) {
            //Call endwalk service
            val endRequestListener = (activity as WalkActivity).endRequestListener
            // When neither the arguments nor the adapter hold any reasons, the walk is still
            // stopped, with an empty reason string, and the missing list is logged.
            walkId?.let {
                (activity as WalkActivity).stopWalk(
                    it,
                    endRequestListener,
                    ""
                )
            }
            NewRelicErrorLogger.logError(
                FeatureLoggingSource.END_EARLY_REASON,
                "EndServiceEarlyReasonsFragment",
                "onViewCreated.binding.endWalkButton.setOnClickListener",
                "No reasons available",
                "Cancellations reasons could not load"
            )
        }
    }

    /**
     * toggleSoftInput flips the keyboard state, showing it when hidden and hiding it when shown;
     * nothing happens while detached from a context.
     */
    fun toggleKeyBoard() {
        context?.apply {
            (getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager).toggleSoftInput(
                InputMethodManager.SHOW_IMPLICIT,
                0
            )
        }
    }

    companion object {
        const val BUNDLE_TITLE = "title"
        const val BUNDLE_REASONS = "BUNDLE_REASONS"
        const val BUNDLE_WALK_ID = "walk_id"

        /**
         * Each value is stored under the key that onCreateView reads back; the reasons travel as a
         * Gson JSON string rather than as an object.
         */
        fun newInstance(
            walkId: String,
            title: String,
            endReasons: EndServiceEarlyReasonsResponse?
        ): EndServiceEarlyReasonsFragment {
            val args = Bundle()
            args.putString(BUNDLE_WALK_ID, walkId)
            args.putString(BUNDLE_TITLE, title)
            args.putString(BUNDLE_REASONS, GsonInstrumentation.toJson(Gson(), endReasons))
            val fragment = EndServiceEarlyReasonsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
