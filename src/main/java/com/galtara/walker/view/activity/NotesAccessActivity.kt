/*
 * Shows a walker the notes and home-access details for one walk in a tabbed view pager. onCreate
 * copies the intent extras built by createIntent into fields and then into one shared
 * WalkNotesAndAccessObject. It then starts two independent loads: walk notes by owner id through a
 * RequestListener, and home access by walk id through an Rx call delivered on the main thread.
 * Each load writes into that same object and rebuilds the pager adapter from it, so the pager
 * shows whatever both loads have filled in so far. The free-text walk notes are also split locally
 * into a first-line note and lockbox details.
 */
package com.galtara.walker.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.galtara.walker.Application
import com.galtara.walker.R
import com.galtara.walker.databinding.FragmentViewpageMainNotesAccessBinding
import com.galtara.walker.manager.WagEventsManager
import com.galtara.walker.model.Note
import com.galtara.walker.model.WalkNotes
import com.galtara.walker.model.htgi.HomeAccessDetails
import com.galtara.walker.model.htgi.OwnerHomeAccessResponse
import com.galtara.walker.model.htgi.WalkNotesAndAccessObject
import com.galtara.walker.model.viewmodel.feedModel.OwnerPreferences
import com.galtara.walker.rest.RequestListener
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.view.adapter.NotesAccessViewPagerAdapter
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import org.parceler.Parcels
import io.reactivex.schedulers.Schedulers
import views.bindView
import java.util.ArrayList
import java.util.Locale
import kotlin.math.roundToInt

class NotesAccessActivity : BaseActivity() {

    /**
     * Walker state values stored under KEY_WALKER_HAS_ARRIVED and handed to the pager adapter; the
     * shorter createIntent always uses WALKER_FAR_WAY.
     */
    companion object {
        const val WALKER_FAR_WAY: Int = 0
        const val WALKER_ON_THEIR_WAY: Int = 1
        const val WALKER_ARRIVED: Int = 2
        const val WALKING: Int = 3

        /**
         * Matched case-insensitively against the residence access mode to decide whether the
         * lockbox code and photo are read.
         */
        const val VALUE_LOCKBOX = "lockbox"

        /**
         * walkTypeId is written only when non-null, and a null hasPickupAndDropoff is stored as 1.
         * ownerPreferences is wrapped with Parcels, and readExtras unwraps it with the same
         * key.
         */
        fun createIntent(
            context: Context,
            walkId: String,
            currentWalkNotes: String,
            trainingNotes: String,
            ownerId: String,
            walkerState: Int,
            isFromNotes: Boolean,
            overnightDogNotes: String?,
            ownerPreferences: List<OwnerPreferences>?,
            walkTypeId: Int? = null,
            address: String? = null,
            city: String? = null,
            state: String? = null,
            zipCode: String? = null,
            apt: String? = "",
            hasPickupAndDropoff: Int? = 1
        ): Intent {
            val bundle = Bundle()
            bundle.putString("KEY_WALK_ID", walkId)
            bundle.putString("KEY_WALK_NOTES", currentWalkNotes)
            bundle.putString("KEY_TRAINING_NOTES", trainingNotes)
            bundle.putString("KEY_OWNER_ID", ownerId)
            bundle.putInt("KEY_WALKER_HAS_ARRIVED", walkerState)
            bundle.putBoolean("KEY_FROM_NOTES", isFromNotes)
            bundle.putString("KEY_OVERNIGHT_DOG_NOTES", overnightDogNotes)
            walkTypeId?.let {
                bundle.putInt("KEY_WALK_TYPE", it)
            }
            bundle.putParcelable("KEY_OVERNIGHT_PREFERENCES", Parcels.wrap(ownerPreferences))
            bundle.putString("KEY_OWNER_ADDRESS", address)
            bundle.putString("KEY_OWNER_CITY", city)
            bundle.putString("KEY_OWNER_STATE", state)
            bundle.putString("KEY_OWNER_ZIPCODE", zipCode)
            bundle.putString("KEY_OWNER_APARTMENT", apt)
            bundle.putInt("KEY_HAS_PICKUP_DROPOFF", hasPickupAndDropoff ?: 1)
            return Intent(context, NotesAccessActivity::class.java).putExtras(bundle)
        }

        /**
         * Fixes walkerState to WALKER_FAR_WAY and isFromNotes to true, so the screen opens on the
         * first tab; apt defaults to null here rather than an empty string.
         */
        fun createIntent(
            context: Context,
            walkId: String,
            currentWalkNotes: String,
            trainingNotes: String,
            ownerId: String,
            overnightDogNotes: String?,
            ownerPreferences: List<OwnerPreferences>?,
            walkTypeId: Int? = null,
            address: String? = null,
            city: String? = null,
            state: String? = null,
            zipCode: String? = null,
            apt: String? = null,
            hasPickupAndDropoff: Int? = 1
        ): Intent {
            return createIntent(
                context,
                walkId,
                currentWalkNotes,
                trainingNotes,
                ownerId,
                WALKER_FAR_WAY,
                true,
                overnightDogNotes,
                ownerPreferences,
                walkTypeId,
                address,
                city,
                state,
                zipCode,
                apt,
                hasPickupAndDropoff
            )
        }
    }

