/*
 * Serialized body of a photo or video upload tied to a smart action. It holds a list of photo
 * files or a single video, and each file carries its storage path and photo type. The static
 * accessors take the payload as an argument and read or write its fields directly.
 */
package co.lorbemex.android;

import co.lorbemex.android.commons.libs.uson.SerializedName;

import java.util.ArrayList;

public final class PhotoUploadPayload {

    @SerializedName("smart_action_id")
    Integer smartActionId;

    @SerializedName("photo_type")
    private String photoType;

    @SerializedName("video")
    PhotoFile video;

    @SerializedName("photo")
    private ArrayList<PhotoFile> photo;

    @SerializedName("multiple")
    private Boolean multiple;

    /**
     * Returns the stored list itself, so changes made through it change the payload; a null
     * payload throws.
     */
    public static final ArrayList getPhoto(PhotoUploadPayload payload) {
        return payload.photo;
    }

    public static final void setVideo(PhotoUploadPayload payload, PhotoFile video) {
        payload.video = video;
    }

    public static final void setMultiple(PhotoUploadPayload payload, Boolean multiple) {
        payload.multiple = multiple;
    }

    public static final void setSmartActionId(PhotoUploadPayload payload, Integer smartActionId) {
        payload.smartActionId = smartActionId;
    }

    public static final void setPhotoType(PhotoUploadPayload payload, String photoType) {
        payload.photoType = photoType;
    }

    /**
     * The raw list is stored as given, with no check that its elements are PhotoFile.
     */
    public static final void setPhoto(PhotoUploadPayload payload, ArrayList photo) {
        payload.photo = photo;
    }

    public static final class PhotoFile {

        @SerializedName("photo_type")
        private String photoType;

        @SerializedName("s3_path")
        String path;

        public final void setPath(String path) {
            this.path = path;
        }

        public final void setPhotoType(String photoType) {
            this.photoType = photoType;
        }
    }
}
