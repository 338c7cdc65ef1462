// Stand-in for ScrollGalleryView's GallerySettings: thumbnail size and zoom of a gallery.
package com.veinhorn.scrollgalleryview.builder;

import androidx.fragment.app.FragmentManager;

public class GallerySettings {
    private final FragmentManager fragmentManager;
    private final int thumbnailSize;
    private final boolean zoomEnabled;

    private GallerySettings(FragmentManager fragmentManager, int thumbnailSize, boolean zoomEnabled) {
        this.fragmentManager = fragmentManager;
        this.thumbnailSize = thumbnailSize;
        this.zoomEnabled = zoomEnabled;
    }

    public static Builder from(FragmentManager fragmentManager) {
        return new Builder(fragmentManager);
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public int getThumbnailSize() {
        return thumbnailSize;
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private int thumbnailSize = 100;
        private boolean zoomEnabled;

        Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder thumbnailSize(int size) {
            thumbnailSize = size;
            return this;
        }

        public Builder enableZoom(boolean enabled) {
            zoomEnabled = enabled;
            return this;
        }

        public GallerySettings build() {
            return new GallerySettings(fragmentManager, thumbnailSize, zoomEnabled);
        }
    }
}
