/*
 * Lets a walker rate a finished walk with a paw rating, tick issue chips, add a comment and choose
 * whether to block the owner, then submits that rating and moves on to a notes screen. onCreate
 * binds the views and injects dependencies, then loadWalkFromIntent reads the extras, starts the
 * caregiver-notes lookup and fetches the walk. A successful fetch builds the issue grid from the
 * repository's list. The adapter calls back through RateWagListener to update rating,
 * selectedIssueIds, blockOwner and appIssuesComments, and each callback re-decides whether the
 * submit button is enabled. Issue id 6 can only be submitted with a non-empty comment.
 */
package com.galtara.walker.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.galtara.walker.Application
import com.galtara.walker.R
import com.galtara.walker.adapters.RateWagExperienceAdapter
import com.galtara.walker.databinding.ActivityRateWagExperienceBinding
import com.galtara.walker.databinding.ItemRateWalkFooterViewBinding
import com.galtara.walker.model.Walk
import com.galtara.walker.model.rateWag.RateExperienceModel
import com.galtara.walker.model.rateWag.RateWagExperienceRequest
import com.galtara.walker.model.viewmodel.caregiver.notes.CaregiverNotesViewModel
import com.galtara.walker.persistence.repository.RateWagExperienceRepository
import com.galtara.walker.rest.RequestListener
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.ui.activity.WalkNotesActivity
import com.galtara.walker.ui.activity.caregiver.notes.CaregiverNotesWithVoting
import app.image.getColorCompat
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.TreeSet
import javax.inject.Inject
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers

class RateWagExperienceActivity : BaseActivity(), RateWagExperienceAdapter.RateWagListener {

    /**
     * Filled by the component injection in onCreate, which runs before loadWalkFromIntent leads to
     * setupWalkIssueList reading it.
     */
    @Inject
    lateinit var rateWagExperienceRepository : RateWagExperienceRepository
    private lateinit var activityBinding: ActivityRateWagExperienceBinding
    private lateinit var footerBinding: ItemRateWalkFooterViewBinding
    var rateWagExperienceAdapter: RateWagExperienceAdapter? = null
    /**
     * Stays 0 until the adapter reports a paw rating; it is sent as rating.toInt(), so 4.5 is
     * submitted as 4.
     */
    private var rating: Float = 0F
    private var blockOwner: Boolean = false
    private var hasCaregiverNotes = false
    /**
     * A TreeSet ignores duplicate ids and keeps them in ascending order, so selecting 6 and then 2
     * submits issues = [2, 6].
     */
    private val selectedIssueIds: TreeSet<Int> = TreeSet()
    /**
     * Replaced by the intent's "bundle" extra and passed unchanged to whichever notes screen opens
     * after submitting.
     */
    private var walkBundle: Bundle = Bundle()
    /**
     * Empty until the footer reports text; while id 6 is selected, an empty value keeps submit
     * disabled.
     */
    private var appIssuesComments = ""
    /**
     * First taken from the bundle's "owner_id" (or "" when absent), then overwritten by the
     * fetched walk's ownerId before submit uses it.
     */
    private var ownerId = ""
    private val caregiverNotesViewModel by viewModels<CaregiverNotesViewModel>()

    companion object{
        @JvmStatic
        fun createIntent(context: Context, walkId:String, bundle:Bundle):Intent{
            return Intent(context, RateWagExperienceActivity::class.java)
                    .putExtra("walk_id", walkId)
                    .putExtra("bundle", bundle)
        }
    }

