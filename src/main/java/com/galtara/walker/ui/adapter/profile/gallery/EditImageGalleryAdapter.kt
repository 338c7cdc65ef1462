/*
 * Edits a gallery: photos are reordered by dragging and removed by swiping, and each item's
 * displayOrder is kept equal to its list index. Binding stamps displayOrder from the position,
 * loads the picture with Glide, and starts a drag on touchHelper when the photo is pressed.
 * onViewMoved and onViewSwiped are the DragAndDropHelper.DragAndDropHandler callbacks; they change
 * profileGalleryPhotos and notify the RecyclerView. After a move, the whole list is renumbered,
 * stored in galleryMap under "pictures", and the host activity's save button is enabled.
 */
package com.galtara.walker.ui.adapter.profile.gallery

import android.content.Context
import android.view.MotionEvent
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.galtara.walker.GlideApp
import com.galtara.walker.R
import com.galtara.walker.model.walkerprofile.gallery.GalleryItem
import com.galtara.walker.ui.activity.profile.gallery.EditGalleryActivity
import com.galtara.walker.util.DragAndDropHelper
import timber.log.Timber
import app.image.setEnabledAppearance
import java.util.Collections

class EditImageGalleryAdapter(
    context: Context?,
    profileGalleryPhotos: MutableList<GalleryItem>?,
    recyclerView: RecyclerView) : ImageGalleryAdapter(context, profileGalleryPhotos, recyclerView),
    DragAndDropHelper.DragAndDropHandler{
    private var touchHelper: ItemTouchHelper? = null
    val context: Context? = context
    val profileGalleryPhotos: MutableList<GalleryItem>? = profileGalleryPhotos
    val recyclerView: RecyclerView = recyclerView
    val galleryMap: MutableMap<String, Any> = hashMapOf()
    /**
     * Replaces the base binding without calling super, so this adapter never shows the view-all
     * label or the "N more" count.
     */
    override fun onBindViewHolder(holder: ImageGalleryAdapter.ImageGalleryViewHolder, position: Int) {
        Timber.d("position :$position")
        profileGalleryPhotos?.get(position).also {
            it?.displayOrder = position.toString()
        }
        val displayOrder = profileGalleryPhotos?.get(position)?.displayOrder
        val imageId = profileGalleryPhotos?.get(position)?.id
        Timber.d("displayOrder position :" + displayOrder + "image id: " + imageId)
        val id = profileGalleryPhotos?.get(position)?.id
        val dOrder = profileGalleryPhotos?.get(position)?.displayOrder
        Timber.d("the element at: $position"+"is"+"$id"+ " display order:"+"$dOrder")
        context?.let {
            GlideApp.with(it).load(profileGalleryPhotos?.get(position)?.picture)
                .error(R.drawable.dog)
                .placeholder(R.drawable.dog)
                .into(holder.photoImageView)
        }

        // The drag starts on ACTION_DOWN, so a press on the photo starts a drag right away instead
        // of waiting for a long press.
        holder.photoImageView.setOnTouchListener { v, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                touchHelper?.startDrag(holder)
            }
            // Returning false leaves the event unconsumed, so the view's own touch and click
            // handling still runs.
            return@setOnTouchListener false
        }
    }

    /**
     * Unlike the base class, this count has no initialSize cap, so every photo is listed.
     */
    override fun getItemCount(): Int {
        return if (!profileGalleryPhotos.isNullOrEmpty()) {
            profileGalleryPhotos.size
        } else {
            0
        }
    }

    /**
     * Runs under the adapter instance's monitor, so two moves cannot interleave their swaps.
     */
    @Synchronized
    override fun onViewMoved(oldPosition: Int, newPosition: Int) {
        if (isPositionOutOfBounds(oldPosition, newPosition)) return
        // Adjacent swaps shift the element one slot at a time; for example, moving 1 to 3 swaps
        // (1,2) and then (2,3), so the item at 1 ends at 3 and the items at 2 and 3 each move up
        // one slot.
        if (oldPosition < newPosition) {
            for (i in oldPosition until newPosition) {
                Collections.swap(profileGalleryPhotos, i, i + 1)
            }
        } else {
            for (i in oldPosition downTo newPosition + 1) {
                Collections.swap(profileGalleryPhotos, i, i - 1)
            }
        }
        notifyItemMoved(oldPosition, newPosition)
        // Renumbering the whole list keeps displayOrder in step with the indexes, since a single
        // move changes the index of every item between the two positions.
        profileGalleryPhotos?.takeIf { it.isNotEmpty() }?.let {
            for ((index, photosOrder) in it.withIndex()) {
                photosOrder.displayOrder = index.toString()
                Timber.d("the element at: $index"+"is"+"${photosOrder.id}"+ " display order:"+"${it.get(index).displayOrder}")
            }
            galleryMap["pictures"] = it }
        // enable save button
        val saveButton = (context as EditGalleryActivity).binding.editProfilePhotosSaveButton
        saveButton.setEnabledAppearance()
       }

    /**
     * displayOrder is not renumbered here; each remaining row gets its index stamped again the
     * next time it is bound.
     */
    override fun onViewSwiped(position: Int) {
        profileGalleryPhotos?.let {
            it.removeAt(position)
        }
        notifyItemRemoved(position)
    }

    /**
     * True when either index is at or beyond the list size; a null or empty list gives false.
     */
    private fun isPositionOutOfBounds(oldPosition: Int, newPosition: Int): Boolean {
        return profileGalleryPhotos != null && !profileGalleryPhotos.isNullOrEmpty() && (oldPosition >= profileGalleryPhotos.size || newPosition >= profileGalleryPhotos.size)
    }
}
