package co.lorbemex.android.common.ui

import android.content.Context
import android.util.AttributeSet

/**
 * The avatar view of the support screens: an image clipped to a circle.
 */
class CircleImageView(context: Context, attrs: AttributeSet?) :
    com.galtara.walker.util.CircleImageView(context, attrs)
