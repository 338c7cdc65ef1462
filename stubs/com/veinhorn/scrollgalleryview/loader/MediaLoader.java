// Stand-in for ScrollGalleryView's MediaLoader (com.veinhorn.scrollgalleryview.loader): loads one
// gallery item into the page's image view and into its thumbnail.
package com.veinhorn.scrollgalleryview.loader;

import android.content.Context;
import android.widget.ImageView;

public interface MediaLoader {
    interface SuccessCallback {
        void onSuccess();
    }

    void loadMedia(Context context, ImageView imageView, SuccessCallback callback);

    void loadThumbnail(Context context, ImageView thumbnailView, SuccessCallback callback);
}
