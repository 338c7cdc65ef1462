// Stand-in for Twilio Voice's LogLevel.
package com.twilio.voice;

public enum LogLevel {
    ALL,
    TRACE,
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    FATAL,
    OFF
}
