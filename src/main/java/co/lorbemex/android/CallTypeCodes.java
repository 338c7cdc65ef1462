/*
 * Converts call type codes 1 to 8 to and from their names and groups codes 3 to 8 together.
 */
package co.lorbemex.android;

/**
 * Call types are stored as the int values 1 to 8.
 */
public final class CallTypeCodes {

    /**
     * Only 1 to 8 have names; any other value reaches the default branch.
     */
    public static String nameOf(int value) {
        String result;
        switch (value) {
            case 1:
                result = "IncomingCall";
                break;
            case 2:
                result = "ScheduledCall";
                break;
            case 3:
                result = "DirectCall";
                break;
            case 4:
                result = "IvrCall";
                break;
            case 5:
                result = "InAppIvrCall";
                break;
            case 6:
                result = "NumberedIncomingCall";
                break;
            case 7:
                result = "NumberedScheduledCall";
                break;
            case 8:
                result = "InternalCall";
                break;
            default:
                // Throwing null raises a NullPointerException, so callers must pass a code from 1
                // to 8.
                throw null;
        }
        return result;
    }

    /**
     * Returns the first code from IndexUtils.copyPrefix(8) whose name equals name, or 0 when none
     * matches. A null or unknown name gives 0, which nameOf does not accept.
     */
    public static int fromName(String name) {
        for (int item : IndexUtils.copyPrefix(8)) {
            if (nameOf(item).equals(name)) {
                return item;
            }
        }
        return 0;
    }

    public static final String getName(int value) {
        return CallTypeCodes.nameOf(value);
    }

    /**
     * True for 3, 4, 5, 6, 7 and 8; false for 1, 2 and any other value.
     */
    public static final boolean isIvrOrInternal(int value) {
        return value == 4 ||
                value == 5 ||
                value == 3 ||
                value == 6 ||
                value == 7 ||
                value == 8;
    }
}
