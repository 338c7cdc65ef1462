// Stand-in for SimpleRatingBar's ScaleRatingBar (com.willy.ratingbar): a star rating bar that reports
// rating changes and briefly scales up while the user changes it.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;
import androidx.appcompat.widget.AppCompatRatingBar;

public class ScaleRatingBar extends AppCompatRatingBar {
    public interface OnRatingChangeListener {
        void onRatingChange(ScaleRatingBar ratingBar, float rating, boolean fromUser);
    }

    private OnRatingChangeListener onRatingChangeListener;
    private float minimumStars;

    public ScaleRatingBar(Context context) {
        this(context, null);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.ratingBarStyle);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnRatingBarChangeListener(this::onChanged);
    }

    private void onChanged(RatingBar bar, float rating, boolean fromUser) {
        if (rating < minimumStars) {
            setRating(minimumStars);
            return;
        }
        if (fromUser) {
            animate().cancel();
            setScaleX(1.1f);
            setScaleY(1.1f);
            animate().scaleX(1f).scaleY(1f).setDuration(150).start();
        }
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(this, rating, fromUser);
        }
    }

    public void setMinimumStars(float minimumStars) {
        this.minimumStars = minimumStars;
        if (getRating() < minimumStars) setRating(minimumStars);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }
}
