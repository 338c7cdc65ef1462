package co.lorbemex.android;

/**
 * The statuses an email request comes back with, as the int values 1 (received) and 2 (failed).
 */
public final class ChatStatusFormatter {

    /**
     * Only 1 and 2 are mapped. Any other value throws a NullPointerException.
     */
    public static String toValue(int status) {
        switch (status) {
            case 1:
                return "received";
            case 2:
                return "failed";
            default:
                throw null;
        }
    }
}
