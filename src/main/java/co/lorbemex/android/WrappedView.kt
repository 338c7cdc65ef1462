package co.lorbemex.android

/**
 * Holds a CallView4 in a single read-only property and adds no behaviour.
 */
internal class WrappedView(val view: CallView4)
