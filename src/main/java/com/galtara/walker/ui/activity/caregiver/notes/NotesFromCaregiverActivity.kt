/*
 * Shows a walker the notes caregivers left for one owner, whose id arrives as an extra in the
 * launching intent. onCreate builds the view, the toolbar and a vertical list. Only when the
 * network is reachable and the id is present does it ask the view model to load notes and observe
 * the notes LiveData; the error LiveData is observed in every case. Each notes update either
 * reveals the empty view, or hides it and installs a fresh adapter over the new list.
 */
package com.galtara.walker.ui.activity.caregiver.notes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.setGone
import app.image.setVisible
import com.galtara.walker.R
import com.galtara.walker.databinding.CaregiverNotesBinding
import com.galtara.walker.model.caregiver.notes.CaregiverNotesItem
import com.galtara.walker.model.viewmodel.caregiver.notes.CaregiverNotesViewModel
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.ui.adapter.caregiver.notes.NotesFromCaregiverItemAdapter
import com.galtara.walker.util.ActionBarUtils
import com.galtara.walker.util.NetworkUtil

class NotesFromCaregiverActivity : BaseActivity() {

    private val viewModel: CaregiverNotesViewModel by viewModels()
    private lateinit var binding: CaregiverNotesBinding
    private var itemAdapter: NotesFromCaregiverItemAdapter? = null
    private var actionBarBinding: ActionBarUtils.WagActionBarViewHolderViewBinding? = null

    companion object {
        private const val ARG_OWNER_ID = "ARG_OWNER_ID"
        /**
         * Starts the screen rather than returning an instance; the owner id travels as a string
         * extra that onCreate reads back.
         */
        fun newInstance(context: Context, ownerId: String) {
            val intent = Intent(context, NotesFromCaregiverActivity::class.java)
                .putExtra(ARG_OWNER_ID, ownerId)
            ContextCompat.startActivity(context, intent, null)
        }
    }

    private fun onNavigationClick(view: View) {
        onBackPressed()
    }

    /**
     * The message itself is ignored; any reported error just reveals the empty view.
     */
    private fun onErrorChanged(errorMessage: String?) {
        binding.emptyView.setVisible()
    }

    private fun onNotesChanged(data: List<CaregiverNotesItem>) {
        if (data.isEmpty()) {
            binding.emptyView.setVisible()
        } else {
            binding.emptyView.setGone()
            // A new adapter is built for each update rather than reusing the one held in
            // itemAdapter.
            itemAdapter = NotesFromCaregiverItemAdapter(data)
            binding.caregiverNotesItems.adapter = itemAdapter
        }
    }

    private fun setupToolbar(){
        val actionBarTitle = getString(R.string.notes_from_caregiver)
        actionBarBinding = ActionBarUtils.setupWithToolbar(
            this,
            actionBarTitle,
            binding.toolbar.root
        )
        actionBarBinding?.toolbar?.setNavigationOnClickListener(::onNavigationClick)
    }

    /**
     * Normalises nullable LiveData values before display: a null list becomes empty and null
     * entries are dropped, so [a, null, b] shows two rows.
     */
    private val notesObserver = Observer<List<CaregiverNotesItem?>?> { notes ->
        onNotesChanged(notes.orEmpty().filterNotNull())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CaregiverNotesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        val ownerUser = intent?.getStringExtra(ARG_OWNER_ID)
        binding.caregiverNotesItems?.apply {
            layoutManager = LinearLayoutManager(
                this@NotesFromCaregiverActivity,
                RecyclerView.VERTICAL,
                false
            )
            // Takes whatever adapter the list already holds, possibly null; onNotesChanged
            // replaces it once notes arrive.
            itemAdapter = binding.caregiverNotesItems?.adapter as NotesFromCaregiverItemAdapter?
        }
        // Without a connection no request is made and no notes observer is attached, so only the
        // alert dialog appears.
        if (NetworkUtil.isNetworkAvailable(this@NotesFromCaregiverActivity)) {
            ownerUser?.let {
                // The walker id comes from stored user data while the owner id comes from the
                // intent; with no owner extra, nothing is requested.
                viewModel.getNotesFromCaregiver(
                    apiClientKotlin = apiClientKotlin,
                    ownerId = it,
                    walkerId = persistentDataManager.getUserId()
                )
                viewModel.notesFromCaregiverLiveData.observe(
                    this@NotesFromCaregiverActivity,
                    notesObserver
                )
            }
        } else {
            showErrorAlertDialog(
                getString(R.string.error_title),
                getString(R.string.error_connection)
            )
        }
        // Registered regardless of the network check, unlike the notes observer above.
        viewModel.errorLiveData.observe(this@NotesFromCaregiverActivity) { errorMessage ->
            onErrorChanged(errorMessage)
        }
    }
}
