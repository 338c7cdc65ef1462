/*
 * Pairs each error with a fixed int code, 1 through 6 in declaration order, and maps an int back
 * by a linear scan over values(); hasErrorCode answers whether any constant carries it.
 */
package co.lorbemex.android;

/**
 * Errors reported to {@link UjetErrorListener} and {@link UjetErrorCallback}.
 */
public enum UjetErrorCode {
    NETWORK_ERROR(1),
    AUTHENTICATION_ERROR(2),
    AUTHENTICATION_JWT_ERROR(3),
    VOIP_CONNECTION_ERROR(4),
    VOIP_LIBRARY_NOT_FOUND(5),
    CHAT_LIBRARY_NOT_FOUND(6);

    private final int errorCode;

    UjetErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public static boolean hasErrorCode(int errorCode) {
        for (UjetErrorCode code : values()) {
            if (code.errorCode == errorCode) return true;
        }
        return false;
    }

    /**
     * An int that no constant carries gives text such as UNKNOWN_ERROR(7) instead of null, while 4
     * gives VOIP_CONNECTION_ERROR.
     */
    public static String getErrorString(int errorCode) {
        for (UjetErrorCode code : values()) {
            if (code.errorCode == errorCode) return code.name();
        }
        return "UNKNOWN_ERROR(" + errorCode + ")";
    }
}
