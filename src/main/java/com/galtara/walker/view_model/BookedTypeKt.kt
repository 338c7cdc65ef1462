/*
 * Turns a numeric booked-type id into user-facing text and flags via the BookedType enum. Most
 * helpers go through resolveTypeString, which finds the matching entry, picks a string resource
 * from it and falls back to the generic service string when the id matches nothing.
 */
@file:JvmName("BookedTypeKt")

package com.galtara.walker.view_model

import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import app.image.getPluralString
import app.util2.HtmlFormatter
import com.galtara.walker.R
import com.galtara.walker.model.Walk
import com.galtara.walker.ui.component.RoundedBackgroundSpan
import java.util.Locale

/**
 * The selector and getString run only when fromValue finds an entry, so an unknown id skips both
 * and yields the service string.
 */
private fun resolveTypeString(typeId: Int, context: Context, block: (BookedType) -> Int) = BookedType.fromValue(typeId)?.let { block(it) }?.run(context::getString) ?: context.getString(R.string.service)

fun getBookedTypeFullName(context: Context, typeId: Int): String {
    return resolveTypeString(typeId, context) { it.typeNameFullId}
}

fun getBookedTypeName(context: Context, typeId: Int): String {
    return resolveTypeString(typeId, context) { it.typeNameId}
}

fun getBookedTypeNameLowercase(context: Context, typeId: Int): String {
    return getBookedTypeName(context, typeId).lowercase(Locale.getDefault())
}

fun getBookedTypeTitle(context: Context, typeId: Int): String {
    return resolveTypeString(typeId, context) { it.taskType.titleResId}
}

fun BookedType?.getTaskDescription(activity: Activity, dogCount: Int): SpannableStringBuilder {

    val builder = SpannableStringBuilder()

    builder.append(activity.getString(R.string.you_are_))
    // A null receiver reads as NONE, so the sentence is still built.
    builder.append(activity.getString((this ?: BookedType.NONE).inProgressId))
    builder.append(" ")
    // Order matters: the spanned count sits between the in-progress text and a plural noun that
    // has no count of its own, so 3 renders as the highlighted 3 followed by the plural form.
    HtmlFormatter.appendWithSpan(builder, dogCount.toString()) { RoundedBackgroundSpan(activity) }
    builder.append(activity.resources.getPluralString(R.plurals._dog_no_count_plural, dogCount))

    return builder
}

fun BookedType?.isCare(): Boolean {
    return this?.taskType?.type == TaskSubType.CARE
}

fun Walk?.toBookedType(): BookedType {
    return this?.walkData?.let { BookedType.fromValue(it.walkTypeId) } ?: BookedType.NONE
}

fun skipTooEarlyCheckIfTestWalk(scheduleTypeId: Int): Boolean {
    return BookedType.fromValue(scheduleTypeId) == BookedType.TEST
}

fun walkLength(scheduleTypeId: Int): Int {
    // Unknown ids give 0 instead of null.
    return BookedType.fromValue(scheduleTypeId)?.walkLength() ?: 0
}
