package com.galtara.walker.constant;

/**
 * Constants for activity requested codes
 */

public class ActivityCode {
    /**
     * Request codes for returned results; each value must stay distinct.
     */
    public static final int WALK = 3000;
    public static final int CAMERA = 1000;
}
