/*
 * Loads the phone's contacts once READ_CONTACTS is granted, then fetches the walker's trusted
 * contacts through the view model. It merges both into one adapter list with trusted entries
 * first, lets the user toggle selections, and saves the selected set. After a successful save it
 * stores the returned link and fetches again. That fetch's success handler texts an invite to the
 * contacts newly chosen at the last save. The shared state carries values between these steps: the
 * loaded device contacts, the pending invite list, the trusted count and the link.
 */
package com.galtara.walker.view.activity.trusted_contact

import android.Manifest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import com.galtara.walker.R
import com.galtara.walker.adapters.TrustedContactListAdapter
import com.galtara.walker.databinding.ActivityAddTrustedContactBinding
import com.galtara.walker.model.ContactsByFirstLetterResponse.ServerContact
import com.galtara.walker.model.trusted_contact.ContactsItem
import com.galtara.walker.model.trusted_contact.TrustedContactRequest
import com.galtara.walker.model.trusted_contact.TrustedContactResponse
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.util.ActionBarUtils
import com.galtara.walker.util.ApiRequestStatus
import com.galtara.walker.util.DeviceContacts
import com.galtara.walker.util.SMSManager
import com.galtara.walker.view_model.WalkerTrustedContactViewModel
import pub.devrel.easypermissions.EasyPermissions
import app.image.setGone
import app.image.setVisible
import java.util.ArrayList
import java.util.Comparator

/**
 * show list of all the contacts available on device.
 * Then user will be able to add contact as a `trusted contact` for walker.
 * */

