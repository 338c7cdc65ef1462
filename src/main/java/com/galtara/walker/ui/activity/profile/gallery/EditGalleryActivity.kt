/*
 * Lets the walker view, reorder, delete and add profile gallery photos. onCreate sets up two view
 * models and their observers, then fetches the gallery; each fetch or reorder response is sorted
 * by displayOrder and loaded into a fresh adapter with drag-and-drop. Adding a photo runs a chain:
 * the header drawable opens the picker, the picked photo is processed, an upload URL is requested,
 * the file is uploaded, its data is posted to the backend, and the gallery is fetched again. Taps
 * on tiles change the shared selectedPhotoCount, which switches the save button between Save and
 * Delete. initViewModel must run before any fetch, because each request goes through LiveData it
 * creates and calls on missing LiveData are skipped.
 */
package com.galtara.walker.ui.activity.profile.gallery

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.galtara.walker.R
import com.galtara.walker.databinding.EditGalleryViewBinding
import com.galtara.walker.model.Success
import com.galtara.walker.model.viewmodel.mediaupload.MediaUploadUrlRequest
import com.galtara.walker.model.viewmodel.mediaupload.MediaUploadViewModel
import com.galtara.walker.model.viewmodel.walkerprofile.UpdateProfileViewModel
import com.galtara.walker.model.walkerprofile.gallery.GalleryDeleteRequest
import com.galtara.walker.model.walkerprofile.gallery.GalleryItem
import com.galtara.walker.model.walkerprofile.gallery.ProfileGalleryResponse
import com.galtara.walker.ui.activity.ActionBarActivity
import com.galtara.walker.ui.adapter.profile.gallery.EditImageGalleryAdapter
import com.galtara.walker.ui.adapter.profile.gallery.ImageGalleryAdapter
import com.galtara.walker.util.DragAndDropHelper
import pub.devrel.easypermissions.EasyPermissions
import java.io.File
import timber.log.Timber
import app.image.AlertDialogs
import app.image.setDisabledAppearance
import app.image.setEnabledAppearance

/**
 * Acts as its own gallery click listener, so taps on tiles in the adapter come back to
 * galleryItemClicked.
 */
class EditGalleryActivity : ActionBarActivity(), ImageGalleryAdapter.OnGalleryAdapterClickListener {

    /**
     * Assigned in onCreate; reading it earlier throws because it is lateinit.
     */
    lateinit var binding : EditGalleryViewBinding
    /**
     * Stays null until the first non-empty gallery response, then is replaced by a new instance on
     * every fetch or reorder response.
     */
    private var adapter: EditImageGalleryAdapter? = null
    private var updateProfileViewModel: UpdateProfileViewModel? = null
    /**
     * Counts tiles marked isSelected by taps and decides the save button's state; it is cleared
     * when a delete succeeds or the delete dialog is cancelled.
     */
    private var selectedPhotoCount: Int = 0
    /**
     * The JvmName on the getter stops its JVM name from clashing with the explicit
     * getMediaUploadViewModel() method below.
     */
    @get:JvmName("mediaUploadViewModelDelegate") private val mediaUploadViewModel: MediaUploadViewModel by viewModels()

