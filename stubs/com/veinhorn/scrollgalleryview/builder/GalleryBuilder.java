// Stand-in for ScrollGalleryView's GalleryBuilder: sets up a ScrollGalleryView with settings and items.
package com.veinhorn.scrollgalleryview.builder;

import com.veinhorn.scrollgalleryview.MediaInfo;
import com.veinhorn.scrollgalleryview.ScrollGalleryView;
import java.util.ArrayList;
import java.util.List;

public class GalleryBuilder {
    private final ScrollGalleryView view;
    private GallerySettings settings;
    private final List<MediaInfo> media = new ArrayList<>();

    public GalleryBuilder(ScrollGalleryView view) {
        this.view = view;
    }

    public GalleryBuilder settings(GallerySettings settings) {
        this.settings = settings;
        return this;
    }

    public GalleryBuilder add(MediaInfo info) {
        media.add(info);
        return this;
    }

    public GalleryBuilder add(List<MediaInfo> infos) {
        media.addAll(infos);
        return this;
    }

    public ScrollGalleryView build() {
        if (settings != null) {
            view.setThumbnailSize(settings.getThumbnailSize());
            view.setZoom(settings.isZoomEnabled());
        }
        view.addMedia(media);
        return view;
    }
}