    /**
     * Both views are bound lazily through bindView; onCreate links the tab layout to the pager so
     * the tabs follow the adapter's pages.
     */
    private val notesAccessTabLayout: TabLayout by bindView(R.id.notesTabLayout)
    private val notesAccessViewPager: ViewPager by bindView(R.id.notesViewPager)

    private lateinit var notesAccessAdapter: NotesAccessViewPagerAdapter

    private lateinit var binding: FragmentViewpageMainNotesAccessBinding

    /**
     * The single model that the intent data and both loads write into; every new adapter gets this
     * same object, so a rebuild after either load carries the fields the other has already set.
     */
    private val walkNotesAndAccess = WalkNotesAndAccessObject()

    private var fromNotes = false

    private var trainingNotes: String = ""

    private var ownerId: String = ""

    private var walkId: String = ""

    private var walkNotes: String = ""

    // value 0 -> Walker is far away, no action icon displayed
    // value 1 -> Walker is on their way icon displayed
    // value 2 -> Walker arrived icon displayed
    private var walkerState: Int = WALKER_FAR_WAY

    private var overnightDogNotes: String? = null

    private var walkTypeId: Int? = null

    private var ownerPreferences: List<OwnerPreferences>? = ArrayList()

    private var ownerAddress: String? = null
    private var ownerCity: String? = null
    private var ownerState: String? = null
    private var ownerZipCode: String? = null
    private var ownerApartment: String? = null
    private var hasPickupAndDropoff: Int? = 1

    /**
     * Hides the progress dialog on both outcomes, and skips sorting when isDying is true.
     */
    private val walkerTipsListener = object : RequestListener() {
        override fun onError(response: Any) {
            Timber.d("Request error: $response")
            dismissProgressDialog()
        }

        override fun onSuccess(response: Any) {
            dismissProgressDialog()
            if (isDying) {
                return
            }

            val notes = (response as WalkNotes).notes
            sortNotesIntoTips(notes)
        }
    }

    /**
     * Puts each note into one tip list by its tag, checked case-insensitively in this order:
     * general, parking, triggers, with everything else going to access tips. The first match wins,
     * so a tag like "General Parking" lands only in generalTips. Notes are appended, so a repeated
     * call adds to the lists rather than replacing them.
     */
    private fun sortNotesIntoTips(walkNotes: List<Note>) {
        for (note in walkNotes) {
            if (note.attributes.tag.lowercase(Locale.ROOT).contains(
                    "general".lowercase(Locale.ROOT)
                )
            ) {
                this.walkNotesAndAccess.generalTips.add(note.content)
            } else if (note.attributes.tag.lowercase(Locale.ROOT).contains(
                    "parking".lowercase(
                        Locale.ROOT
                    )
                )
            ) {
                this.walkNotesAndAccess.parkingTips.add(note.content)
            } else if (note.attributes.tag.lowercase(Locale.ROOT).contains(
                    "triggers".lowercase(
                        Locale.ROOT
                    )
                )
            ) {
                this.walkNotesAndAccess.triggersTips.add(note.content)
            } else {
                this.walkNotesAndAccess.accessTips.add(note.content)
            }
        }

        // Rebuilding here shows the sorted tips without waiting for the home-access load.
        dismissProgressDialog()
        setupViewPager()
    }

