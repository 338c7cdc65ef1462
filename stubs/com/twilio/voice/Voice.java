// Stand-in for Twilio Voice's Voice entry point: places calls through the Call stand-in.
package com.twilio.voice;

import android.content.Context;

public abstract class Voice {
    private static LogLevel logLevel = LogLevel.ERROR;

    private Voice() {
    }

    public static String getVersion() {
        return "6.1.2";
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public static LogLevel getLogLevel() {
        return logLevel;
    }

    public static Call connect(Context context, ConnectOptions options, Call.Listener listener) {
        Call call = new Call(options, listener);
        call.start();
        return call;
    }
}
