package co.lorbemex.android.commons.libs.graffiti.decoder

/**
 * Requested size of a decode. Zero on either side means full size.
 */
internal class DecodeOptions {
    var resizeWidth: Int = 0
        private set

    var resizeHeight: Int = 0
        private set

    fun setResize(width: Int, height: Int) {
        resizeWidth = width
        resizeHeight = height
    }
}