    /**
     * Sets hasCaregiverNotes from the view model's result, and submitRateWagExperience uses that
     * flag to pick the next screen.
     */
    private fun loadCaregiverNotes(){
        if(ownerId!=null) {
            // Registered before the fetch and tied to this activity's lifecycle; a null or empty
            // list leaves the flag false.
            caregiverNotesViewModel.notesFromCaregiverLiveData.observe(this, Observer{
                hasCaregiverNotes  = (it!=null && !it.isEmpty())
            })
            // Runs before the walk response arrives, so it uses the owner id from the bundle, not
            // the one from the walk.
            caregiverNotesViewModel.getUnFilteredNoted(apiClientKotlin, ownerId, persistentDataManager.getUserId())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityBinding = ActivityRateWagExperienceBinding.inflate(layoutInflater)
        (application as Application).component.inject(this)
        footerBinding = ItemRateWalkFooterViewBinding.inflate(layoutInflater)
        setContentView(activityBinding.root)
        // Called after setContentView because it shows dialogs and binds the submit button on
        // activityBinding.
        loadWalkFromIntent()
    }

    /**
     * Ignored until setupWalkIssueList has created the adapter. It rebuilds every row with the new
     * rating, the current issue set and blockOwner, all marked visible, then hands the new list to
     * the adapter.
     */
    override fun onPawRatingChanged(rating: Float) {
        rateWagExperienceAdapter?.let {
            this.rating = rating

            // Submit is enabled only if it is currently disabled and the id-6 rule is met. For
            // example, rating 3 with id 6 ticked and no comment leaves it disabled.
            if (!activityBinding.submitButton.isEnabled && !(appIssuesComments.isEmpty() && selectedIssueIds.contains(6))) {
                activityBinding.submitButton.setTextColor(ContextCompat.getColor(this, R.color.font_white))
                activityBinding.submitButton.isEnabled = true
            }

            val walkRateIssueList = it.rateWagList
            val updatedRateExperienceModelList = ArrayList<RateExperienceModel>()
            walkRateIssueList.forEach{rateExperienceModel->
                 updatedRateExperienceModelList.add(RateExperienceModel(
                        walkIssueData = rateExperienceModel.walkIssueData,
                        viewType = rateExperienceModel.viewType,
                        currentRating = rating,
                        checkedWalkIssueSet = selectedIssueIds,
                        dogImageList=rateExperienceModel.dogImageList,
                        dogNameList = rateExperienceModel.dogNameList,
                        shouldBlockOwner = blockOwner,
                        shouldVisible = true
                        )
                )
            }
            it.updateRateWagExperienceList(updatedRateExperienceModelList)
        }
    }

    override fun onWalkIssueCategoryDetailClick() {
        startActivity(RateWagCategoryDetailsActivity.createIntent(this@RateWagExperienceActivity))
    }

    override fun onBlockOwnerChange(shouldBlock: Boolean) {
        this.blockOwner = shouldBlock
    }

    private fun loadWalkFromIntent() {
        // If the intent has no bundle, the method returns here and neither the walk nor the notes
        // are requested.
        walkBundle = intent?.getBundleExtra("bundle") ?: return
        ownerId = intent.getBundleExtra("bundle")?.getString("owner_id") ?: ""

        loadCaregiverNotes()
        // let returns the Unit from bindSubmitClick, so the elvis finish() runs only when
        // "walk_id" is missing.
        intent?.getStringExtra("walk_id")?.let { intentWalkId ->
            showProgressDialog()
            // The progress dialog shown above is dismissed in onError or by setupWalkIssueList's
            // subscriber, not directly in onSuccess.
            apiClient.getWalk(intentWalkId, object : RequestListener() {
                override fun onSuccess(response: Any?) {
                    response as Walk
                    // A walk without data or without a dog cannot fill the header, so the screen
                    // logs it and closes.
                    if (response.walkData == null || response.walkData.dog == null) {
                        Timber.e("Null walk: $response")
                        finish()
                        return
                    }
                    ownerId = response.walkData.ownerId
                    // Each walk has one dog, so the header gets one-element image and name lists.
                    response.walkData.dog.let{dog->
                        setupWalkIssueList(listOf(dog.imageURL), listOf(dog.name))
                    }
                }

                override fun onError(response: Any?) {
                    Timber.e("Request error: $response")
                    dismissProgressDialog()
                    finish()
                }
            })
            // Bound right away with the intent's walk id, so submitting does not depend on the
            // fetch having finished.
            bindSubmitClick(intentWalkId)
        } ?: finish()
    }

    override fun onWalkIssueChipSelect(
        isChecked: Boolean,
        walkIssueId: Int,
        selection: String?
    ) {
        // Adding an id that is already present, or removing one that is absent, leaves the set
        // unchanged.
        if (isChecked) selectedIssueIds.add(walkIssueId) else selectedIssueIds.remove(
            walkIssueId
        )
        updateTextInputState(isChecked, selection)
    }

    /**
     * The comment is stored in both branches. An empty comment while id 6 is selected focuses the
     * input and greys out submit. Otherwise submit is re-enabled only once a rating above zero
     * exists.
     */
    override fun onWalkAppIssuesComments(appIssuesComments: String) {
        Timber.d("App issues comments:$appIssuesComments")
        // issue id 6 cannot be submitted without a comment
        this.appIssuesComments = appIssuesComments
        if (appIssuesComments.isEmpty() && selectedIssueIds.contains(6)) {
            footerBinding.textInputContainer?.requestFocus()
            activityBinding.submitButton.isEnabled = false
            activityBinding.submitButton.setTextColor(
                getColorCompat(R.color.wagDsmGrey2)
            )
            activityBinding.submitButton.setBackgroundResource(R.drawable.rectangle_smaller_radius_gray)
        } else {
            this.appIssuesComments = appIssuesComments
            //only allow submitting when user has selected a rating more than zero
            if (rating > 0) {
                activityBinding.submitButton.isEnabled = true
                activityBinding.submitButton.setTextColor(
                    getColorCompat(R.color.font_white)
                )
                activityBinding.submitButton.setBackgroundResource(R.drawable.rectangle_smaller_radius_green)
            }
        }
    }

    /**
     * Builds a two-column grid in which header, body and footer rows span both columns and any
     * other view type takes one column.
     */
    private fun setupWalkIssueList(dogImageList: List<String>, dogNameList: List<String>) {
        val spanCount = 2
        val gridLayoutManager = GridLayoutManager(this, spanCount)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (rateWagExperienceAdapter?.getItemViewType(position)) {
                    RateWagExperienceAdapter.ViewType.GROUP_HEADER.ordinal, RateWagExperienceAdapter.ViewType.GROUP_BODY.ordinal, RateWagExperienceAdapter.ViewType.GROUP_FOOTER.ordinal -> spanCount
                    else -> 1
                }
            }
        }
        // With no item animator, the full list replacement on every rating change redraws without
        // item animations.
        activityBinding.walkIssueRecyclerView.itemAnimator = null
        activityBinding.walkIssueRecyclerView.layoutManager = gridLayoutManager
        // The adapter holds this activity only through a WeakReference and reports chip, rating,
        // comment and block changes back through it.
        rateWagExperienceAdapter = RateWagExperienceAdapter(WeakReference(this))
        activityBinding.walkIssueRecyclerView.adapter = rateWagExperienceAdapter

