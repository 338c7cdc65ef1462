/*
 * Shows a lockbox photo with rounded corners, loaded by Glide from a URL passed in the intent,
 * above a policy text that opens a link in a Custom Tab. The URL is read from a nested "bundle"
 * extra under the URL key. If that extra or key is missing, photoUrl keeps its initial value.
 */
package com.galtara.walker.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.galtara.walker.GlideApp
import com.galtara.walker.R
import com.galtara.walker.databinding.ActivityLockboxPhotoBinding
import com.galtara.walker.ui.activity.ActionBarActivity
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class LockBoxPhotoActivity : ActionBarActivity() {
    private lateinit var binding: ActivityLockboxPhotoBinding
    private var photoUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLockboxPhotoBinding.inflate(layoutInflater)

        intent.getBundleExtra("bundle")?.let { bundle ->
            bundle.getString(URL)?.let { photoUrl = it }
        }

        setContentView(binding.root)

        // RoundedCorners takes its radius in pixels, so the corners are 15 px whatever the screen
        // density.
        GlideApp.with(this)
            .load(photoUrl)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(15)))
            .into(binding.lockBoxPhotoImageView)

        setupPolicyText()
    }

    private fun setupPolicyText() {
        val spannableString = SpannableString(getString(R.string.home_access_policy))
        // Colors from character index 44 to the end; setSpan throws if the policy string is
        // shorter than 44 characters.
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.wag_green)), 44, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.homeAccessPolicyTextView.text = spannableString

        binding.homeAccessPolicyTextView.setOnClickListener {
            val url = getString(R.string.home_access_policy_link)
            val builder = CustomTabsIntent.Builder()
            // Any failure to launch the link, for example when no app can open it, is caught and
            // shown as an error dialog instead of crashing.
            try {
                builder.build().launchUrl(this, Uri.parse(url))
            } catch (e: Exception) {
                showErrorAlertDialog(getString(R.string.error_title), getString(R.string.retry, "1018-1"))
            }
        }
    }

    companion object {
        const val URL = "url"
        const val TAG = "LockBoxPhotoActivity"
    }
}
