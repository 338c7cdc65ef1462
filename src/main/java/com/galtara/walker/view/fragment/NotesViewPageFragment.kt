/*
 * Shows one walk's notes, training notes, overnight dog notes and owner service preferences on a
 * single page, and hides each section that has nothing to show. The data object travels wrapped in
 * the fragment arguments from newInstance, is unwrapped in onCreate, and is read by the bind
 * methods that onViewCreated calls. The view binding exists only between onCreateView and
 * onDestroyView, and notesBinding throws when it is read outside that span. The walk type decides
 * two things: the overnight check hides the general walk notes, and the sitting or boarding check
 * controls the preferences header and list.
 */
package com.galtara.walker.view.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.image.setGone
import app.image.setVisible
import com.galtara.walker.R
import com.galtara.walker.adapters.OvernightOwnerPreferenceAdapter
import com.galtara.walker.databinding.FragmentViewpageNotesBinding
import com.galtara.walker.model.htgi.WalkNotesAndAccessObject
import com.galtara.walker.ui.fragment.BaseFragment
import com.galtara.walker.view_model.BookedType
import com.galtara.walker.view_model.TaskType
import org.parceler.Parcels

class NotesViewPageFragment : BaseFragment() {

    private var binding: FragmentViewpageNotesBinding? = null

    /**
     * Assigned only when arguments exist, so a fragment created without newInstance throws on
     * first use in onViewCreated.
     */
    private lateinit var walkNotesAndAccess: WalkNotesAndAccessObject
    private val notesBinding
        get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The key must match the one written in newInstance, or the lookup yields nothing to
            // unwrap.
            walkNotesAndAccess =
                Parcels.unwrap(it.getParcelable<Parcelable>("walk_access_notes")) as WalkNotesAndAccessObject
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentViewpageNotesBinding.inflate(inflater, container, false)
        return notesBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment instance itself may outlive it, as it can
        // in a pager.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindWalkNotes()
        bindTrainingNotes()

        bindOvernightDogNotes()
        bindOvernightPreferencesHeader()
        setupOwnerPreferences()
    }

    private fun setupOwnerPreferences() {
        // The list shows only when both hold: a sitting or boarding type and at least one
        // preference. A null or empty list hides it even for sitting.
        if (isSittingOrBoarding() && !walkNotesAndAccess.ownerPreferences.isNullOrEmpty()) {

            val adapter = OvernightOwnerPreferenceAdapter()
            notesBinding.ownerServicePreferencesRecyclerView.adapter = adapter
            // The adapter is attached first, so the list update reaches a RecyclerView that is
            // already bound to it.
            adapter.updateOwnerPreferenceList(walkNotesAndAccess.ownerPreferences)

            notesBinding.ownerServicePreferencesRecyclerView.setVisible()
        } else
            notesBinding.ownerServicePreferencesRecyclerView.setGone()
    }


    private fun bindWalkNotes() {

        // A null walkTypeId leaves bookedType null, and the walk notes stay visible. An id that
        // BookedType does not recognise maps to NONE.
        val bookedType = walkNotesAndAccess.walkTypeId?.toInt()?.let {
            BookedType.fromValue(it, BookedType.NONE)
        }
        if (bookedType != null && bookedType.isOvernight()) {
            notesBinding.notesTitleTextView.setGone()
            notesBinding.notesContentTextView.setGone()
        } else {

            notesBinding.notesContentTextView.text = walkNotesAndAccess.walkNotes
            with(notesBinding.notesTitleTextView) { setVisible() }
            with(notesBinding.notesContentTextView) { setVisible() }
        }

    }

    private fun bindOvernightDogNotes() {

        // Whitespace-only notes such as "  " count as empty and hide both the title and the
        // content.
        if (walkNotesAndAccess.overnightDogNotes.trim().isEmpty() || walkNotesAndAccess.overnightDogNotes.isBlank()
        ) {

            with(notesBinding.overnightNoteTextView) { setGone() }
            with(notesBinding.overnightNoteContentTextView) { setGone() }

        } else {
            with(notesBinding.overnightNoteTextView) { setVisible() }
            with(notesBinding.overnightNoteContentTextView) { setVisible() }
            notesBinding.overnightNoteContentTextView.text = walkNotesAndAccess.overnightDogNotes

        }
    }

    private fun bindOvernightPreferencesHeader() {
        // Only sitting and boarding ids get header text. Any other id, null included, hides the
        // header.
        when (walkNotesAndAccess.walkTypeId) {
            TaskType.SITTING.id -> notesBinding.overnightPreferencesHeader.text =
                getString(R.string.sitting_preferences)
            TaskType.BOARDING.id -> notesBinding.overnightPreferencesHeader.text =
                getString(R.string.boarding_preferences)
            else -> {
                with(notesBinding.overnightPreferencesHeader) { setGone() }
            }
        }
    }

    private fun isSittingOrBoarding(): Boolean {
        return walkNotesAndAccess.walkTypeId == TaskType.SITTING.id || walkNotesAndAccess.walkTypeId == TaskType.BOARDING.id

    }

    private fun bindTrainingNotes() {

        // Only a truly empty string hides this section, so training notes of " " still show a
        // blank section.
        if (walkNotesAndAccess.trainingNotes.isNotEmpty()) {

            with(notesBinding.notesTrainingTextView) { setVisible() }
            with(notesBinding.notesTrainingContentTextView) { setVisible() }
            notesBinding.notesTrainingContentTextView.text = walkNotesAndAccess.trainingNotes

        } else {
            with(notesBinding.notesTrainingTextView) { setGone() }
            with(notesBinding.notesTrainingContentTextView) { setGone() }
        }
    }

    companion object {
        /**
         * Wraps the object with Parceler so that it survives in the arguments Bundle when the
         * fragment is recreated.
         */
        fun newInstance(walkNotesAndAccess: WalkNotesAndAccessObject): NotesViewPageFragment =
            NotesViewPageFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        "walk_access_notes",
                        Parcels.wrap(walkNotesAndAccess)
                    )
                }
            }
    }

}
