/*
 * Shows a dialog grid of the current upload repository's photos, Selected ones first and then
 * Pending ones, with buttons to send, cancel, add more or remove a single photo. onCreate builds a
 * PhotoSelectionPresenter with this fragment as its second argument, and the fragment also
 * implements SurveyView, so setLoading, showSurvey, showError and setVisible are the calls that
 * drive it. The grid adapter rebuilds the combined list from the repository on every call instead
 * of caching it, so notifyDataSetChanged is enough to show removals. Each path that ends in
 * setLoading dismisses the dialog, and only setLoading(true) also ends the ongoing smart action.
 */
package co.lorbemex.android.smartaction.ui.photo.selected

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.Keep
import co.lorbemex.android.ActivityNavigator
import co.lorbemex.android.AppLogger
import co.lorbemex.android.CommunicationManager
import co.lorbemex.android.DeviceUtil
import co.lorbemex.android.DismissableFragment
import co.lorbemex.android.PhotoSelectionPresenter
import co.lorbemex.android.R
import co.lorbemex.android.SmartActionManager
import co.lorbemex.android.SmartActionType
import co.lorbemex.android.SurveyView
import co.lorbemex.android.applyScreenSize
import co.lorbemex.android.commons.domain.MediaFile
import co.lorbemex.android.commons.libs.graffiti.Graffiti
import co.lorbemex.android.commons.util.AccessibilityUtil
import co.lorbemex.android.internal.UjetInternal
import co.lorbemex.android.smartaction.ui.host.SmartActionActivity
import co.lorbemex.android.smartaction.ui.photo.source.PhotoSourceDialogFragment
import co.lorbemex.android.ui.button.FancyButton
import co.lorbemex.android.ui.style.UjetViewStyler
import co.lorbemex.android.ui.util.DesignUtil

internal class PhotoSelectedDialogFragment @Keep constructor() : DismissableFragment(), SurveyView {

    /**
     * Null when onCreate returned without a context; every click handler and adapter method then
     * does nothing or reports zero items.
     */
    private var presenter: PhotoSelectionPresenter? = null
    private var gridView: GridView? = null
    private var sendButton: FancyButton? = null
    private var addMoreButton: FancyButton? = null

    companion object {
        /**
         * Private extensions in the companion can still reach the private presenter; inside
         * presenter?.apply, this.view is the presenter's view property, not the fragment's root
         * view.
         */
        private fun PhotoSelectedDialogFragment.onSendClicked(view: View) {
            presenter?.apply {
                val mediaArray = ArrayList<MediaFile>()
                val selected =
                    mediaRepository?.filterByStatusAndType(MediaFile.Status.Selected, MediaFile.Type.Photo) ?: arrayListOf()
                val pending =
                    mediaRepository?.filterByStatusAndType(MediaFile.Status.Pending, MediaFile.Type.Photo) ?: arrayListOf()
                mediaArray.addAll(selected)
                mediaArray.addAll(pending)

                // Example: 2 Selected plus 1 Pending gives 3 items, so sending goes ahead; with
                // neither, only a debug line is logged and the dialog stays open.
                if (mediaArray.isNotEmpty()) {
                    // Move selected photos to pending
                    mediaRepository?.apply {
                        // Reloads before changing statuses and saves afterwards, so the Pending
                        // marks are stored before sendMediaFile is called.
                        loadFromStorage()
                        for (file in files) {
                            if (file.type == MediaFile.Type.Photo && file.status == MediaFile.Status.Selected) {
                                file.status = MediaFile.Status.Pending
                            }
                        }
                        saveToStorage()
                    }

                    CommunicationManager.sendMediaFile(
                        MediaFile.Type.Photo,
                        false,
                        SmartActionManager.uiView
                    )

                    mediaRepository?.removeByStatus(MediaFile.Status.Selected)
                    SmartActionManager.dispatchPendingActions()

                    // setLoading(true) dismisses this dialog and clears the ongoing smart action.
                    if (this.view.isActive()) {
                        this.view.setLoading(true)
                    }
                } else {
                    AppLogger.logDebug("No photo to send")
                }
            }
        }

        private fun PhotoSelectedDialogFragment.onCancelClicked(view: View) {
            presenter?.apply {
                // Cancels the photo smart action, drops the current selection, then closes the
                // same way as a send.
                SmartActionManager.cancelSmartAction("photo")
                mediaRepository?.removeByStatus(MediaFile.Status.Selected)
                SmartActionManager.dispatchPendingActions()

                if (this.view.isActive()) {
                    this.view.setLoading(true)
                }
            }
        }

        private fun PhotoSelectedDialogFragment.onAddMoreClicked(view: View) {
            presenter?.apply {
                // setLoading(false) only dismisses, leaving the smart action open, and showError
                // then opens PhotoSourceDialogFragment so another photo can be picked.
                if (this.view.isActive()) {
                    this.view.setLoading(false)
                    this.view.showError()
                }
            }
        }
    }

