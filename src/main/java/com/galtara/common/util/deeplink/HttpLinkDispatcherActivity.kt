/*
 * Adds nothing to LinkDispatcherActivity, and its onCreate only calls through to it.
 */
package com.galtara.common.util.deeplink

import android.os.Bundle

class HttpLinkDispatcherActivity : LinkDispatcherActivity()  {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
