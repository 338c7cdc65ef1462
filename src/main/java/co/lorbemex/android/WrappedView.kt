package co.lorbemex.android

/**
 * Holds an EndCallView in a single read-only property and adds no behaviour.
 */
internal class WrappedView(val view: EndCallView)
