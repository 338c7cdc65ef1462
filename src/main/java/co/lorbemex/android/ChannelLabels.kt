package co.lorbemex.android

/**
 * The deflection type a channel's label id stands for, by position in [DeflectionType]; id 0 is
 * NONE, no label.
 */
internal object ChannelLabels {
    fun forId(id: Int): String? = DeflectionType.values().getOrNull(id)?.name?.lowercase()
}
