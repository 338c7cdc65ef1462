/*
 * Chat typing-indicator row. It inflates its layout into itself and colors it from UjetStyle. The
 * background and triangle take the footer background color, and the three dot images are tinted
 * with the typing-indicator color.
 */
package co.lorbemex.android

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import co.lorbemex.android.common.ui.TriangleView
import co.lorbemex.android.ui.style.UjetStyle

/**
 * The view is built in code through this constructor, which has no AttributeSet parameter.
 */
@SuppressLint("ViewConstructor")
internal class TypingIndicatorView constructor(context: FragmentActivity, ujetStyle: UjetStyle) : LinearLayout(context) {

    init {
        View.inflate(context, R.layout.ujet_view_chat_typing_indicator, this)
        isFocusable = false
        findViewById<LinearLayout>(R.id.typing_indicator_background).setBackgroundColor(ujetStyle.chatFooterBackgroundColor)
        findViewById<TriangleView>(R.id.triangle_view).setColor(ujetStyle.chatFooterBackgroundColor)
        // SRC_IN keeps each dot's shape and replaces its color.
        findViewById<ImageView>(R.id.circle_image_view_1).setColorFilter(ujetStyle.chatTypingIndicatorColor, PorterDuff.Mode.SRC_IN)
        findViewById<ImageView>(R.id.circle_image_view_2).setColorFilter(ujetStyle.chatTypingIndicatorColor, PorterDuff.Mode.SRC_IN)
        findViewById<ImageView>(R.id.circle_image_view_3).setColorFilter(ujetStyle.chatTypingIndicatorColor, PorterDuff.Mode.SRC_IN)
    }

}
