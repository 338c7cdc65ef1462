/*
 * Shows one owner's caregiver notes, grouped by tag into tabs, and lets the user flip their up
 * vote on a note when voting is allowed. createIntent packs the owner id, the voting flag, a
 * pass-through bundle and an in-app review flag, and onCreate reads them back under the same keys.
 * Each notes emission from the view model is split into general, triggers, parking and other lists
 * held in fields. Tab callbacks then swap the matching list into the adapter. A vote changes the
 * note object in place, so the change survives tab switches until the next emission replaces the
 * lists.
 */
package com.galtara.walker.ui.activity.caregiver.notes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.galtara.walker.R
import com.galtara.walker.databinding.CaregiverNotesWithVotingBinding
import com.galtara.walker.model.caregiver.notes.CaregiverNotesItem
import com.galtara.walker.model.viewmodel.caregiver.notes.CaregiverNotesViewModel
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.ui.activity.WalkNotesActivity
import com.galtara.walker.util.ActionBarUtils
import app.image.setGone

class CaregiverNotesWithVoting : BaseActivity(), TabLayout.OnTabSelectedListener {
    companion object {
        const val OWNER_ID = "OWNER_ID"

        const val ALLOW_VOTING = "ALLOW_VOTING"
        /**
         * These strings are both the note tag values and the tab labels, and showNotesForTab
         * relies on a tab's text matching a tag exactly.
         */
        const val GENERAL = "general"
        const val TRIGGERS = "triggers"
        const val PARKING = "parking"
        const val OTHER = "other"

        fun createIntent(
            context: Context,
            ownerId: String,
            allowVoting: Boolean = false,
            bundle: Bundle = Bundle(),
            shouldRequestInAppReview: Boolean = false
        ): Intent {
            // The "bundle" key and the review-flag key are plain literals, and onCreate must read
            // them back with the same spelling.
            return Intent(context, CaregiverNotesWithVoting::class.java).putExtras(Bundle().apply {
                putString(OWNER_ID, ownerId)

                putBundle("bundle", bundle)
                putBoolean(ALLOW_VOTING, allowVoting)
                putBoolean(
                    "EXTRA_SHOULD_REQUEST_PLAY_STORE_IN_APP_REVIEW_POST_SERVICE",
                    shouldRequestInAppReview
                )
            })
        }
    }

    private val viewModel by viewModels<CaregiverNotesViewModel>()
    private lateinit var binding: CaregiverNotesWithVotingBinding
    private var toolbarBinding: ActionBarUtils.WagActionBarViewHolderViewBinding? = null

    private var ownerId: String? = null
    private var allowVoting: Boolean = false
    private var skipAdapterUpdate = false
    private lateinit var adapter: NotesWithVotingAdapter
    private var generalNotes: List<CaregiverNotesItem> = emptyList()
    private var parkingNotes: List<CaregiverNotesItem> = emptyList()
    private var triggersNotes: List<CaregiverNotesItem> = emptyList()
    private var otherNotes: List<CaregiverNotesItem> = emptyList()
    private var intentBundle: Bundle = Bundle()
    private var shouldRequestInAppReview: Boolean = false

    /**
     * Updates the note at once instead of waiting for a server result. For example, an up-voted
     * note with score 3 triggers a downVote call and becomes score 2, not up-voted. A note whose
     * isUpVoted is null matches neither branch, so its vote and score stay unchanged, though the
     * row still redraws.
     */
    internal fun noteVote(note: CaregiverNotesItem?, position: Int) {
        if (allowVoting && note != null) {
            val uuid = note.uuid
            if (uuid != null) {
                if (note.isUpVoted == true) {
                    viewModel.downVote(apiClientKotlin, persistentDataManager.userId, uuid)
                    note.score--
                    note.isUpVoted = false
                } else if (note.isUpVoted == false) {
                    viewModel.upVote(apiClientKotlin, persistentDataManager.userId, uuid)
                    note.score++
                    note.isUpVoted = true
                }
                adapter.notifyItemChanged(position)
            }
        }
    }