    /**
     * Returns the value of the first detail whose lower-cased title contains category, or an empty
     * string for a null, empty or unmatched list; category must be lower case to ever match.
     */
    private fun findDetailValue(details: List<HomeAccessDetails>?, category: String): String {
        if (!details.isNullOrEmpty()) {
            for (detail in details) {
                if (detail.title.lowercase().contains(category)) {
                    return detail.value
                }
            }
        }
        return ""
    }

    /**
     * Returns the first answer's value from the first matching detail that has any answers. The
     * result is Any because answer values may be strings or numbers; an empty string stands for no
     * match.
     */
    private fun findDetailAnswer(details: List<HomeAccessDetails>?, category: String): Any {
        if (!details.isNullOrEmpty()) {
            for (detail in details) {
                if (detail.title.lowercase().contains(category) && detail.answers.isNotEmpty()) {
                    return detail.answers[0].value
                }
            }
        }
        return ""
    }

    /**
     * Finds the first detail whose title contains category, then within it the first answer whose
     * title contains title, both lower-cased with the default locale. For example, "gate" and
     * "code" match a detail titled "Gate" holding an answer titled "Gate code". Blank titles and
     * null answer lists are skipped; no match gives an empty string.
     */
    private fun findDetailAnswerByTitle(details: List<HomeAccessDetails>?, category: String, title: String): Any {
        if (!details.isNullOrEmpty()) {
            for (detail in details) {
                if (detail.title.isNotEmpty() && detail.title.lowercase(Locale.getDefault()).contains(category)) {
                    for (answer in detail.answers.orEmpty()) {
                        if (answer.title.isNotEmpty() &&
                            answer.title.lowercase(Locale.getDefault()).contains(title)
                        ) {
                            return answer.value
                        }
                    }
                }
            }
        }
        return ""
    }

