package co.lorbemex.android.modulemanager

/**
 * A module's entry: registers the module's entry points with [EntryPointFactory].
 */
interface Configurable {
    fun configure(configurationsMap: Map<String, Any?>)
}
