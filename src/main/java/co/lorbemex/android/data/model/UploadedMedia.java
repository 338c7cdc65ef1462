package co.lorbemex.android.data.model;

import co.lorbemex.android.commons.libs.uson.SerializedName;

/**
 * One file the server registered for a communication: the path it was uploaded under and the
 * media id it was given.
 */
public class UploadedMedia {
    @SerializedName("id")
    private Integer mediaId;

    @SerializedName("s3_path")
    private String path;

    public Integer getMediaId() {
        return mediaId;
    }

    public String getPath() {
        return path;
    }
}
