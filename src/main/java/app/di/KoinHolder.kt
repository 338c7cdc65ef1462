/*
 * Holds the KoinApplication; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package app.di

import org.koin.core.KoinApplication

internal object KoinHolder {

    lateinit var koinApp: KoinApplication

}
