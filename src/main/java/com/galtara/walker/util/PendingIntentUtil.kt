/*
 * Chooses PendingIntent flags by SDK level. From Android 12 (S), which requires an explicit
 * mutability flag, each helper returns FLAG_IMMUTABLE with FLAG_UPDATE_CURRENT, and the one-shot
 * helper adds FLAG_ONE_SHOT.
 */
package com.galtara.walker.util

import android.app.PendingIntent
import android.os.Build

fun getPendingIntentFlag() =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_CANCEL_CURRENT

fun getPendingIntentFlagUpdateCurrent() =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT

fun getPendingIntentFlagOneShot() =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
