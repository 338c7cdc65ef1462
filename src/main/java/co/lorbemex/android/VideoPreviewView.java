package co.lorbemex.android;

/**
 * The dialog that previews the video picked for a video smart action before it is sent.
 */
public interface VideoPreviewView {
    boolean isActive();

    void setPreviewImage(String uri, String contentDescription);

    void setupButtons();

    void discardPreview();

    void close();

    void showVideoSourceDialog();
}
