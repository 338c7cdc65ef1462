package co.lorbemex.android.libs.materialcamera;

/**
 * The video capture screen; it works as CaptureActivity does.
 */
public class CaptureActivity2 extends CaptureActivity {
}
