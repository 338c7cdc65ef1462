// Stand-in for Twilio's com.twilio.util.ErrorInfo (Conversations SDK): an error code, status and message.
package com.twilio.util;

public class ErrorInfo {
    private final int status;
    private final int code;
    private final String message;

    public ErrorInfo(int code, String message) {
        this(0, code, message);
    }

    public ErrorInfo(int status, int code, String message) {
        this.status = status;
        this.code = code;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ErrorInfo(status=" + status + ", code=" + code + ", message=" + message + ")";
    }
}
