/*
 * Holds one shared instance for each checklist item class, keyed by that class; getAction casts
 * whatever it finds to the requested type without checking.
 */
package co.lorbemex.android

internal object SmartActionsFactory {

    val actions = hashMapOf<Class<out ChecklistItem>, ChecklistItem>(
        VerificationCache::class.java to VerificationCache(),
        PhotoSmartAction::class.java to PhotoSmartAction(),
        VideoSmartAction::class.java to VideoSmartAction(),
        TextSmartAction::class.java to TextSmartAction()
    )

    @Suppress("UNCHECKED_CAST")
    fun <T : ChecklistItem> getAction(clazz: Class<T>): T = actions[clazz] as T
}
