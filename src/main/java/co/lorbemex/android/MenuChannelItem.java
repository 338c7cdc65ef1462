/*
 * Empty final subclass of Channel, adding no fields or behavior.
 */
package co.lorbemex.android;

import co.lorbemex.android.clean.entity.menu.channel.Channel;

public final class MenuChannelItem extends Channel {}
