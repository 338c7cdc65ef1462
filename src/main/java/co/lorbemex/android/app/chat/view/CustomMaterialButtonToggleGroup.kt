/*
 * Gives every visible button in this toggle group the same rounded corner on all four corners,
 * with the radius taken from the chat system-message button style in the global configuration. The
 * work runs after each measure pass, so it follows that configuration whenever the group is
 * measured again.
 */
package co.lorbemex.android.app.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.ui.util.DesignUtil
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup

/**
 * Applies the configured rounded corners to every corner of each button in the group.
 */
internal class CustomMaterialButtonToggleGroup : MaterialButtonToggleGroup {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val configuration = DependencyProvider.getConfiguration()
        // If any link in the style chain or the corner radius is null, the method returns early
        // and the buttons keep the shape the parent group gave them.
        val style =
            configuration.ujetStylesOptions?.chatStyles?.systemMessages?.buttonStyle ?: return
        val cornerSize = style.cornerRadius ?: return
        val cornerRadiusPx =
            DesignUtil.dpToPx(context, cornerSize.toFloat())

        for (i in 0 until childCount) {
            // The cast assumes every child is a MaterialButton, so any other kind of child view
            // throws a ClassCastException here.
            val button = getChildAt(i) as MaterialButton
            if (button.visibility != View.GONE) {
                // Replacing all four corner sizes overrides the parent group's own shaping, where
                // the outer buttons are rounded only on their outer edges.
                val shapeBuilder = button.shapeAppearanceModel
                    .toBuilder()
                    .setTopLeftCornerSize(cornerRadiusPx)
                    .setBottomLeftCornerSize(cornerRadiusPx)
                    .setTopRightCornerSize(cornerRadiusPx)
                    .setBottomRightCornerSize(cornerRadiusPx)
                    .build()
                button.shapeAppearanceModel = shapeBuilder
            }
        }
    }
}
