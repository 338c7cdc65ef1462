/*
 * Classifies an index as too large, too small or valid for the list.
 */
package app.util2

fun List<*>.validateIndex(i: Int): IndexCheckResult =
	if (i >= size) {
		IndexCheckResult.TOO_LARGE
	} else {
		if (i < 0) {
			IndexCheckResult.TOO_SMALL
		} else {
			IndexCheckResult.VALID
		}
	}
