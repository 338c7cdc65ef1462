/*
 * Provides the shared screen for editing one profile field. onCreate inflates the layout binding,
 * and a subclass then calls setToolBarTitle and setAdapter to fill in the toolbar and a vertical
 * checkbox list. Both calls read binding, so they are only valid after this class's onCreate has
 * run. The toolbar's navigation arrow leads to onBackPressed.
 */
package com.galtara.walker.ui.activity.editprofilefields

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.galtara.walker.R
import com.galtara.walker.databinding.ActivityEditProfileFieldBinding
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.util.ActionBarUtils
import com.galtara.walker.view_model.NewWalkerProfileViewModel

abstract class EditProfileFieldActivity : BaseActivity() {

    val newWalkerProfileViewModel: NewWalkerProfileViewModel by viewModels()
    /**
     * Null until setAdapter runs; subclasses read its data to find which boxes are checked.
     */
    var adapter: EditProfileFieldCheckBoxAdapter? = null
    var toolBarViewHolder: ActionBarUtils.WagActionBarViewHolderViewBinding? = null
    lateinit var binding: ActivityEditProfileFieldBinding

    /**
     * Replaces any earlier adapter and re-wires the list, so calling it twice shows only the
     * newest items.
     */
    fun setAdapter(data: List<EditProfileCheckBoxItem>) {
        adapter = EditProfileFieldCheckBoxAdapter(data)
        setUpRecyclerView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditProfileFieldBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun setToolBarTitle(title: String) {
        toolBarViewHolder = ActionBarUtils.setupWithToolbar(
            this,
            title,
            binding.toolbar.root
        )
        setupToolBar()
    }

    /**
     * Open so that a subclass can place extra adapters around adapter in the same list.
     */
    protected open fun setUpRecyclerView() {
        binding.editCheckBoxRecyclerView.layoutManager =
            LinearLayoutManager(this).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        binding.editCheckBoxRecyclerView.adapter = adapter
    }

    @SuppressLint("RestrictedApi")
    override fun setupToolBar() {
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.android_flavor_green_back_arrow)
        toolBarViewHolder?.toolbar?.setNavigationOnClickListener { onBackNavigationClick(this) }
    }

    private fun onBackNavigationClick(editProfileFieldActivity: EditProfileFieldActivity) {
        this.onBackPressed()
    }
}