        // The issue list is loaded on the io scheduler and handled on the main thread. An error
        // dismisses the dialog and closes the screen.
        addDisposable(
                       rateWagExperienceRepository
                           .getWalkRateIssuesDbOrApi()?.subscribeOn(Schedulers.io())
                           ?.observeOn(AndroidSchedulers.mainThread())
                           ?.subscribe(
                                { walkIssueList ->
                                    dismissProgressDialog()

                                    // Rows are one header carrying the current rating, an empty
                                    // issue set and the dog lists, then the issues sorted
                                    // ascending by weight (weights 3, 1, 2 become 1, 2, 3), then
                                    // one footer.
                                    val rateExperienceList =  ArrayList<RateExperienceModel>()
                                    //add header
                                    rateExperienceList.add(RateExperienceModel(
                                                        null,
                                                        RateWagExperienceAdapter.ViewType.GROUP_HEADER,
                                                              rating,
                                                        TreeSet<Int>(),
                                                        dogImageList,
                                                        dogNameList,
                                                        blockOwner,
                                                        true
                                        )
                                    )

                                    //add body
                                    val sortedWalkIssueList = walkIssueList.sortedBy { it.weight }
                                    sortedWalkIssueList.forEach{walkRateIssues->
                                        rateExperienceList.add(
                                               RateExperienceModel(
                                                   walkIssueData = walkRateIssues,
                                                   viewType = RateWagExperienceAdapter.ViewType.GROUP_BODY,
                                                   shouldVisible = true
                                               )
                                        )
                                    }

                                    //add footer
                                    rateExperienceList.add(RateExperienceModel(RateWagExperienceAdapter.ViewType.GROUP_FOOTER, true))
                                    rateWagExperienceAdapter?.updateRateWagExperienceList(rateExperienceList)
                                },
                                {
                                    dismissProgressDialog()
                                    finish()
                                }
                           )
                        )
    }

    private fun bindSubmitClick(walkId: String) {
        activityBinding.submitButton.setOnClickListener { submitRateWagExperience(walkId) }
    }

    /**
     * Builds the request from the current state; issues is the ascending list from
     * selectedIssueIds.
     */
    private fun submitRateWagExperience(walkId: String) {
        val rateWagExperienceRequest = RateWagExperienceRequest(
            walk_id = walkId,
            rating = rating.toInt(),
            block_owner = blockOwner,
            comment = appIssuesComments,
            issues = selectedIssueIds.toList()
        )
        // True only for a whole five after truncation, no comment and no issues: 5.0 with nothing
        // selected gives true, while 4.9 becomes 4 and gives false.
        val walkRatingWithNoFeedBack = rating.toInt() == 5 && appIssuesComments.isEmpty() && selectedIssueIds.isEmpty()
        // The progress dialog opens on subscription. On success, the screen opens caregiver notes
        // with voting if notes were found, otherwise walk notes, and then finishes.
        addDisposable(
            apiClient.rateWagExperience(rateWagExperienceRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgressDialog() }
                .subscribe(
                    {
                        dismissProgressDialog()
                        if(hasCaregiverNotes) {
                            startActivity(
                                    CaregiverNotesWithVoting
                                            .createIntent(
                                                    this@RateWagExperienceActivity,
                                                    ownerId,
                                                    true,
                                                    walkBundle,
                                                    walkRatingWithNoFeedBack
                                            )
                            )
                        }else{
                            startActivity(WalkNotesActivity
                                    .createIntent(
                                            this@RateWagExperienceActivity,
                                            walkBundle,
                                            walkRatingWithNoFeedBack
                                    )
                            )
                        }
                        finish()
                    },
                    {
                        // On failure the screen stays open with an error alert, so the user can
                        // press submit again.
                        dismissProgressDialog()
                        showErrorAlertDialog(getString(R.string.error_title), getString(R.string.error_body, "process your submission"))
                    }
                )
        )
    }

    /**
     * Highlights the comment box and may disable submit when id 6 is involved; otherwise it clears
     * the highlight and enables submit only if rating is above zero.
     */
    private fun updateTextInputState(
        isChecked: Boolean,
        selectedWalkIssueName: String?
    ) {
        footerBinding.textInputContainer?.let {
            //if selected app_issues, focus TextInput
            if (isChecked && selectedWalkIssueName.equals(
                    "App Issues",
                    ignoreCase = true
                ) || selectedIssueIds.contains(6)
            ) {
                it.requestFocus()
                it.setBoxStrokeColor(getColorCompat(R.color.wagDsmRed4))
                it.boxStrokeWidth = 1
                //if App Issues is selected and its comment is empty, disable Submit button
                if (appIssuesComments.isEmpty()) {
                    activityBinding.submitButton.isEnabled = false
                    activityBinding.submitButton.setTextColor(getColorCompat(R.color.wagDsmGrey2))
                    activityBinding.submitButton.setBackgroundResource(R.drawable.rectangle_smaller_radius_gray)
                }
            } else {
                //only allow submitting when user has selected a rating more than zero
                if (rating > 0) {
                    it.clearFocus()
                    it.setBoxStrokeColor(getColorCompat(R.color.wagDsmGrey5))
                    it.boxStrokeWidth = 0

                    activityBinding.submitButton.isEnabled = true
                    activityBinding.submitButton.setTextColor(getColorCompat(R.color.font_white))
                    activityBinding.submitButton.setBackgroundResource(R.drawable.rectangle_smaller_radius_green)
                }
            }
        }
    }

    /**
     * super is not called, so system back does not close the screen; it closes only through
     * finish() after a submit, an error or missing data.
     */
    override fun onBackPressed() {
        Timber.d("onBackPressed()")
        //Back press is intentionally ignored on this screen.
    }
}
