/*
 * Extension functions that turn a Schedule's dates, daycare windows and payout into display
 * strings using Android resources.
 */
package com.galtara.walker.model.viewmodel.feedModel

import android.content.Context

import com.galtara.walker.R
import com.galtara.walker.view.item.duration

import app.image.getPluralString
import app.image.joinDateLabels

/**
 * Chooses the training or walk plural resource and passes the number of dates as the count; null
 * dates count as 0.
 */
fun Schedule.datePaymentFormatStr(context: Context, isTraining: Boolean) =
    context.resources.getPluralString(
        if (isTraining) R.plurals.training_requesting_data_plural
        else R.plurals.walk_requesting_data_plural,
        dates?.size ?: 0
    )

/**
 * Null dates are replaced with an empty list before joining.
 */
fun Schedule.datesStr(context: Context) =
    context.resources.joinDateLabels(dates ?: mutableListOf())


/**
 * A missing daycare gives duration(0, 0).
 */
fun Schedule.durationStartStr() = duration(
    daycare?.startWindowStartHour ?: 0,
    daycare?.startWindowEndHour ?: 0
)

fun Schedule.durationEndStr() = duration(
    daycare?.endWindowStartHour ?: 0,
    daycare?.endWindowEndHour ?: 0
)

/**
 * Inserts payoutPerWalk into the resource format; the next function uses the tip-inclusive
 * resource instead.
 */
fun Schedule.payoutStr(context: Context) = String.format(
    context.getString(R.string.taskCardEarnFraction),
    payoutPerWalk
)

fun Schedule.payoutStrTipIncl(context: Context) = String.format(
    context.getString(R.string.payment_tip_fraction_currency_incl_tip),
    payoutPerWalk
)