class AddTrustedContactActivity : BaseActivity(), TrustedContactListAdapter.Listener,
    EasyPermissions.PermissionCallbacks {

    private lateinit var binding: ActivityAddTrustedContactBinding
    private var actionBarViewHolder: ActionBarUtils.WagActionBarViewHolderViewBinding? = null
    private lateinit var viewModel: WalkerTrustedContactViewModel

    /**
     * Number of trusted contacts in the last non-empty server response, or 0 when it had none;
     * updateAddButton compares the current selection against it.
     */
    private var trustedContactCount: Int = 0
    private var selectedNewCount: Int = 0
    private var removedTrustedCount: Int = 0
    private var contactAdapter: TrustedContactListAdapter? = null
    /**
     * Link from the last successful upload response; buildInviteMessage refuses to build a message
     * while it is null or empty.
     */
    private var branchLink: String? = null
    /**
     * Device contacts as first loaded, each with edit mode on. The adapter is built over this
     * list, and every non-empty trusted response rebuilds the device part of the list from it.
     */
    private val serverContacts = ArrayList<ServerContact>()
    private val readContactsPermission = arrayOf(Manifest.permission.READ_CONTACTS)
    /**
     * Request items for contacts that were selected but not yet trusted at the last save; their
     * phone numbers receive the invite SMS once the follow-up fetch succeeds.
     */
    private val selectedContacts = ArrayList<ContactsItem>()


    /**
     * Observers are attached before contacts load, because loading contacts is what starts the
     * trusted-contact fetch.
     */
    private fun setUpScreen() {

        val title = getString(R.string.trusted_contacts)
        actionBarViewHolder = ActionBarUtils.setupWithToolbar(this, title, binding.toolbar.root)

        setupSearchFocus()
        setupSearchClick()
        setupSearchQuery()
        setupSearchClose()
        updateAddButton()
        setupAddButton()

        observeViewModel()


        if (EasyPermissions.hasPermissions(this, *readContactsPermission)) {
            fetchLocalContacts()
        } else {
            // Request code 1001 must match the check in onPermissionsGranted, or the grant never
            // triggers loading.
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.read_contacts_access_required),
                1001,
                *readContactsPermission
            )
        }

    }

    private fun updateAddButton() {
        val selectedTrusted = selectedTrustedContacts()
        val selectedNew = selectedNewContacts()

        // The button is disabled only when nothing changed: every trusted contact is still
        // selected and no new one is. Example: with 3 trusted, 3 still selected and 0 new, it is
        // disabled; deselecting one gives 2 ≠ 3, which enables it. Before the adapter exists, both
        // lists are empty and the count is 0, so it starts disabled.
        val shouldEnable = !(trustedContactCount == selectedTrusted.size && selectedNew.isEmpty())

        binding.addContactButton.isEnabled = shouldEnable

        if (binding.addContactButton.isEnabled) {
            binding.addContactButton.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.font_white
                )
            )
            binding.addContactButton.setBackgroundResource(R.drawable.btn_green)
        } else {
            binding.addContactButton.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.gray_light
                )
            )
            binding.addContactButton.setBackgroundResource(R.drawable.btn_green_with_lighter_gray_disable)
        }
    }

    private fun observeViewModel() {
        viewModel.getAvailableTrustedContacts().observe(this) { apiStatus ->
            handleFetchStatus(apiStatus)
        }

        viewModel.getUploadTrustedContacts().observe(this) { apiStatus ->
            handleUploadStatus(apiStatus)
        }
    }

    private fun setupAddButton() {
        binding.addContactButton.setOnClickListener {
            // Cleared on every press so only the new contacts of this save get invited.
            selectedContacts.clear()
            val payloadRequest = TrustedContactRequest()
            val selectedContactsArrayList = ArrayList<ContactsItem>()
            val selectedTrustedContacts = selectedTrustedContacts()
            val selectedNewContacts = selectedNewContacts()

            // The payload holds every selected entry, both kept trusted ones and new ones;
            // deselected trusted contacts are simply absent from it.
            val allSelectedContacts = ArrayList<ServerContact>()
            allSelectedContacts.addAll(selectedTrustedContacts)
            allSelectedContacts.addAll(selectedNewContacts)

            for (contact in allSelectedContacts) {
                val contactsItem = ContactsItem()
                contactsItem.sourceContactId = contact.id.toString()
                contactsItem.firstName = contact.first_name
                contactsItem.lastName = contact.last_name
                contactsItem.emailAddresses = contact.email_addresses
                contactsItem.phoneNumbers = contact.phone_numbers
                selectedContactsArrayList.add(contactsItem)
                // Same test as selectedNewContacts, so selectedContacts mirrors the new part of
                // the payload.
                if (contact.isSelectedItem && !contact.isTrustedContact) {
                    selectedContacts.add(contactsItem)
                }
            }

            payloadRequest.contacts = selectedContactsArrayList
            selectedNewCount = selectedNewContacts.size
            removedTrustedCount = trustedContactCount - selectedTrustedContacts.size

            viewModel.uploadWalkerTrustedContacts(
                this,
                persistentDataManager.userId,
                apiClient,
                payloadRequest
            )
        }
    }

    private fun setupSearchFocus() {
        // On gaining focus the hint hides; on losing focus it returns only if the search view has
        // collapsed back to its icon.
        binding.contactSearchView.setOnQueryTextFocusChangeListener { view, focused ->
            if (focused) {
                binding.searchHintTextView.visibility = View.GONE
            } else {
                if (binding.contactSearchView.isIconified) {
                    binding.searchHintTextView.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun setupSearchClick() {
        binding.contactSearchView.setOnClickListener {
            // Tapping anywhere on the view expands it, not just on the icon.
            binding.contactSearchView.isIconified = false
        }
    }

    private fun setupSearchQuery() {
        binding.contactSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // The adapter's filter runs on every keystroke; returning false leaves the
                // SearchView's default handling in place.
                contactAdapter?.filter?.filter(newText)
                return false
            }
        })
    }

    private fun setupSearchClose() {
        binding.contactSearchView.setOnCloseListener {
            binding.searchHintTextView.visibility = View.VISIBLE
            // Returning false lets the SearchView carry out its normal close after the hint is
            // restored.
            false
        }
    }

    private fun fetchLocalContacts() {
        // Contacts are read on the computation scheduler and delivered on the main thread; the
        // progress dialog appears as soon as the subscription starts.
        val disposable = DeviceContacts(this)
            .fetchContactList()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showProgressDialog()
            }
            .subscribe({ contacts ->
                dismissProgressDialog()
                // The adapter and the server fetch happen only when the device has contacts; with
                // none, the list and search are hidden and trusted contacts are never fetched.
                if (contacts.isNotEmpty()) {
                    serverContacts.clear()
                    contacts.forEach { contact ->
                        contact.isEditModeEnabled = true
                        serverContacts.add(contact)
                    }
                    binding.contactListRecyclerView.visibility = View.VISIBLE
                    binding.contactSearchView.visibility = View.VISIBLE
                    binding.searchHintTextView.visibility = View.VISIBLE

                    // The adapter is created over serverContacts itself. Later reads go through
                    // contactAdapter.contactList.
                    contactAdapter = TrustedContactListAdapter(serverContacts, this)
                    binding.contactListRecyclerView.adapter = contactAdapter
                    binding.contactListRecyclerView.setHasFixedSize(false)
                    fetchTrustedContacts()
                } else {
                    binding.contactListRecyclerView.visibility = View.GONE
                    binding.contactSearchView.visibility = View.GONE
                    binding.searchHintTextView.visibility = View.GONE
                }

            }, { error ->
                timber.log.Timber.e(error)
                dismissProgressDialog()
                // Load failures show the retry message with code 1020-5.
                showErrorAlertDialog(getString(R.string.error_title), getString(R.string.retry, "$ERROR_CODE-5"))
            })
        addDisposable(disposable)

    }

    private fun fetchTrustedContacts() {
        viewModel.fetchWalkerTrustedContacts(this, persistentDataManager.userId, apiClient)
    }

    private fun sortContacts(contactList: MutableList<ServerContact>) {
        contactList.sortWith(object : Comparator<ServerContact> {
            override fun compare(contact1: ServerContact, contact2: ServerContact): Int {

                // Equal names return 0, and sortWith is stable, so contacts with equal first names
                // keep their previous relative order.
                var result = 0

                // A null first name sorts after every non-null one. compareTo is
                // case-sensitive, so "adam" sorts after "Zoe".
                if (contact1.first_name != null && contact2.first_name != null) {
                    result = contact1.first_name.compareTo(contact2.first_name)
                } else if (contact1.first_name != null) {
                    result = -1
                } else if (contact2.first_name != null) {
                    result = 1
                }

                return result
            }
        })
    }

    private fun buildInviteMessage(): String? {
        // Without a link no message is built, and the error dialog replaces the SMS.
        if (branchLink.isNullOrEmpty()) {
            showErrorAlertDialog(
                getString(R.string.error_title),
                getString(R.string.unable_to_fetch_branch_link)
            )
            return null
        }
        return "Hey! I've added you as my Strollio Trusted Contact. Download the Strollio app so you'll be contacted in the unlikely case of an emergency when I cannot be reached: $branchLink"
    }

    private fun selectedNewContacts(): List<ServerContact> {
        val list = ArrayList<ServerContact>()

        // Reads the adapter's current list, so it reflects the user's toggles; it returns empty
        // while the adapter is null.
        contactAdapter?.let {

            it.contactList
                .filter { contact -> contact.isSelectedItem && !contact.isTrustedContact }
                .mapNotNullTo(list) { contact -> contact }

        }
        return list
    }

    private fun selectedTrustedContacts(): List<ServerContact> {

        val list = ArrayList<ServerContact>()

        contactAdapter?.let {
            it.contactList
                .filter { contact -> contact.isTrustedContact && contact.isSelectedItem }
                .mapNotNullTo(list) { contact -> contact }
        }

        return list
    }

    private fun applyTrustedContacts(trustedContactResponse: TrustedContactResponse) {
        // A null contacts field leaves the screen unchanged; an empty one switches to the
        // add-contacts mode below.
        trustedContactResponse.contacts?.let {

            if (it.isNotEmpty()) {
                binding.bannerLinearLayout.setGone()

                val trustedContacts = ArrayList<ServerContact>()
                // Null entries in the response are skipped. Each entry becomes a ServerContact
                // flagged as trusted.
                for (contact in it.filterNotNull()) {
                    val serverContact = ServerContact()
                    serverContact.first_name = contact.firstName
                    serverContact.last_name = contact.lastName
                    serverContact.phone_numbers = contact.phoneNumbers
                    serverContact.invite_phone = contact.invitePhone
                    serverContact.email_addresses = contact.emailAddresses
                    serverContact.isTrustedContact = true
                    trustedContacts.add(serverContact)
                }

                val totalContacts = ArrayList<ServerContact>()


                // A device contact is kept only when no contact already kept has equal non-empty
                // phone_numbers or the same first and last name ignoring case, with at least one
                // name present. For example, "Ann
                // Lee" and then "ann lee" keeps only the first. Trusted entries are not part of
                // this comparison.
                serverContacts.forEachIndexed { _, serverContact ->
                    var found = totalContacts.firstOrNull { totalContact ->
                        (!totalContact.phone_numbers.isNullOrEmpty() &&
                                totalContact.phone_numbers == serverContact.phone_numbers) ||
                                (!(totalContact.first_name.isNullOrEmpty() &&
                                        totalContact.last_name.isNullOrEmpty()) &&
                                        totalContact.first_name.equals(
                                    serverContact.first_name,
                                    true
                                ) &&
                                        totalContact.last_name.equals(
                                            serverContact.last_name,
                                            true
                                        ))
                    }
                    if (found == null) {
                        totalContacts.add(serverContact)
                    }
                }

                val mergedList = ArrayList<ServerContact>()
                // Trusted entries go first and start selected. Only the final one is flagged
                // isLastTrustedContact.
                trustedContacts.forEachIndexed { index, serverContact ->
                    serverContact.isSelectedItem = true
                    serverContact.isLastTrustedContact = false
                    if (index == trustedContacts.size - 1) {
                        serverContact.isLastTrustedContact = true
                    }
                    mergedList.add(serverContact)
                }

                // Device entries are reset to unselected on every fetch, so earlier toggles of
                // non-trusted contacts are discarded. They keep their original load order and are
                // not sorted.
                totalContacts.forEach { serverContact ->
                    serverContact.isSelectedItem = false
                    serverContact.isTrustedContact = false
                    serverContact.isLastTrustedContact = false
                    serverContact.isEditModeEnabled = true
                    mergedList.add(serverContact)
                }

                // The count is updated before updateAddButton, so after a save that was reloaded
                // all trusted entries are selected and the button ends up disabled.
                contactAdapter?.updateContactList(mergedList)
                trustedContactCount = trustedContacts.size
                actionBarViewHolder?.setTitle(getString(R.string.trusted_contacts))
                actionBarViewHolder?.getTitle()?.contentDescription =
                    getString(R.string.trusted_contacts)

                binding.addContactButton.text = getString(R.string.save)

                updateAddButton()
            } else {
                actionBarViewHolder?.setTitle(getString(R.string.add_contacts))
                binding.addContactButton.text = getString(R.string.add_contacts)
                binding.bannerLinearLayout.setVisible()

                val sortedList = ArrayList<ServerContact>()
                // Resets whatever the adapter holds, including entries from an earlier trusted
                // response, which become ordinary unselected contacts, and then sorts them by
                // first name.
                val contactList = contactAdapter?.contactList ?: ArrayList()
                for (serverContact in contactList) {
                    serverContact.isSelectedItem = false
                    serverContact.isTrustedContact = false
                    serverContact.isLastTrustedContact = false
                    serverContact.isEditModeEnabled = true
                    sortedList.add(serverContact)
                }
                sortContacts(sortedList)
                contactAdapter?.updateContactList(sortedList)
                trustedContactCount = 0
                actionBarViewHolder?.setTitle(getString(R.string.add_contacts))
                binding.addContactButton.text = getString(R.string.add_contacts)

                updateAddButton()
            }
        }
    }

    private fun handleUploadStatus(apiRequestStatus: ApiRequestStatus<*>) {

        // Each upload state maps to a dialog change; Success and Error close the progress dialog.
        if (apiRequestStatus == ApiRequestStatus.Loading) {
            showProgressDialog()
        } else if (apiRequestStatus == ApiRequestStatus.NetworkNotAvailable) {
            dismissProgressDialog()
            showErrorAlertDialog(getString(R.string.error_title), getString(R.string.error_connection))
        } else if (apiRequestStatus is ApiRequestStatus.Success<*>) {
            dismissProgressDialog()


           // A successful upload does not send the SMS itself. It stores the link and refetches,
           // and handleFetchStatus sends the invites once that fetch succeeds.
           val response = apiRequestStatus.data as TrustedContactResponse?
            val errorCode = "$ERROR_CODE-3"
            if (response != null) {
                branchLink = response.link
                fetchTrustedContacts()
            }else{
                // A null body is treated as failure with code 1020-3; a transport error uses
                // 1020-4.
                showErrorAlertDialog(
                    getString(R.string.error_title),
                    getString(R.string.retry, errorCode)
                )
            }

        } else if (apiRequestStatus is ApiRequestStatus.Error) {
            dismissProgressDialog()
            val errorCode = "$ERROR_CODE-4"
            showErrorAlertDialog(
                getString(R.string.error_title),
                getString(R.string.retry, errorCode)
            )
        }

    }

    private fun handleFetchStatus(apiRequestStatus: ApiRequestStatus<*>) {

        if (apiRequestStatus == ApiRequestStatus.Loading) {
            showProgressDialog()
        } else if (apiRequestStatus == ApiRequestStatus.NetworkNotAvailable) {
            dismissProgressDialog()
            showErrorAlertDialog(getString(R.string.error_title), getString(R.string.error_connection))
        } else if (apiRequestStatus is ApiRequestStatus.Success<*>) {
            dismissProgressDialog()
            val contactsResponse = apiRequestStatus.data as TrustedContactResponse?

            val errorCode = "$ERROR_CODE-1"
            if (contactsResponse != null) {
                // The list is rebuilt before the invites go out, so the new contacts already show
                // as trusted.
                applyTrustedContacts(contactsResponse)


                // send invite message
                var phoneNumberList = ArrayList<String>()
                // On the first fetch selectedContacts is still empty, so no SMS goes out; only a
                // fetch that follows a save has numbers to text. Every number of each new contact
                // is included.
                selectedContacts.forEach { contact ->

                    contact.phoneNumbers?.let {
                        for (number in it) {
                            phoneNumberList.add(number)
                        }
                    }

                }

                sendInviteSms(phoneNumberList)

            }else{
                // A null body on fetch reports code 1020-1; a transport error reports 1020-2.
                showErrorAlertDialog(
                    getString(R.string.error_title),
                    getString(R.string.retry, errorCode)
                )
            }

        } else if (apiRequestStatus is ApiRequestStatus.Error) {
            dismissProgressDialog()
            val errorCode = "$ERROR_CODE-2"
            showErrorAlertDialog(
                getString(R.string.error_title),
                getString(R.string.retry, errorCode)
            )
        }

    }

    private fun sendInviteSms(phoneNumberList: List<String>) {

        // All numbers go in one call with one message; an empty list skips building the message,
        // so no link error can appear.
        if (phoneNumberList.isNotEmpty()) {
            val inviteMessage = buildInviteMessage()
            if (!inviteMessage.isNullOrEmpty()) {
                SMSManager.sendSmsMessage(
                    this,
                    phoneNumberList.toTypedArray(),
                    inviteMessage
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding and view model must exist before setUpScreen, which uses both.
        binding = ActivityAddTrustedContactBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = androidx.lifecycle.ViewModelProvider(this).get(WalkerTrustedContactViewModel::class.java)
        setUpScreen()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to EasyPermissions, which calls back into onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String?>) {
        if (requestCode == 1001) {
            // Loading starts only after the permission is confirmed as held.
            if (EasyPermissions.hasPermissions(this, *readContactsPermission)) {
                fetchLocalContacts()
            }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String?>) {
        // A denial is only logged, so no contacts load and no trusted fetch starts.
        timber.log.Timber.d("Permission denied: $perms")
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onToggleContactSelection(updatedServerContact: ServerContact, position: Int) {
        // Called by the adapter after each toggle; the arguments are ignored because the button
        // state is recomputed from the adapter's whole list.
        updateAddButton()
    }

    companion object {

        /**
         * Prefix for the error codes shown in retry dialogs, suffixed -1 to -5 by failure point.
         */
        const val ERROR_CODE = "1020"

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, AddTrustedContactActivity::class.java)
        }
    }
}
