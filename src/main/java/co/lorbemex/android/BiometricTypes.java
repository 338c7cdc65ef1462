/*
 * Maps biometric type codes 1 to 4 to their names; any other code returns the string "null", not a
 * null reference.
 */
package co.lorbemex.android;

public final class BiometricTypes {
    public static String typeName(int type) {
        switch (type) {
            case 1:
                return "FINGERPRINT";
            case 2:
                return "FACE";
            case 3:
                return "IRIS";
            case 4:
                return "NONE";
            default:
                return "null";
        }
    }
}