    private fun onDoneClicked(view: View) {
        startActivity(
            WalkNotesActivity.createIntent(
                this, intentBundle, shouldRequestInAppReview
            )
        )
    }

    /**
     * A null tab, or a label matching no constant, leaves the adapter's current list in place.
     */
    private fun showNotesForTab(tab: TabLayout.Tab?) {
        when (tab?.text) {
            GENERAL -> adapter.update(generalNotes)
            PARKING -> adapter.update(parkingNotes)
            TRIGGERS -> adapter.update(triggersNotes)
            OTHER -> adapter.update(otherNotes)
        }
    }

    private fun onNavigationClicked(view: View) {
        onBackPressed()
    }

    private fun setUpRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.notesRecyclerView.layoutManager = layoutManager
        binding.notesRecyclerView.adapter = adapter
    }

    private fun setupToolbar() {
        toolbarBinding = ActionBarUtils.setupWithToolbar(
            this, getString(R.string.notes_from_caregiver), binding.toolbar.root
        )
        toolbarBinding?.toolbar?.setNavigationOnClickListener {
            onNavigationClicked(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CaregiverNotesWithVotingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()

        ownerId = intent.getStringExtra(OWNER_ID)
        allowVoting = intent.getBooleanExtra(ALLOW_VOTING, false)
        // The adapter must exist before setUpRecyclerView and the observer, since both use the
        // lateinit field.
        adapter = NotesWithVotingAdapter(::noteVote, allowVoting)

        intentBundle = intent.getBundleExtra("bundle") ?: Bundle()
        shouldRequestInAppReview = intent.getBooleanExtra(
            "EXTRA_SHOULD_REQUEST_PLAY_STORE_IN_APP_REVIEW_POST_SERVICE", false
        )
        // rv setup
        setUpRecyclerView()

        // Every emission rebuilds all four lists from scratch. A null list gives four empty lists.
        viewModel.notesFromCaregiverLiveData.observe(this) { notes ->
            generalNotes = notes.orEmpty().filterNotNull().filter { it?.tag == GENERAL }

            // This pushes the general list directly. The first tab is added before the tab
            // listener is attached, so no selection callback shows that list.
            if (skipAdapterUpdate.not()) {
                adapter.update(generalNotes)
            }

            parkingNotes = notes.orEmpty().filterNotNull().filter { it?.tag == PARKING }
            triggersNotes = notes.orEmpty().filterNotNull().filter { it?.tag == TRIGGERS }
            // Notes with a null tag also land here, because null is never in the list.
            otherNotes = notes.orEmpty().filterNotNull().filter { it?.tag !in listOf(GENERAL, TRIGGERS, PARKING) }
            // LiveData delivers only once the activity is started, after onCreate has run. So the
            // other tab, when present, comes after the three fixed tabs.
            if (otherNotes.isNotEmpty()) {
                binding.notesTabLayout.addTab(binding.notesTabLayout.newTab().setText(OTHER))
            }
        }
        // With no owner id in the intent, nothing is requested and all lists stay empty.
        ownerId?.also {
            viewModel.getUnFilteredNoted(apiClientKotlin, it, persistentDataManager.userId)
        }
        // tabs setup
        binding.notesTabLayout.addTab(binding.notesTabLayout.newTab().setText(GENERAL))
        binding.notesTabLayout.addTab(binding.notesTabLayout.newTab().setText(TRIGGERS))
        binding.notesTabLayout.addTab(binding.notesTabLayout.newTab().setText(PARKING))
        binding.notesTabLayout.addOnTabSelectedListener(this)
        // The done button only appears when voting is allowed. It opens the walk notes screen with
        // the pass-through bundle and review flag.
        if (allowVoting) {
            binding.doneButton.setOnClickListener { onDoneClicked(it) }
        } else {
            binding.doneButton.setGone()
            binding.lineView.setGone()
        }
    }

    /**
     * Reselecting a tab shows its list again, which brings in any lists rebuilt by a newer
     * emission.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
        showNotesForTab(tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

    override fun onTabSelected(tab: TabLayout.Tab?) {
        showNotesForTab(tab)
    }
}
