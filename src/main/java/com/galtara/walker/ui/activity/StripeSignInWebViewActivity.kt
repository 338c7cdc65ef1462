/*
 * Specialises WebViewActivity for Stripe sign-in. The factory stores the URL and title under the
 * "url" and "title" extras. The options menu shows a troubleshoot item that loads HELP_URL through
 * webViewLoadUrl, and other items go to the superclass.
 */
package com.galtara.walker.ui.activity

import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import com.galtara.walker.R

class StripeSignInWebViewActivity : WebViewActivity() {
    companion object {
        /**
         * StripeConnectWebViewActivity's troubleshoot item also loads this URL.
         */
        const val HELP_URL = "https://help.company.example/t/83hx0mp"

        @JvmStatic
        fun  createStripeSignInIntent(context: Context?, urlString: String?, titleString:String?): Intent {
            val intent = Intent(context, StripeSignInWebViewActivity::class.java)
                .putExtra("url", urlString)
                .putExtra("title", titleString)
            return intent
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.walks_menu, menu)

        val deleteItem = menu.findItem(R.id.stripe_troubleshoot_icon)
        deleteItem.isVisible = true

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.stripe_troubleshoot_icon) {
            webViewLoadUrl(HELP_URL)
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
