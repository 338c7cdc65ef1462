/*
 * Shared base for the earning screens. onCreate creates the instant-pay view model, so subclasses
 * can use it only after calling super.onCreate. It also handles toolbar setup and closes the
 * screen on back or up.
 */
package com.galtara.walker.ui.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.galtara.walker.R
import com.galtara.walker.databinding.WagToolbarBinding
import com.galtara.walker.util.ActionBarUtils
import com.galtara.walker.view_model.WalkerEarningInstantPayViewModel

open class WalkerEarningBaseActivity : BaseActivity() {
    /**
     * Holds the holder returned by setupWithToolbar, and stays null until setToolBarTitle runs.
     */
    private var toolbarHolder: ActionBarUtils.WagActionBarViewHolderViewBinding? = null
    lateinit var walkerEarningInstantPayViewModel: WalkerEarningInstantPayViewModel

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        walkerEarningInstantPayViewModel = ViewModelProvider(this).get(
            WalkerEarningInstantPayViewModel::class.java
        )
    }

    /**
     * The up button is consumed here by returning true, without passing through super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    protected fun setToolBarTitle(title: String, toolbar: WagToolbarBinding) {
        toolbarHolder = ActionBarUtils.setupWithToolbar(this, title, toolbar.root)
    }

    /**
     * Call only after a layout containing R.id.toolbar has been set, because a missing view makes
     * the non-null cast throw.
     */
    fun setupToggle() {
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
