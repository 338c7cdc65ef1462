/*
 * Wraps a list of YearlyEarningsResponse, and @Parcelize generates the Parcelable code for it.
 */
package com.galtara.walker.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AnnualEarningResponse(
    val annualEarnings: List<YearlyEarningsResponse>
) : Parcelable