    /**
     * Enables the add-more button, not the send button.
     */
    override fun setSubmitEnabled(isEnabled: Boolean) {
        addMoreButton?.isEnabled = isEnabled
    }

    /**
     * Always dismisses; with true it also notifies ActivityNavigator when hosted by
     * SmartActionActivity and clears the ongoing smart action.
     */
    override fun setLoading(isLoading: Boolean) {
        dismiss()

        if (isLoading) {
            activity?.apply {
                if (this is SmartActionActivity) {
                    ActivityNavigator.onSmartActionDone(this)
                }
                SmartActionManager.clearOngoingSmartAction(applicationContext)
            }
        }
    }

    /**
     * Inside apply, view resolves to the presenter's view rather than the fragment's own, because
     * the lambda receiver is searched first.
     */
    fun clearSelection() {
        presenter?.apply {
            SmartActionManager.cancelSmartAction("photo")
            mediaRepository?.removeByStatus(MediaFile.Status.Selected)
            SmartActionManager.dispatchPendingActions()

            if (view.isActive()) {
                view.setLoading(true)
            }
        }
    }

    override fun isActive(): Boolean {
        return isAdded
    }

    /**
     * Only refreshes the grid; it does nothing while the adapter is still null.
     */
    override fun showSurvey() {
        adapter?.notifyDataSetChanged()
    }

    override fun showError() {
        PhotoSourceDialogFragment().show(parentFragmentManager, "PhotoSourceDialogFragment")
    }

