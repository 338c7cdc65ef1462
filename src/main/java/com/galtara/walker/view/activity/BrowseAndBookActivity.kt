/*
 * Shows a screen built from its view binding and reports a choice back to the activity that
 * launched it. Closing acts like Back, while the update-setting button returns RESULT_OK with
 * EXTRA_GOTO_SETTINGS set to true and then finishes.
 */
package com.galtara.walker.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.galtara.walker.databinding.ActivityBrowseAndBookBinding
import com.galtara.walker.ui.activity.BaseActivity

class BrowseAndBookActivity : BaseActivity() {


    private lateinit var binding: ActivityBrowseAndBookBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrowseAndBookBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // closeIcon is nullable in the binding, so the listener is attached only when the inflated
        // layout contains that view.
        binding.closeIcon?.run { setOnClickListener { onBackPressed() } }

        binding.updateSetting.setOnClickListener {
            val data = Intent()
            // Only this path sets the extra, so a Back press returns no data.
            data.putExtra(EXTRA_GOTO_SETTINGS, true)
            setResult(RESULT_OK, data)
            finish()
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, BrowseAndBookActivity::class.java)
        }

        /**
         * Starts without options, so the caller never receives the settings result from this path.
         */
        fun newInstance(context: Context) {
            ContextCompat.startActivity(context, createIntent(context), null)
        }

        const val EXTRA_GOTO_SETTINGS = "extra_goto_settings"
        const val BROWSE_AND_BOOK_TAKE_OVER_REQUEST_CODE = 12001
    }
}
