/*
 * Shows a walker's gallery photos and picks its behaviour from the id of the RecyclerView it is
 * attached to. In the profile and profile-edit galleries, only the first initialSize photos appear
 * until view-all is used, and the last visible cell can carry a view-all label with an "N more"
 * count. In the edit gallery screen, clicks are passed to OnGalleryAdapterClickListener.
 * ImageGalleryViewHolder.onClick sends each click to handleEditGalleryClick, the listener, the
 * in-place expansion or showGalleryViewer. isViewAllClicked is the shared flag that lifts the item
 * cap and hides the extra labels.
 */
package com.galtara.walker.ui.adapter.profile.gallery

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galtara.walker.GlideApp
import com.galtara.walker.R
import com.galtara.walker.databinding.GalleryItemLayoutBinding
import com.galtara.walker.model.walkerprofile.gallery.GalleryItem
import com.galtara.walker.ui.activity.profile.gallery.EditGalleryActivity
import com.galtara.walker.ui.activity.profile.gallery.GalleryViewerActivity
import com.galtara.walker.view.util.RoundRectCornerImageView
import timber.log.Timber
import java.io.Serializable

/**
 * The list is held by reference, so changes made by a subclass or the caller appear on the next
 * bind.
 */
open class ImageGalleryAdapter(private val context: Context?,
                               private val profileGalleryPhotos: MutableList<GalleryItem>?,
                               private val recyclerView: RecyclerView) : RecyclerView.Adapter<ImageGalleryAdapter.ImageGalleryViewHolder>() {

    interface OnGalleryAdapterClickListener {
        fun galleryItemClicked(galleryPhoto: GalleryItem?, position: Int, deleteView: ImageView)
    }

    /**
     * Set only in onClick in this class and never cleared here; once it is true, getItemCount
     * stops capping the list.
     */
    protected var isViewAllClicked = false
    /**
     * The number of cells shown before expansion; index initialSize - 1 (5) is the last visible
     * cell.
     */
    val initialSize = 6
    /**
     * Overwritten on every bind, so it holds only the most recently bound holder's image view.
     */
    var photoImageView: RoundRectCornerImageView? = null
    var count = 0
    private var clickListener: OnGalleryAdapterClickListener? = null

    override fun onBindViewHolder(holder: ImageGalleryViewHolder, position: Int) {
        profileGalleryPhotos?.takeIf { it.isNotEmpty() }?.let {
            val galleryItem = it[position]
            photoImageView = holder.photoImageView
            // For 9 photos this gives "3"; for 6 or fewer it gives "0".
            val hiddenPhotosCount = countHiddenPhotos(it).toString()
            context?.let {
                photoImageView?.let { imageView ->
                    GlideApp.with(it).load("${galleryItem?.picture}")
                            .error(R.drawable.dog)
                            .placeholder(R.drawable.dog)
                            .into(imageView)
                }
            }
            // In the edit gallery with 9 photos, cell 5 shows view-all and "3 more"; with 4
            // photos, cell 3 shows view-all without a count. Other cells set both views to GONE
            // explicitly, because recycled holders keep the visibility from earlier binds.
            if (it.size > initialSize &&
                    recyclerView.id == R.id.walker_profile_edit_gallery && position == initialSize - 1 && !isViewAllClicked) {
                holder.viewAll.text = context?.getString(R.string.profile_view_edit)
                holder.viewAll.visibility = View.VISIBLE
                holder.galleryCount.text = "$hiddenPhotosCount more"
                holder.galleryCount.visibility = View.VISIBLE
            } else if (it.size <= initialSize &&
                    recyclerView.id == R.id.walker_profile_edit_gallery &&
                            position == it.size - 1 && !isViewAllClicked) {
                holder.viewAll.text = context?.getString(R.string.profile_view_edit)
                holder.viewAll.visibility = View.VISIBLE
                holder.galleryCount.visibility = View.GONE
            } else if (recyclerView.id == R.id.walker_profile_edit_gallery) {
                holder.viewAll.visibility = View.GONE
                holder.galleryCount.visibility = View.GONE
            }
            // In the profile gallery, only the over-initialSize case shows the labels, and viewAll
            // keeps whatever text the layout gives it.
            if (it.size > initialSize &&
                    recyclerView.id == R.id.walker_profile_gallery && position == initialSize - 1 && !isViewAllClicked) {
                holder.viewAll.visibility = View.VISIBLE
                holder.galleryCount.text = "$hiddenPhotosCount more"
                holder.galleryCount.visibility = View.VISIBLE
            } else if (recyclerView.id == R.id.walker_profile_gallery) {
                holder.viewAll.visibility = View.GONE
                holder.galleryCount.visibility = View.GONE
            }
        } ?: Timber.d("photo gallery is empty")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageGalleryViewHolder {
        val view =
                GalleryItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageGalleryViewHolder(view)
    }

    private fun countHiddenPhotos(profileGalleryPhotos: MutableList<GalleryItem>): Int {
        if (profileGalleryPhotos.size > initialSize) {
            return profileGalleryPhotos.size - initialSize
        } else {
            return 0
        }
    }

    /**
     * For example, 9 photos give 6 cells before expansion and 9 after; exactly 6 give 6; 4 give 4.
     */
    override fun getItemCount(): Int {
        return if (!profileGalleryPhotos.isNullOrEmpty()) {
            if (!isViewAllClicked && profileGalleryPhotos.size >= initialSize) {
                initialSize
            } else {
                profileGalleryPhotos.size
            }
        } else {
            0
        }
    }

    /**
     * Opens EditGalleryActivity from the same cell that bind marks with view-all and opens the
     * viewer from any other cell; it does nothing for an empty list or another RecyclerView.
     */
    fun handleEditGalleryClick(position: Int) {
        if (!profileGalleryPhotos.isNullOrEmpty() && recyclerView.id == R.id.walker_profile_edit_gallery) {
            if (profileGalleryPhotos.size > initialSize && position == initialSize - 1 && !isViewAllClicked) {
                EditGalleryActivity.startEditGalleryActivity(context)
            } else if (profileGalleryPhotos.size <= initialSize && position == profileGalleryPhotos.size - 1 && !isViewAllClicked) {
                EditGalleryActivity.startEditGalleryActivity(context)
            } else {
                showGalleryViewer(position)
            }
        }
    }

    open fun setGalleryAdapterClickListener(onGalleryAdapterClickListener: OnGalleryAdapterClickListener) {
        clickListener = onGalleryAdapterClickListener
    }

    /**
     * The extras are added only when the picture URL is non-empty, but the activity is started
     * either way. The cast requires the list to implement Serializable.
     */
    protected fun showGalleryViewer(position: Int) {
        val galleryItem = profileGalleryPhotos?.get(position)
        val intent = Intent(context, GalleryViewerActivity::class.java)

        if (!galleryItem?.picture.isNullOrEmpty()) {
            intent.putExtra("photo_url", galleryItem?.picture)
            intent.putExtra("photo_gallery", profileGalleryPhotos as Serializable)
        }
        context?.let {
            ContextCompat.startActivity(it, intent, null)
        }
    }

    /**
     * Every lookup uses !!, so the layout must contain all four ids or construction throws. The
     * whole row is the click target.
     */
    inner class ImageGalleryViewHolder(val itemView: GalleryItemLayoutBinding) : RecyclerView.ViewHolder(itemView.root), View.OnClickListener {
        var photoImageView: RoundRectCornerImageView
        var viewAll: TextView
        var galleryCount: TextView
        var deleteView: ImageView
        init {
            photoImageView = itemView.root.findViewById<RoundRectCornerImageView>(R.id.gallery_photo)!!
            viewAll = itemView.root.findViewById<TextView>(R.id.gallery_view_all)!!
            galleryCount = itemView.root.findViewById<TextView>(R.id.gallery_count)!!
            deleteView = itemView.root.findViewById<ImageView>(R.id.gallery_select_delete)!!
            itemView.root.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            val position = adapterPosition
            // NO_POSITION appears when the holder has been removed or its position is pending
            // layout.
            if (position == RecyclerView.NO_POSITION) return
            val galleryItem = profileGalleryPhotos?.get(position)

            if (recyclerView.id == R.id.walker_profile_edit_gallery) {
                handleEditGalleryClick(position)
            } else {
                if (recyclerView.id == R.id.edit_gallery_recylerview) {
                    clickListener?.galleryItemClicked(galleryItem, position, deleteView)
                } else {
                    // Expands the profile gallery in place: the flag lifts the cap in
                    // getItemCount, and notifyDataSetChanged rebinds the rows so the hidden photos
                    // appear and the labels hide.
                    if (position != RecyclerView.NO_POSITION &&
                            position == initialSize - 1 &&
                            !profileGalleryPhotos.isNullOrEmpty() &&
                            profileGalleryPhotos.size > initialSize &&
                            recyclerView.id == R.id.walker_profile_gallery &&
                            !isViewAllClicked
                    ) {
                        Timber.i("viewAll is clicked")
                        isViewAllClicked = true
                        viewAll.visibility = View.GONE
                        profileGalleryPhotos.toMutableList().clear()
                        notifyDataSetChanged()
                    } else {
                        showGalleryViewer(position)
                    }
                }
            }
        }
    }
}
