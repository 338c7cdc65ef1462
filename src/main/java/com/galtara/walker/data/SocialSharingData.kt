/*
 * Describes one sharing target by resource ids, package name and UTM name, plus a mutable enabled
 * flag and list of resolved activities.
 */
package com.galtara.walker.data

import android.content.pm.ResolveInfo

data class SocialSharingData(
    val name: Int,
    val packageName: String,
    val icon: Int,
    val utmName: String,
    var enabled: Boolean = false,
    var resolveInfo: List<ResolveInfo> = ArrayList()
)
