package com.galtara.walker.constant;

public class Constants {

    public static final String WALK_END = "walk_end";
    public static final String WALK_ID = "walk_id";
    public static final String HTTP_MEDIA_TYPE_JPEG = "image/jpeg";
    public static final String HTTP_MEDIA_TYPE_VIDEO = "video/mp4";
    public static final String UPGRADE_PATH = "http://download.petapp.example/android/index.html";
    public static final String UPGRADE_JWT_PATH = "http://download.petapp.example/jwt";
    public static final String WAG_WEB_URL = "https://www.petapp.example";
    public static final String UPLOAD = "upload.jpg";
    public static final String PROMO_URL = "https://store.petapp.example/products/ambassador-promo-cards";
    public static final String REFERRAL = "referral";

    public static final String EXTRA_ADDRESS = "extra_address";
    public static final String EXTRA_LAT = "extra_lat";
    public static final String EXTRA_LNG = "extra_lng";
    public static final String USER = "user";
    public static final String URL = "url";
    public static final String INSTAGRAM_PACKAGE = "com.instagram.android";
    public static final String CAPTURE = "capture.jpg";
    public static final String REFERRAL_IMAGE_FILE = "/referralCodeShare.png";
    public static final int EDIT_WALK_ACTIVITY_CODE = 789;
    public static final String CURRENCY = "USD";
    public static final String CURRENCY_SYMBOL = "$";

    public static final int SCHEDULE_PUSH_CODE = 555;
    public static final int REBOOK_REQUEST_HOUR_CODE = 444;
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 111;
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 222;

    public static final String PRODUCTION_FLAVOR = "production";
    public static final String INSTAGRAM_TYPE = "image/*";

    public static final String EXTRA_PAYOUT = "extra_payout";
    public static final String EXTRA_START_DATE = "extra_start_date";
    public static final String EXTRA_START_TIME = "extra_start_time";
    public static final int REBOOK_ERROR_CODE = 911;

    /**
     * Days in a week; Week sizes its day array by this.
     */
    public static final int DAYS = 7;
    /**
     * Patterns for a date and time, a date, and a time, in that order.
     */
    public static final String[] DATE_FORMATS = new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "HH:mm:ss"};

    /**
     *
     * @param v1 First version to compare
     * @param v2 Second version to compare
     * @return -1 if v1 < v2, 0 if v1 = v2, 1 if v1 > v2
     */
    public static int versionCompare(String v1, String v2) {
        // split takes a regex, so the dot is escaped; an unescaped dot would match every
        // character. A null version throws NullPointerException.
        String[] vals1 = v1.split("\\.");
        String[] vals2 = v2.split("\\.");
        int i = 0;
        // set index to first non-equal ordinal or length of shortest version string
        while (i < vals1.length && i < vals2.length && vals1[i].equals(vals2[i])) {
            i++;
        }
        // compare first non-equal ordinal number
        if (i < vals1.length && i < vals2.length) {
            // Parts compare as numbers, so "1.10" beats "1.9"; a differing part that is not a
            // number throws NumberFormatException.
            int diff = Integer.valueOf(vals1[i]).compareTo(Integer.valueOf(vals2[i]));
            // Only the sign is kept so callers get exactly -1, 0 or 1.
            return Integer.signum(diff);
        } else {
            // the strings are equal or one string is a substring of the other
            // e.g. "1.2.3" = "1.2.3" or "1.2.3" < "1.2.3.4"
            return Integer.signum(vals1.length - vals2.length);
        }
    }
}
