/*
 * Holds a closable screen, exposed to Java as a plain field.
 */
package co.lorbemex.android

class ViewPresenter(@JvmField val view: ClosableScreen)
