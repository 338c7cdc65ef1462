package co.lorbemex.android;

import co.lorbemex.android.commons.libs.uson.SerializedName;

/**
 * A photo or video picked for a smart action, kept in the action's cache file until it is sent.
 */
public class MediaUploadItem {
    @SerializedName("result")
    private Boolean result;

    @SerializedName("filename")
    private String filename;

    @SerializedName("thumbnail_filename")
    private String thumbnailFilename;

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getThumbnailFilename() {
        return thumbnailFilename;
    }

    public void setThumbnailFilename(String thumbnailFilename) {
        this.thumbnailFilename = thumbnailFilename;
    }
}
