// Stand-in for ScrollGalleryView's MediaInfo: one gallery item, loaded by its MediaLoader.
package com.veinhorn.scrollgalleryview;

import com.veinhorn.scrollgalleryview.loader.MediaLoader;

public class MediaInfo {
    private final MediaLoader loader;
    private String description;

    private MediaInfo(MediaLoader loader) {
        this.loader = loader;
    }

    public static MediaInfo mediaLoader(MediaLoader loader) {
        return new MediaInfo(loader);
    }

    public static MediaInfo mediaLoader(MediaLoader loader, String description) {
        MediaInfo info = new MediaInfo(loader);
        info.description = description;
        return info;
    }

    public MediaLoader getLoader() {
        return loader;
    }

    public String getDescription() {
        return description;
    }
}
