/*
 * Lets any lifecycle owner observe LiveData with a plain lambda, registered against that owner's
 * lifecycle.
 */
@file:JvmName("FeedBaseFragmentKt")

package com.galtara.walker.view.fragment

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T, L: LiveData<T>> LifecycleOwner.observe(liveData: L, body: (T?) -> Unit) =
        liveData.observe(this, Observer(body))
