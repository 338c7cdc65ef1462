/*
 * A second name for ForethoughtListener; both refer to one interface.
 */
package listener

typealias ForethoughtWidgetListener = ForethoughtListener
