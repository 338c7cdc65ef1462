/*
 * Loads each listed configurator class by name and configures those present, in list order, with
 * the same map. A class that is missing or cannot be linked or instantiated is skipped without a
 * trace.
 */
package co.lorbemex.android.modulemanager

/**
 * Finds the modules present in the build by their configurator's class name and configures each.
 */
object ModuleManager {
    private val configurators = listOf(
        "co.lorbemex.android.twilio_call.TwilioCallConfigurator",
        "co.lorbemex.android.twilio_chat.TwilioChatConfigurator",
        "co.lorbemex.android.ui.UIConfigurator"
    )

    @JvmStatic
    fun configure(configurationsMap: Map<String, Any?>) {
        for (name in configurators) {
            val configurable = try {
                Class.forName(name).getDeclaredConstructor().newInstance() as Configurable
            } catch (e: ReflectiveOperationException) {
                continue
            } catch (e: LinkageError) {
                continue
            }
            // An exception thrown inside configure is not caught, and it stops the remaining
            // configurators.
            configurable.configure(configurationsMap)
        }
    }
}