    /**
     * true styles the button as primary and makes it send; false styles it as secondary and makes
     * it cancel, replacing the earlier click listener each time.
     */
    override fun setVisible(isVisible: Boolean) {
        val context = context ?: return

        if (isVisible) {
            UjetViewStyler.stylePrimaryButton(ujetStyle(), sendButton)

            sendButton?.text = context.getString(R.string.ujet_common_send)
            sendButton?.setOnClickListener {
                onSendClicked(it)
            }
        } else {
            UjetViewStyler.styleSecondaryButton(ujetStyle(), sendButton)

            sendButton?.text = context.getString(R.string.ujet_common_cancel)
            sendButton?.setOnClickListener {
                onCancelClicked(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = context ?: return
        // The presenter needs a context to look up the current upload repository.
        this.presenter = PhotoSelectionPresenter(UjetInternal.getCurrentUploadRepository(context), this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context
        var dialog = newDialogBuilder().setLayoutResId(R.layout.ujet_dialog_selected_photo)
            .withTitle(R.string.ujet_photo_title)
            .setGravity(Gravity.CENTER)
            .withExit(false)
            .applyScreenSize(requireContext())
            .build()

        // Without a context the dialog is returned with no buttons or grid wired.
        context ?: return dialog

        this.sendButton = dialog.findViewById(R.id.send)
        UjetViewStyler.stylePrimaryButton(ujetStyle(), sendButton)

        this.addMoreButton = dialog.findViewById(R.id.add_more)
        UjetViewStyler.stylePrimaryButton(ujetStyle(), addMoreButton)
        this.addMoreButton?.setOnClickListener {
            onAddMoreClicked(it)
        }

        val view: GridView = dialog.findViewById(R.id.grid_view)
        // Kept in a field so showSurvey and RemoveClickListener can refresh the same adapter.
        adapter = PhotoGridAdapter(context)
        view.adapter = adapter

        // Tablets get 4 columns with no horizontal spacing; other devices keep the layout's
        // settings.
        if (DeviceUtil.isTablet(DeviceUtil.getDeviceType(context))) {
            view.numColumns = 4
            view.horizontalSpacing = 0
        }
        this.gridView = view

        return dialog
    }

    /**
     * Drops view references once the view is destroyed; onCreateDialog sets them again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.gridView = null
        this.sendButton = null
        this.addMoreButton = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the presenter resets its selection state each time the dialog
        // comes back.
        presenter?.resetSelection()
    }

    private var adapter: PhotoGridAdapter? = null

    internal inner class PhotoGridAdapter constructor(private val context: Context) : BaseAdapter() {

        private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        /**
         * Size of Selected plus Pending photos, 0 when there is no presenter.
         */
        override fun getCount(): Int {
            return presenter?.run {
                val mediaArray = ArrayList<MediaFile>()
                val selected =
                    mediaRepository?.filterByStatusAndType(MediaFile.Status.Selected, MediaFile.Type.Photo) ?: arrayListOf()
                val pending =
                    mediaRepository?.filterByStatusAndType(MediaFile.Status.Pending, MediaFile.Type.Photo) ?: arrayListOf()
                mediaArray.addAll(selected)
                mediaArray.addAll(pending)
                mediaArray.size
            } ?: 0
        }

        /**
         * Uses the same order as getCount; an index at or past the count throws.
         */
        override fun getItem(i: Int): Any? {
            return presenter?.run {
                val mediaArray = ArrayList<MediaFile>()
                val selected = mediaRepository?.filterByStatusAndType(MediaFile.Status.Selected, MediaFile.Type.Photo) ?: arrayListOf()
                val pending = mediaRepository?.filterByStatusAndType(MediaFile.Status.Pending, MediaFile.Type.Photo) ?: arrayListOf()
                mediaArray.addAll(selected)
                mediaArray.addAll(pending)
                mediaArray[i]
            }
        }

        override fun getItemId(i: Int): Long {
            return presenter?.run {
                val mediaArray = ArrayList<MediaFile>()
                val selected = mediaRepository?.filterByStatusAndType(MediaFile.Status.Selected, MediaFile.Type.Photo) ?: arrayListOf()
                val pending = mediaRepository?.filterByStatusAndType(MediaFile.Status.Pending, MediaFile.Type.Photo) ?: arrayListOf()
                mediaArray.addAll(selected)
                mediaArray.addAll(pending)
                val item = mediaArray[i]
                // A null localId maps to 0, so such photos share the same id.
                item.localId?.toLong() ?: 0L
            } ?: 0L
        }

        @SuppressLint("InflateParams")
        override fun getView(i: Int, view: View?, parent: ViewGroup): View {
            var view: View? = view
            val vh: ViewHolder
            if (view == null) {
                // A new cell is inflated only when there is no recycled view; recycled cells reuse
                // the ViewHolder kept in their tag.
                view = inflater.inflate(R.layout.ujet_layout_photo_request, null) as RelativeLayout
                // Makes cells square at the grid's column width; stays null while gridView is
                // unset.
                view.layoutParams = gridView?.let {
                    val columnWidth = it.columnWidth
                    AbsListView.LayoutParams(columnWidth, columnWidth, AbsListView.LayoutParams.MATCH_PARENT)
                }

                vh = ViewHolder()
                vh.imageView = view.findViewById(R.id.imageView)
                vh.removeButton = view.findViewById(R.id.removeButton)
                // One listener per cell, created once; its photo id is rebound on every getView.
                vh.removeListener =
                    RemoveClickListener(this)
                vh.removeButton?.setOnClickListener(vh.removeListener)

                view.tag = vh
            } else {
                vh = view.tag as ViewHolder
            }

            val file = this@PhotoSelectedDialogFragment.presenter?.run {
                val mediaArray = ArrayList<MediaFile>()
                val selected =
                    mediaRepository?.filterByStatusAndType(MediaFile.Status.Selected, MediaFile.Type.Photo) ?: arrayListOf()
                val pending =
                    mediaRepository?.filterByStatusAndType(MediaFile.Status.Pending, MediaFile.Type.Photo) ?: arrayListOf()
                mediaArray.addAll(selected)
                mediaArray.addAll(pending)
                // The cell's photo is looked up by position in the same combined order; without a
                // presenter the view is returned unbound.
                mediaArray[i]
            } ?: return view

            if (vh.removeListener != null) {
                // Falls back to 0 when the photo has no localId.
                vh.removeListener?.photoLocalId = file.localId ?: 0
            }

            val imageView = vh.imageView
            if (imageView != null) {
                // On tablets thumbnails are fixed at 130dp square and centered in the cell.
                if (DeviceUtil.isTablet(DeviceUtil.getDeviceType(context))) {
                    val params = imageView.layoutParams
                    params.height = DesignUtil.dpToPx(context, 130).toInt()
                    params.width = DesignUtil.dpToPx(context, 130).toInt()

                    (params as? RelativeLayout.LayoutParams)?.addRule(RelativeLayout.CENTER_HORIZONTAL)

                    imageView.layoutParams = params
                }

                // Loads the thumbnail file with the disk cache turned off.
                Graffiti.with(context).from(file.thumbnailFilename).diskCache(false).into(imageView)
                imageView.contentDescription = file.name
                AccessibilityUtil.addImageRole(imageView)
            }

            return view
        }

    }

    /**
     * Clears one photo through SmartActionManager by its local id, updates the presenter's count,
     * then refreshes the grid through showSurvey and the adapter.
     */
    internal inner class RemoveClickListener constructor(private val adapter: PhotoGridAdapter) : View.OnClickListener {

        /**
         * Set by getView for the cell this listener belongs to; 0 when the photo had no localId.
         */
        var photoLocalId: Int = 0

        override fun onClick(v: View) {
            this@PhotoSelectedDialogFragment.presenter?.apply {
                SmartActionManager.onSmartActionCleared(SmartActionType.PHOTO, photoLocalId)
                updatePhotoCount()

                if (view.isActive()) {
                    view.showSurvey()
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Holds a cell's image, remove button and listener so recycled views skip findViewById.
     */
    internal class ViewHolder {
        var imageView: ImageView? = null
        var removeButton: ImageButton? = null
        var removeListener: RemoveClickListener? = null
    }
}
