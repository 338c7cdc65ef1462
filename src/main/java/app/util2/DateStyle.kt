/*
 * Three date display lengths, ordered from FULL to SHORT.
 */
package app.util2

enum class DateStyle {
	FULL,
	MEDIUM,
	SHORT
}