    /**
     * The request runs on the io scheduler and its result is handled on the main thread, where
     * applyHomeAccessResponse rebuilds the pager; errors are only logged, and no rebuild happens
     * for this load.
     */
    private fun fetchHomeAccess() {
        addDisposable(apiClient.getWalkerHomeAccess(walkId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> applyHomeAccessResponse(response) }, ThrowableLogger))
    }

    /**
     * No request is made, and no progress dialog is shown, when ownerId is empty.
     */
    private fun loadWalkNotes() {
        if (ownerId.isNotEmpty()) {
            showProgressDialog()
            apiClient.getWalkNotes(ownerId, walkerTipsListener)
        }
    }

    /**
     * A fresh adapter is built on each call from walkerState and the shared model. The starting
     * tab is the first one when opened from notes and the third one otherwise.
     */
    private fun setupViewPager() {
        notesAccessAdapter =
            NotesAccessViewPagerAdapter(supportFragmentManager, this, walkerState)
        notesAccessAdapter.updatewalkNotesAndAccess(walkNotesAndAccess)

        notesAccessViewPager.adapter = notesAccessAdapter
        notesAccessViewPager.currentItem = 2

        if (fromNotes) {
            notesAccessViewPager.currentItem = 0
        } else {
            notesAccessViewPager.currentItem = 2
        }
    }

    /**
     * Checks each line for four markers independently, so one line can fill several fields and a
     * later matching line overwrites an earlier one. A door code is kept only when the text
     * between the first and any second colon is all digits: "Door Code:4821" stores "4821", while
     * "Door Code: 4821" stores nothing because of the space.
     */
    private fun parseLockboxInfo(walkNotes: String) {
        val lockboxNotes = walkNotes.split("\n")
        for (note in lockboxNotes) {
            if (note.lowercase().contains("Lockbox Tower".lowercase())) {
                this.walkNotesAndAccess.lockboxTowerInfo = note
            }
            if (note.lowercase().contains("Location".lowercase())) {
                this.walkNotesAndAccess.lockboxTowerLocation = note
            }
            if (note.lowercase().contains("Door Code".lowercase())) {
                val parts = note.split(":")
                if (parts.size > 1 && Regex("[0-9]+").matches(parts[1])) {
                    this.walkNotesAndAccess.lockboxTowerDoorCode = parts[1]
                }
            }
            if (note.lowercase().contains("Lockbox Slot".lowercase())) {
                this.walkNotesAndAccess.lockboxTowerSlot = note
            }
        }
    }

    /**
     * Reports RESULT_OK with an empty intent, the same result a back press gives.
     */
    private fun onCloseClicked(view: View) {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_OK, Intent())
        super.onBackPressed()
    }

    /**
     * Extras are read into the model before the loads start, so both load callbacks see
     * walkerState, fromNotes and the owner data. Without extras the fields keep their defaults:
     * ownerId stays empty, so walk notes are not requested, while the home-access request still
     * runs with an empty walkId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentViewpageMainNotesAccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intent?.extras?.let {
            readExtras(it)
            applyPickupDropoff()
            applyOwnerAddress()
            applyOwnerPreferences()
            applyWalkType()
        }

        (application as Application).component.inject(this)
        eventsManagerBaseActivity = WagEventsManager(this)
        notesAccessTabLayout.setupWithViewPager(notesAccessViewPager)

        loadWalkNotes()
        fetchHomeAccess()
        // Parsed locally at once; the results appear when either load rebuilds the pager.
        parseWalkNotes()

        binding.notesCloseImageButton.setOnClickListener(::onCloseClicked)

        walkNotesAndAccess.overnightDogNotes = overnightDogNotes ?: ""
        applyTrainingNotes()
    }

    // The first line is the walk note; any further lines may carry lockbox details.
    private fun parseWalkNotes() {
        // An empty string splits into one empty element, giving an empty walk note. With several
        // lines, removePrefix keeps the leading newline, so "Walk slowly\nDoor Code:12" passes
        // "\nDoor Code:12" to parseLockboxInfo.
        val walkNotesList = walkNotes.split("\n")
        if (walkNotesList.size == 1) {
            walkNotesAndAccess.walkNotes = walkNotesList[0]
        } else if (walkNotesList.size > 1) {
            walkNotesAndAccess.walkNotes = walkNotesList[0]
            parseLockboxInfo(walkNotes.removePrefix(walkNotesList[0]))
        }
    }

    /**
     * Calling toString() on getString turns a missing string extra into the text "null", not an
     * empty string. getInt for the pickup flag falls back to 0 when the key is absent, though
     * createIntent always writes it.
     */
    private fun readExtras(bundle: Bundle) {
        walkId = bundle.getString("KEY_WALK_ID").toString()
        walkNotes = bundle.getString("KEY_WALK_NOTES").toString()
        trainingNotes = bundle.getString("KEY_TRAINING_NOTES").toString()
        ownerId = bundle.getString("KEY_OWNER_ID").toString()
        walkerState = bundle.getInt("KEY_WALKER_HAS_ARRIVED", WALKER_FAR_WAY)
        fromNotes = bundle.getBoolean("KEY_FROM_NOTES", false)
        overnightDogNotes = bundle.getString("KEY_OVERNIGHT_DOG_NOTES")
        // walkTypeId stays null when createIntent left the key out.
        walkTypeId = if (bundle.containsKey("KEY_WALK_TYPE")) bundle.getInt("KEY_WALK_TYPE") else null
        ownerPreferences =
            Parcels.unwrap(bundle.getParcelable("KEY_OVERNIGHT_PREFERENCES")) as List<OwnerPreferences>?
        ownerAddress = bundle.getString("KEY_OWNER_ADDRESS")
        ownerCity = bundle.getString("KEY_OWNER_CITY")
        ownerState = bundle.getString("KEY_OWNER_STATE")
        ownerZipCode = bundle.getString("KEY_OWNER_ZIPCODE")
        ownerApartment = bundle.getString("KEY_OWNER_APARTMENT")
        hasPickupAndDropoff = bundle.getInt("KEY_HAS_PICKUP_DROPOFF")
    }

    private fun applyPickupDropoff() {
        walkNotesAndAccess.hasPickupAndDropoff = hasPickupAndDropoff
    }

    /**
     * Each address part replaces the model's value only when it is non-empty, so null or blank
     * extras leave the model's defaults in place.
     */
    private fun applyOwnerAddress() {
        if (!ownerAddress.isNullOrEmpty()) {
            walkNotesAndAccess.ownerAddress = ownerAddress
        }

        if (!ownerCity.isNullOrEmpty()) {
            walkNotesAndAccess.city = ownerCity
        }

        if (!ownerState.isNullOrEmpty()) {
            walkNotesAndAccess.state = ownerState
        }

        if (!ownerZipCode.isNullOrEmpty()) {
            walkNotesAndAccess.zipCode = ownerZipCode
        }

        if (!ownerApartment.isNullOrEmpty()) {
            walkNotesAndAccess.apt = ownerApartment.toString()
        }
    }

    private fun applyOwnerPreferences() {
        if (!ownerPreferences.isNullOrEmpty()) {
            walkNotesAndAccess.ownerPreferences = ownerPreferences as ArrayList<OwnerPreferences>
        }
    }

    private fun applyWalkType() {
        walkTypeId?.let {
            walkNotesAndAccess.walkTypeId = it
        }
    }

    private fun applyTrainingNotes() {
        if (!trainingNotes.isNullOrEmpty()) {
            walkNotesAndAccess.trainingNotes = trainingNotes
        }
    }

    /**
     * Fills the gate, residence and access-note fields from the home-access details, then rebuilds
     * the pager. Numeric answers arrive as Double: the gate code is rounded, so 4821.0 becomes
     * "4821", and the lockbox code is formatted with "%.0f" to the same result.
     */
    private fun applyHomeAccessResponse(ownerHomeAccessResponse: OwnerHomeAccessResponse): WalkNotesAndAccessObject {
        if (findDetailAnswerByTitle(ownerHomeAccessResponse.details, "gate", "code") is String) {
            val gateCode = findDetailAnswerByTitle(ownerHomeAccessResponse.details, "gate", "code") as String
            this.walkNotesAndAccess.gateCode =
                findDetailAnswerByTitle(ownerHomeAccessResponse.details, "gate", "code") as String
        } else {
            this.walkNotesAndAccess.gateCode =
                (findDetailAnswerByTitle(ownerHomeAccessResponse.details, "gate", "code") as Double).roundToInt()
                    .toString()
        }

        // When no gate note matches, the empty-string result makes gateNote empty.
        this.walkNotesAndAccess.gateNote =
            findDetailAnswerByTitle(ownerHomeAccessResponse.details, "gate", "notes").toString()

        this.walkNotesAndAccess.accessMode =
            findDetailValue(ownerHomeAccessResponse.details, "residence")
        if (this.walkNotesAndAccess.accessMode.lowercase()
                .contains(VALUE_LOCKBOX.lowercase())
        ) {
            if (findDetailAnswerByTitle(
                    ownerHomeAccessResponse.details,
                    "residence",
                    "code"
                ) is String
            ) {
                this.walkNotesAndAccess.accessLockBoxCode =
                    findDetailAnswerByTitle(
                        ownerHomeAccessResponse.details,
                        "residence",
                        "code"
                    ) as String
            } else {
                this.walkNotesAndAccess.accessLockBoxCode =
                    String.format(
                        "%.0f",
                        findDetailAnswerByTitle(
                            ownerHomeAccessResponse.details,
                            "residence",
                            "code"
                        )
                    )
            }

            this.walkNotesAndAccess.lockboxImage =
                findDetailAnswerByTitle(
                    ownerHomeAccessResponse.details,
                    "residence",
                    "lockbox_photo_url"
                ) as String
        }

        // A missing access-notes detail still yields "", which is a String, so accessNote is then
        // set to an empty string.
        if (findDetailAnswer(ownerHomeAccessResponse.details, "access notes") is String) {
            this.walkNotesAndAccess.accessNote =
                findDetailAnswer(ownerHomeAccessResponse.details, "access notes") as String
        }
        dismissProgressDialog()
        setupViewPager()
        return this.walkNotesAndAccess
    }
}
