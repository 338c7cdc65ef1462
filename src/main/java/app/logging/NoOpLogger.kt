/*
 * Logger whose log discards every message that passes the check.
 */
package app.logging

import org.koin.core.logger.Level

class NoOpLogger : LevelLogger(minLevel = Level.NONE) {
    override fun log(
        level: Level,
        msg: String,
    ) {
    }
}
