/*
 * No-argument function that starts the email channel with the menu key, the menu's name and the
 * parent name captured at construction.
 */
package co.lorbemex.android

import co.lorbemex.android.clean.entity.menu.Menu

internal class MenuNameAction(private val channelRouter: ChannelRouter, private val menuKey: String, private val menu: Menu, private val parentName: String) :
    Function0<Unit> {
    override fun invoke() {
        channelRouter.startEmailChannel(menuKey, menu.name, parentName)
    }
}