    companion object {
        // With a null context no activity is started.
        fun startEditGalleryActivity(context: Context?) {

            val intent = Intent(context, EditGalleryActivity::class.java)
            context?.let { ContextCompat.startActivity(it, intent, null) }
        }
    }

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * registerForActivityResult requires; a null uri reaches onImagePicked and is ignored there.
     */
    private val pickMediaLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? -> onImagePicked(uri) }

    /**
     * The observers are kept as fields, so each LiveData always gets the same instance.
     */
    private val fetchGalleryPhotosObserver = Observer { viewState: ProfileGalleryResponse? ->
        onGalleryFetched(viewState)
    }
    private val deleteGalleryObserver = Observer { viewState: Success? ->
        onGalleryDeleted(viewState)
    }

    private val reorderGalleryPhotosObserver = Observer { viewState: ProfileGalleryResponse? ->
        onGalleryReordered(viewState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = EditGalleryViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The button starts disabled because no photo is selected yet.
        binding.editProfilePhotosSaveButton.setDisabledAppearance()
        val view = findViewById<TextView>(R.id.edit_profile_gallery_header)!!
        // Touches on the header go to onHeaderTouch, which opens the picker.
        view.setOnTouchListener { v, event -> onHeaderTouch(view, v, event) }

        // Order matters: the LiveData must exist and be observed before fetchGalleryPhotos sends
        // its request.
        initViewModel()
        observeMediaUpload()
        fetchGalleryPhotos()

        binding.editProfilePhotosSaveButton.setOnClickListener { v ->
            onSaveButtonClicked(
                v
            )
        }
    }

    /**
     * Each upload step is chained through its own LiveData, and every handler starts the next
     * step: URL, then file contents, then backend post, then refetch.
     */
    private fun observeMediaUpload() {
        getMediaUploadViewModel().mediaUploadUrlLiveData.observe(this) { data: String? -> onMediaUploadUrlReceived(data) }
        getMediaUploadViewModel().uploadPhotoFileContentsLiveData.observe(this) { data: Boolean? ->
            onUploadContentsReady(
                data
            )
        }
        getMediaUploadViewModel().postPhotoDataToBELiveData.observe(this) { data: Boolean? ->
            onPostPhotoSuccess(
                data
            )
        }

        getMediaUploadViewModel().errorLiveData.observe(this) { error: String? ->
            onPhotoUploadError(
                error
            )
        }
    }

    /**
     * Only true refetches the gallery; false or null does nothing.
     */
    private fun onPostPhotoSuccess(data: Boolean?) {
        data?.let {
            if (it) {
                binding.editProfilePhotosSaveButton.setDisabledAppearance()
                Timber.d("gallery photo is uploaded:$data")
                fetchGalleryPhotos()
            }
        }
    }

    /**
     * Any error at any upload step ends in the same generic dialog; nothing is retried.
     */
    private fun onPhotoUploadError(error: String?) {
        Timber.d("error photo upload $error")
        showErrorAlertDialog(
            getString(R.string.error_title),
            getString(R.string.error_body, "upload your photo")
        )
    }

    /**
     * A null or empty URL stops the upload chain silently. The file uploaded is whatever photoPath
     * processPickedPhoto left in imageUtils, always sent as image/jpeg.
     */
    private fun onMediaUploadUrlReceived(data: String?) {
        data?.let {
            if (!TextUtils.isEmpty(it)) {
                getMediaUploadViewModel().uploadMedia(
                    this@EditGalleryActivity,
                    apiClientKotlin,
                    it,
                    imageUtils?.photoPath.toString(),
                    "image/jpeg",
                    false
                )
            }
        }
    }

    /**
     * Once the file contents are uploaded, the photo data is posted, and the result arrives
     * through postPhotoDataToBELiveData.
     */
    private fun onUploadContentsReady(data: Boolean?) {
        data?.let {
            if (it) {
                getMediaUploadViewModel().postProfileGalleryData(apiClientKotlin)
            }
        }
    }



    /**
     * The argument is ignored, so the title is always the edit_profile string whatever a caller
     * passes.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(R.string.edit_profile)
    }

    /**
     * Returns true for every event, so the header takes all its touches; only ACTION_UP is
     * checked, so one tap opens the picker once.
     */
    private fun onHeaderTouch(galleryHeader: TextView, v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {

            // Only touches on the trailing compound drawable open the photo picker
            if (event.rawX >= (galleryHeader.right - galleryHeader.totalPaddingRight)) {
                addPhotos()
                Timber.d("clicked on camera compound drawable")
            }
        }
        return true
    }

    /**
     * The 2-column layout manager is set only the first time. The adapter is rebuilt on every call
     * from a mutable copy of the non-null items, and DragAndDropHelper turns drags into moves in
     * that adapter.
     */
    private fun setupGalleryRecycler(recyclerView: RecyclerView, gallery: List<GalleryItem?>) {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = GridLayoutManager(this, 2)
        }
        adapter = EditImageGalleryAdapter(this, gallery.filterNotNull().toMutableList(), recyclerView)
        val callback: ItemTouchHelper.Callback = DragAndDropHelper(adapter!!)

        if (adapter != null) {
            adapter!!.setGalleryAdapterClickListener(this)
        }
        val itemTouchHelper = ItemTouchHelper(callback)
        recyclerView.adapter = adapter
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    /**
     * The three set calls create the fetch, delete and reorder LiveData with apiClient;
     * observeGalleryLiveData then subscribes to them.
     */
    private fun initViewModel() {
        updateProfileViewModel = ViewModelProvider(this).get(
            UpdateProfileViewModel::class.java
        )
        updateProfileViewModel?.setFetchGalleryProfilePhotosLiveData(apiClient)
        updateProfileViewModel?.setDeleteGalleryProfilePhotosLiveData(apiClient)
        updateProfileViewModel?.setReorderGalleryProfilePhotosLiveData(apiClient)

        observeGalleryLiveData()
    }

    private fun observeGalleryLiveData() {

        updateProfileViewModel?.fetchGalleryProfilePhotosLiveData?.observe(
            this,
            fetchGalleryPhotosObserver
        )
        updateProfileViewModel?.deleteGalleryProfilePhotosLiveData?.observe(
            this,
            deleteGalleryObserver
        )
        updateProfileViewModel?.reorderGalleryProfilePhotosLiveData?.observe(
            this, reorderGalleryPhotosObserver
        )
    }


    /**
     * Shows the photo options through imageUtils; if imageUtils is null nothing happens.
     */
    fun addPhotos() {
       imageUtils?.showPhotoOptions(this@EditGalleryActivity, pickMediaLauncher)
    }


    /**
     * A null response shows the empty text but leaves the recycler as it was. A non-empty gallery
     * is sorted by displayOrder before display; sortedBy puts null keys first, so orders 2, null,
     * 1 come out as null, 1, 2.
     */
    private fun onGalleryFetched(viewState: ProfileGalleryResponse?) {
        dismissProgressDialog()
        if (viewState == null) {
            binding.emptyEditGalleryTextView.visibility = VISIBLE
            Timber.d("error getting gallery photos")
        }
        viewState?.let {

            if (!viewState.gallery.isNullOrEmpty()) {
                binding.emptyEditGalleryTextView.visibility = GONE
                binding.editGalleryRecylerview.visibility = VISIBLE
                // Three photos give the profile_gallery string followed by " (3)".
                binding.editProfileGalleryHeader.text = (
                        getString(R.string.profile_gallery)
                                + " (" + viewState.gallery?.size + ")")
                val galleryListByDisplayOrder = viewState.gallery!!.sortedBy { it?.displayOrder }

                setupGalleryRecycler(binding.editGalleryRecylerview, galleryListByDisplayOrder)
                Timber.d("gallery photos fetched:${viewState.gallery}")
            } else {
                binding.editGalleryRecylerview.visibility = GONE
                binding.emptyEditGalleryTextView.visibility = VISIBLE
                binding.editProfileGalleryHeader.text = getString(R.string.profile_gallery)
            }
        }
    }

    /**
     * The progress dialog shown here is dismissed in onGalleryFetched.
     */
    private fun fetchGalleryPhotos() {
        showProgressDialog()
        updateProfileViewModel?.fetchGalleryProfilePhotosLiveData?.fetchGalleryPhotos(
            sessionManager?.walker?.id.toString()
        )
    }

    /**
     * Collects the ids of every item the adapter holds as isSelected, converting each id through
     * its string form to Int.
     */
    private fun deleteSelectedPhotos() {
        val deletePhotosId: MutableList<Int> = mutableListOf()
        //deletephoto id data
        adapter?.let {
            val galleryList = it.profileGalleryPhotos
            galleryList?.forEach { photo: GalleryItem? ->
                if (photo?.isSelected == true) {
                    deletePhotosId.add(photo.id.toString().toInt())
                }
            }
        }
        Timber.d("deletePhotosId: ${deletePhotosId.toIntArray().contentToString()}")
        val requestBody = GalleryDeleteRequest()
        requestBody.pictures = deletePhotosId
        Timber.d("pictures: $requestBody")
        showProgressDialog()
        updateProfileViewModel?.deleteGalleryProfilePhotosLiveData?.deleteGalleryPhotos(
            requestBody,
            sessionManager.walker.id
        )
        // The count is cleared in onGalleryDeleted once the delete succeeds.
    }

    /**
     * Success clears the count, so updateSaveButton switches back to Save; a failure or null
     * response leaves the count, and the button stays Delete.
     */
    private fun onGalleryDeleted(viewState: Success?) {
        dismissProgressDialog()
        // The count is cleared only when the delete succeeds, so a failed delete keeps the photos
        // still selected counted.
        if (viewState?.success == true) {
            selectedPhotoCount = 0
        }
        updateSaveButton()
        viewState?.let {
            if (viewState.success) {
                Timber.d("gallery photo/s is deleted:${viewState.success}")
                // The gallery is fetched again; selectedPhotoCount was cleared above.
                fetchGalleryPhotos()
            }
        }
    }

    /**
     * Toggles a tile's selection. Only a photo whose isSelected is false is selected and counted;
     * an already selected photo and a null photo both take the else branch, which clears the flag
     * and decrements the count.
     */
    override fun galleryItemClicked(
        galleryPhoto: GalleryItem?,
        position: Int,
        deleteView: ImageView
    ) {
        Timber.d("gallery item clicked :${galleryPhoto?.id}" + "position: $position")
        if (galleryPhoto?.isSelected == false) {
            galleryPhoto.isSelected = true
            selectedPhotoCount++

            adapter?.profileGalleryPhotos?.let {
                val galleryList = it.toMutableList()
                galleryList.set(position, galleryPhoto)
            }

            // The delete marker on the tile shows that the photo is selected.
            deleteView?.visibility = VISIBLE
            Timber.d("edit gallery to delete is clicked: ${galleryPhoto.isSelected}${galleryPhoto.picture}")
        } else {
            galleryPhoto?.isSelected = false
            selectedPhotoCount--
            deleteView?.visibility = GONE
            Timber.d("edit gallery to delete is clicked: ${galleryPhoto?.isSelected}${galleryPhoto?.picture}")
        }
        updateSaveButton()
    }

    /**
     * Both actions can fire on one click: a non-empty galleryMap sends a reorder request, and a
     * positive count opens the delete dialog. For example, dragging one photo and selecting two
     * sends the reorder and asks "Delete 2 photo(s)?".
     */
    private fun onSaveButtonClicked(v: View) {
        if (!adapter?.galleryMap.isNullOrEmpty()) {
            val galleryToReorder = adapter?.galleryMap
            showProgressDialog()
            updateProfileViewModel?.reorderGalleryProfilePhotosLiveData?.reorderGalleryPhotos(
                galleryToReorder!!,
                sessionManager?.walker?.id.toString()
            )
        }
        if (selectedPhotoCount > 0) {
            // The title is built from the count, so two selected photos give "Delete 2 photo(s)?".
            val title = "Delete $selectedPhotoCount photo(s)?"
            AlertDialogs.createAlertDialogWithNegative(
                this,
                title,
                getString(R.string.edit_profile_delete_body),
                getString(R.string.edit_profile_delete),
                false,
                { dialog, which -> onDeleteConfirmed(dialog, which) },
                getString(R.string.cancel),
                { dialog, which -> onDeleteCancelled(dialog, which) })
        }
    }

    /**
     * The dialog is dismissed before the delete request starts.
     */
    private fun onDeleteConfirmed(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        deleteSelectedPhotos()
    }

    /**
     * Cancelling clears the count and rebuilds the list from a fresh fetch, so the tiles lose
     * their delete markers; the button goes back to Save.
     */
    private fun onDeleteCancelled(dialog: DialogInterface, which: Int) {
        selectedPhotoCount = 0
        fetchGalleryPhotos()
        updateSaveButton()
        dialog.dismiss()
    }


    /**
     * Unlike onGalleryFetched, this handler leaves the header text unchanged. An empty gallery
     * with galleryMap entries still in the current adapter hides the empty text; with no such
     * entries the recycler is hidden and the empty state shown.
     */
    private fun onGalleryReordered(viewState: ProfileGalleryResponse?) {
        dismissProgressDialog()
        if (viewState == null) {
            Timber.d("error reordering gallery photos")
            binding.emptyEditGalleryTextView.visibility = VISIBLE
        }
        viewState?.let {
            if (!viewState.gallery.isNullOrEmpty()) {
                binding.emptyEditGalleryTextView.visibility = GONE
                val galleryListByDisplayOrder = viewState.gallery!!.sortedBy { it?.displayOrder }
                // Photos selected before the response keep their selection in the new adapter.
                val selectedIds = adapter?.profileGalleryPhotos?.filter { it?.isSelected == true }?.map { it?.id }.orEmpty()
                // If item ids 4 and 7 were selected and the response holds 7 and 9, only item 7 is
                // marked selected.
                galleryListByDisplayOrder.forEach { item -> if (item != null && selectedIds.contains(item.id)) item.isSelected = true }
                setupGalleryRecycler(binding.editGalleryRecylerview, galleryListByDisplayOrder)

                Timber.d("gallery photo is reordered:${viewState.gallery}")
            } else {
                if (!adapter?.galleryMap.isNullOrEmpty()) {
                    binding.emptyEditGalleryTextView.visibility = GONE
                } else {
                    binding.editGalleryRecylerview.visibility = GONE
                    binding.emptyEditGalleryTextView.visibility = VISIBLE
                }
            }
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are forwarded to EasyPermissions after the platform handling in super.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Stops if a network error is shown or no photo path has been set. The result arrives through
     * mediaUploadUrlLiveData and goes on to onMediaUploadUrlReceived.
     */
    private fun requestMediaUploadUrl() {
        if (displayNetworkErrorIfApplicable()) {
            return
        }

        if (imageUtils?.photoPath.isNullOrEmpty()) {
            return
        }
        Timber.d("File Path: ${imageUtils?.photoPath}")
        // The two fixed strings set the category of the requested upload URL.
        val mediaContentType = MediaUploadUrlRequest(
            "walker",
            "walker-gallery-photo"
        )
        getMediaUploadViewModel().getMediaUploadUrl(
            apiClientKotlin,
            mediaContentType
        )
    }

    /**
     * Getter for the view model delegate; its explicit name is the reason for the JvmName on the
     * property.
     */
    private fun getMediaUploadViewModel(): MediaUploadViewModel {
        return mediaUploadViewModel
    }

    /**
     * Only a RESULT_OK result with request code 1000 is handled: it processes capture.jpg from the
     * external cache directory, then starts the upload chain. Any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK)
            return
        if (requestCode == 1000) {
            imageUtils?.processPickedPhoto(
                Uri.fromFile(File(externalCacheDir, "capture.jpg")),
                false,
                this@EditGalleryActivity
            )
            requestMediaUploadUrl()
        }
    }

    /**
     * A null uri, returned when nothing is picked, does nothing; otherwise the photo is processed
     * and the upload URL requested.
     */
    private fun onImagePicked(uri: Uri?) {
        uri?.let {
            imageUtils?.processPickedPhoto(uri, true, this@EditGalleryActivity)
            requestMediaUploadUrl()
        }
    }

    /**
     * A count of 1 or more shows Delete with a red background and the enabled look; 0 or less
     * shows Save with a green background and the disabled look.
     */
    private fun updateSaveButton() {
        if (selectedPhotoCount > 0) {
            binding.editProfilePhotosSaveButton.text = getString(R.string.delete)
            binding.editProfilePhotosSaveButton.setEnabledAppearance()
            binding.editProfilePhotosSaveButton.background =
                getDrawable(R.drawable.states_rectangle_radius_red)
        } else {
            binding.editProfilePhotosSaveButton.text = getString(R.string.save)
            binding.editProfilePhotosSaveButton.setDisabledAppearance()
            binding.editProfilePhotosSaveButton.background =
                getDrawable(R.drawable.states_rectangle_radius_green)
        }
    }


}
