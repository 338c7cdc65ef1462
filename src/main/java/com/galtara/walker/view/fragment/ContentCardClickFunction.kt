/*
 * Adapts the feed fragment's content card click handler to an untyped one-argument function that
 * takes a Uri.
 */
package com.galtara.walker.view.fragment

import android.net.Uri
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to [FeedFragment.contentCardClick].
 */
class ContentCardClickFunction(receiver: FeedFragment) : FunctionReferenceImpl(1, receiver, FeedFragment::class.java, "contentCardClick",  "contentCardClick(Landroid/net/Uri;)V", 0), (Any?) -> Any? {
    fun handleContentCardClick(uri: Uri) {
        (receiver as FeedFragment).contentCardClick(uri)
    }

    override fun invoke(p1: Any?) {
        // The cast is to a non-null Uri, so a null or non-Uri argument throws.
        handleContentCardClick(p1 as Uri)
    }

}
