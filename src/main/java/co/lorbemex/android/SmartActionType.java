/*
 * Lists smart action kinds, each carrying a request_ prefixed string value, with separate values
 * for the preview variants of photos, screenshots and videos.
 */
package co.lorbemex.android;

public enum SmartActionType {
    PHOTO("request_photos"),
    PHOTO_PREVIEW("request_photos_preview"),
    SCREENSHOT_PREVIEW("request_screenshots_preview"),
    SCREENSHOT("request_screenshots"),
    TEXT("request_text"),
    VIDEO("request_videos"),
    VIDEO_PREVIEW("request_videos_preview"),
    VERIFY("request_verification"),
    COBROWSE("request_cobrowse");

    public final String value;

    SmartActionType(String value) {
        this.value = value;
    }
}
