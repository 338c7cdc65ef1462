/*
 * Puts verticalSpace pixels above each item except the one at adapter position 0, so gaps appear
 * only between items.
 */
package com.galtara.walker.ui.component;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int verticalSpace;

    public VerticalSpacingItemDecoration(final int verticalSpace) {
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        // Views with no adapter position (-1) also get no gap.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = verticalSpace;
        }
    }
}
