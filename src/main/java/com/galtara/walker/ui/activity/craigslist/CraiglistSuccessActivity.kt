/*
 * Shows the confirmation after an ad is created and decides where the OK button leads. The choice
 * rests on a flag read from DrawerActivity. When the flag is set, the code clears it and opens the
 * home screen; otherwise this screen just closes.
 */
package com.galtara.walker.ui.activity.craigslist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.galtara.walker.databinding.CraiglistPromoSuccessBinding
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.ui.activity.DrawerActivity

class CraiglistSuccessActivity : BaseActivity() {

    private lateinit var binding: CraiglistPromoSuccessBinding

    private fun setupClickListeners() {
        binding.craiglistOk.setOnClickListener { onOkClick(it) }
    }

    private fun onOkClick(view: View) {
        // The flag is cleared before navigating so that it does not still read true on a later
        // visit unless it is set again.
        if (DrawerActivity.isPromoteClickedFromDrawer()) {
            DrawerActivity.setPromoteClickedFromDrawer(false)
            startActivity(DrawerActivity.createIntent(this, DrawerActivity.FragmentEnum.HOME))
            finish()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CraiglistPromoSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupClickListeners()
    }

    companion object {
        fun newInstance(context: Context) {
            ContextCompat.startActivity(context, Intent(context, CraiglistSuccessActivity::class.java), null)
        }
    }
}
