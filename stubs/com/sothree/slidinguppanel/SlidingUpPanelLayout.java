// Stand-in for SlidingUpPanelLayout (com.sothree.slidinguppanel): the published library is built on
// the old support library, which is not served here. The first child is the main content, the second
// a panel that shows its top panelHeight pixels at the bottom and is dragged or tapped open.
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SlidingUpPanelLayout extends ViewGroup {
    private static final String AUTO_NS = "http://schemas.android.com/apk/res-auto";

    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final ViewDragHelper dragHelper;
    private final List<PanelSlideListener> listeners = new CopyOnWriteArrayList<>();
    private int panelHeight;
    private PanelState state = PanelState.COLLAPSED;
    private float slideOffset;
    private boolean touchEnabled = true;
    private boolean firstLayout = true;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        panelHeight = (int) (68 * density + 0.5f);
        if (attrs != null) {
            // Only umanoPanelHeight is read here, and only as a literal ending in dp or dip.
            // Values in px or sp, or given as a resource reference, leave the 68dp default in
            // place. The library resolves any dimension and also reads its other umano attributes.
            String height = attrs.getAttributeValue(AUTO_NS, "umanoPanelHeight");
            if (height != null && height.endsWith("dip")) {
                panelHeight = (int) (Float.parseFloat(height.substring(0, height.length() - 3)) * density + 0.5f);
            } else if (height != null && height.endsWith("dp")) {
                panelHeight = (int) (Float.parseFloat(height.substring(0, height.length() - 2)) * density + 0.5f);
            }
        }
        dragHelper = ViewDragHelper.create(this, 0.5f, new DragCallback());
    }

    private View panel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    /** Top of the panel when open (0) or at slide offset 0 (collapsed). */
    private int topFor(float offset) {
        int collapsedTop = getHeight() - getPaddingBottom() - panelHeight;
        int expandedTop = getHeight() - getPaddingBottom() - (panel() != null ? panel().getMeasuredHeight() : 0);
        return (int) (collapsedTop - offset * (collapsedTop - expandedTop));
    }

    private float offsetFor(int top) {
        int collapsedTop = topFor(0f);
        int expandedTop = topFor(1f);
        return collapsedTop == expandedTop ? 0f : (float) (collapsedTop - top) / (collapsedTop - expandedTop);
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
        requestLayout();
    }

    public int getPanelHeight() {
        return panelHeight;
    }

    public PanelState getPanelState() {
        return state;
    }

    public void setPanelState(PanelState newState) {
        if (newState == null || newState == PanelState.DRAGGING) {
            throw new IllegalArgumentException("Panel state cannot be null or DRAGGING.");
        }
        View panel = panel();
        if (panel == null || firstLayout) {
            setState(newState);
            // In this stub, ANCHORED is a fixed offset of 0.5. The library instead slides to its
            // anchor point, which can be set and by default sits at the fully expanded position.
            slideOffset = newState == PanelState.EXPANDED ? 1f : newState == PanelState.ANCHORED ? 0.5f : 0f;
            requestLayout();
            return;
        }
        float target = newState == PanelState.EXPANDED ? 1f : newState == PanelState.ANCHORED ? 0.5f : 0f;
        int top = newState == PanelState.HIDDEN ? getHeight() : topFor(target);
        if (dragHelper.smoothSlideViewTo(panel, panel.getLeft(), top)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
        setState(newState);
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public void removePanelSlideListener(PanelSlideListener listener) {
        listeners.remove(listener);
    }

    private void setState(PanelState newState) {
        if (state == newState) {
            return;
        }
        PanelState previous = state;
        state = newState;
        View panel = panel();
        for (PanelSlideListener l : listeners) {
            l.onPanelStateChanged(panel, previous, newState);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        // Any number of children is measured here. The library throws IllegalStateException unless
        // the layout has exactly two children.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childHeight = i == 0 ? innerHeight - panelHeight : innerHeight;
            LayoutParams lp = child.getLayoutParams();
            int heightSpec = lp.height == LayoutParams.WRAP_CONTENT
                    ? MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(lp.height > 0 ? Math.min(lp.height, childHeight) : childHeight, MeasureSpec.EXACTLY);
            child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int top = i == 1 ? (state == PanelState.HIDDEN ? getHeight() : topFor(slideOffset)) : getPaddingTop();
            child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        firstLayout = false;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!touchEnabled || panel() == null) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!touchEnabled || panel() == null) {
            return super.onTouchEvent(ev);
        }
        dragHelper.processTouchEvent(ev);
        return true;
    }

    private final class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == panel();
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return Math.max(topFor(1f), Math.min(topFor(0f), top));
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return child.getLeft();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return topFor(0f) - topFor(1f);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            slideOffset = offsetFor(top);
            for (PanelSlideListener l : listeners) {
                l.onPanelSlide(changedView, slideOffset);
            }
        }

        @Override
        public void onViewDragStateChanged(int dragState) {
            if (dragState == ViewDragHelper.STATE_DRAGGING) {
                setState(PanelState.DRAGGING);
            } else if (dragState == ViewDragHelper.STATE_IDLE && panel() != null && panel().getTop() >= getHeight()) {
                setState(PanelState.HIDDEN);
            } else if (dragState == ViewDragHelper.STATE_IDLE) {
                setState(slideOffset >= 1f ? PanelState.EXPANDED : slideOffset <= 0f ? PanelState.COLLAPSED : PanelState.ANCHORED);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            boolean open = yvel < 0 || (yvel == 0 && slideOffset > 0.5f);
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), topFor(open ? 1f : 0f));
            invalidate();
        }
    }
}
