/*
 * Keeps, per interface, a list of registered implementations guarded by this object's lock.
 * Registering an instance drops any earlier one of the same concrete class and appends the new
 * one, so provideEntryPoint returns the last registration. When nothing is registered,
 * provideEntryPoint falls back to a fixed built-in for five interfaces. For any other interface,
 * including CallTransportFactory, it throws IllegalStateException.
 */
package co.lorbemex.android.modulemanager

import co.lorbemex.android.modulemanager.entrypoints.call.CallTransportFactory
import co.lorbemex.android.modulemanager.entrypoints.chat.ChatTransportFactory
import co.lorbemex.android.modulemanager.entrypoints.chat.DefaultChatTransportFactory
import co.lorbemex.android.modulemanager.entrypoints.cobrowse.Cobrowse
import co.lorbemex.android.modulemanager.entrypoints.configuration.Configuration
import co.lorbemex.android.modulemanager.entrypoints.log.Logger
import co.lorbemex.android.modulemanager.entrypoints.ui.UjetUI

/**
 * Registry of the entry points that modules register; an interface nothing registered answers
 * with its built-in placeholder.
 */
object EntryPointFactory {
    private val entryPoints = LinkedHashMap<Class<*>, MutableList<Any>>()

    @JvmStatic
    @Synchronized
    fun <T : Any> registerEntryPoint(type: Class<T>, entryPoint: T) {
        val list = entryPoints.getOrPut(type) { mutableListOf() }
        // An instance of the same concrete class replaces the old one, while different classes for
        // one interface coexist.
        list.removeAll { it.javaClass == entryPoint.javaClass }
        list.add(entryPoint)
    }

    @JvmStatic
    @Synchronized
    fun <T : Any> provideEntryPoints(type: Class<T>): List<T> {
        // map builds a new list, so callers cannot change the registry through it.
        return entryPoints[type].orEmpty().map { type.cast(it)!! }
    }

    @JvmStatic
    fun <T : Any> provideEntryPoint(type: Class<T>): T {
        // Not synchronized itself; it works on the copy that provideEntryPoints returns.
        provideEntryPoints(type).lastOrNull()?.let { return it }
        val default: Any = when (type) {
            Cobrowse::class.java -> Cobrowse.defaultImplementation
            Configuration::class.java -> Configuration.defaultImplementation
            UjetUI::class.java -> UjetUI.defaultImplementation
            Logger::class.java -> Logger
            ChatTransportFactory::class.java -> DefaultChatTransportFactory
            else -> throw IllegalStateException("No entry point registered for " + type.name)
        }
        return type.cast(default)!!
    }

    @JvmStatic
    fun hasChatEntryPoint(): Boolean = provideEntryPoints(ChatTransportFactory::class.java).isNotEmpty()

    @JvmStatic
    fun hasCallEntryPoint(): Boolean = provideEntryPoints(CallTransportFactory::class.java).isNotEmpty()
}
