package app.util2

/**
 * Looks up values by key in [valueMap].
 */
abstract class EnumValueLookup(private val valueMap: MutableMap<Any?, Any?>) {
	fun fromValue(value: Any?): Any? = valueMap[value]
	/**
	 * getOrElse also falls back to the default when the key maps to null, not only when it is
	 * missing.
	 */
	fun fromValue(value: Any?, default: () -> Any?): Any? {
		return valueMap.getOrElse(value, default)
	}

	fun fromValue(value: Any?, default: Any?) = valueMap.getOrElse(value, { default })
}
