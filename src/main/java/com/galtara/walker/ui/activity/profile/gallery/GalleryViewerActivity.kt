package com.galtara.walker.ui.activity.profile.gallery

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.galtara.walker.R
import com.galtara.walker.databinding.GalleryViewBinding
import com.galtara.walker.model.walkerprofile.gallery.GalleryItem
import com.galtara.walker.ui.activity.BaseActivity
import com.veinhorn.scrollgalleryview.MediaInfo
import com.veinhorn.scrollgalleryview.builder.GallerySettings
import timber.log.Timber
import com.veinhorn.scrollgalleryview.ScrollGalleryView

/**
 * This activity is responsible for gallerys picture of the Walker profile.
 */
class GalleryViewerActivity : BaseActivity() {
    private var galleryView: ScrollGalleryView? = null
    private lateinit var viewBinding: GalleryViewBinding

    companion object {
        /**
         * The Key used inside an Intent Extra to place a Serialized [List][com.galtara.walker.model.walkerprofile.gallery.GalleryItem] object intent a request to
         * create a [GalleryViewerActivity].
         */
        const val EXTRA_PROFILE_GALLERY = "photo_gallery"

        /**
         * The Key used inside an Intent Extra to place a Profile photo URL String intent a request to
         * create a [GalleryViewerActivity].
         */
        const val EXTRA_PHOTO_URL = "photo_url"
    }

    /**
     * Invoked when the close button is clicked.
     *
     * @param [view] the view that triggered this callback.
     */
    private fun onCloseClick(view: View) {
        onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = GalleryViewBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // A missing URL turns into the string "null" through the toString calls below.
        val profileUrl = intent?.getStringExtra(EXTRA_PHOTO_URL)
        // The gallery extra is required. If it is absent, the cast of null to a non-null List
        // throws.
        val list = (intent?.getSerializableExtra(EXTRA_PROFILE_GALLERY) as List<*>)
        // The profile photo is built in as the first item, so the viewer opens on it.
        galleryView = ScrollGalleryView
                .from(findViewById<View>(R.id.scroll_gallery_view) as ScrollGalleryView)
                .settings(GallerySettings.from(supportFragmentManager)
                    .thumbnailSize(200) //size of the thumbnails to be shown in the gallery
                    .enableZoom(true) // enable zooming images
                    .build())
                .add(MediaInfo.mediaLoader(ProfileGalleryImageLoader(profileUrl.toString()))).build()
        galleryView?.addOnPageChangeListener(PageChangeLogger())
        list.forEach {
            // Every element must be a GalleryItem, or this cast throws ClassCastException.
            val item = it as GalleryItem
            // Pictures equal to the profile URL, compared as strings, are skipped so the profile
            // photo is not shown twice.
            if(profileUrl.toString() != item.picture.toString()) {
                galleryView?.addMedia(MediaInfo.mediaLoader(ProfileGalleryImageLoader(item.picture.toString())))
            }
        }
        viewBinding.close.setOnClickListener { view -> onCloseClick(view) }
    }

    /**
     * Logs changes when the view pager gets a change.
     */
    private class PageChangeLogger : ViewPager.SimpleOnPageChangeListener() {
        /**
         * Only logs the selected page index. Nothing else reacts to page changes.
         */
        override fun onPageSelected(position: Int) {
            Timber.d("page selected #$position")
        }
    }
}
