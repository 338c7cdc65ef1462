/*
 * Filters log messages against a minimum Koin Level. Subclasses only write output in log. The
 * helper methods call isLoggable first and skip any level that is not enabled.
 */
package app.logging

import org.koin.core.logger.Level

abstract class LevelLogger(
    private val minLevel: Level,
) {
    /**
     * Compares Level by enum declaration order, so a message passes when its level is at or above
     * minLevel.
     */
    fun isLoggable(lvl: Level): Boolean = minLevel <= lvl

    abstract fun log(
        level: Level,
        msg: String,
    )

    public fun logIfEnabled(
        level: Level,
        msg: String,
    ): Unit {
        if (isLoggable(level)) {
            log(level, msg)
        }
    }

    /**
     * The lambda runs only after the level passes, so a disabled level never builds its string.
     */
    fun logLazy(
        level: Level,
        msgLazy: () -> String,
    ): Unit {
        if (isLoggable(level)) {
            log(level, msgLazy())
        }
    }

    fun debug(msg: String) {
        logIfEnabled(Level.DEBUG, msg)
    }

    fun error(msg: String) {
        logIfEnabled(Level.ERROR, msg)
    }

    fun info(msg: String) {
        logIfEnabled(Level.INFO, msg)
    }

    fun warn(msg: String) {
        logIfEnabled(Level.WARNING, msg)
    }
}
