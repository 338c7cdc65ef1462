// Stand-in for ChatKit's (com.stfalcon.chatkit) ImageLoader: the app loads avatars and pictures through it.
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String url, Object payload);
}
