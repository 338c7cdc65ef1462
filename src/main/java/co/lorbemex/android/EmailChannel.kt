package co.lorbemex.android

import co.lorbemex.android.clean.entity.menu.channel.Channel

class EmailChannel : Channel()
