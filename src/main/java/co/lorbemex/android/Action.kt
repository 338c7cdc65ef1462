package co.lorbemex.android

/**
 * A callback run when a dialog is dismissed.
 */
typealias Action = () -> Unit
