package markers

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget

/**
 * Glide target for a dog's map marker; subclasses turn the loaded image into the marker icon.
 */
abstract class DogMarkerTarget : CustomTarget<Any>() {
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
