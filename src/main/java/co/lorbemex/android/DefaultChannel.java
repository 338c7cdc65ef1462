/*
 * Empty Channel subclass with no members of its own; it differs from Channel only by its type.
 */
package co.lorbemex.android;

import co.lorbemex.android.clean.entity.menu.channel.Channel;

public final class DefaultChannel extends Channel {

}
