/*
 * Result of checking an index against its bounds: within them, below them or above them.
 */
package app.util2

enum class IndexCheckResult {
	VALID,
	TOO_SMALL,
	TOO_LARGE
}
