package app.util2

/**
 * Looks up values by key in [valueMap].
 */
abstract class EnumValueLookup<K, V>(private val valueMap: Map<K, V>) {
	fun fromValue(value: K): V? = valueMap[value]
	/**
	 * getOrElse also falls back to the default when the key maps to null, not only when it is
	 * missing.
	 */
	fun fromValue(value: K, default: () -> V): V {
		return valueMap.getOrElse(value, default)
	}

	fun fromValue(value: K, default: V) = valueMap.getOrElse(value, { default })
}
