/*
 * Shows contacts as check boxes in a RecyclerView with a name filter, and lets the user select
 * contacts while edit mode is on. contactList holds the rows shown and allContacts holds the
 * unfiltered set. Both lists hold the same contact objects, which lets a selection change find its
 * entry in allContacts by identity. A check box tap replaces the contact in both lists with a copy
 * carrying the new selection, rebinds the row and then tells the listener. updateContactList
 * refills both lists after dropping duplicates.
 */
package com.galtara.walker.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.galtara.walker.R
import com.galtara.walker.databinding.ItemTrustedContactListViewBinding
import com.galtara.walker.model.ContactsByFirstLetterResponse.ServerContact
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * contactList is the caller's list, and filtering, selection and updateContactList all change it
 * in place.
 */
class TrustedContactListAdapter(val contactList: MutableList<ServerContact>,
                                private val listener: Listener?) :
        RecyclerView.Adapter<TrustedContactListAdapter.TrustedContactView>(),
        Filterable {

    /**
     * The list is copy-on-write, so performFiltering, which runs off the main thread, iterates a
     * snapshot while taps replace entries on the main thread.
     */
    private val allContacts: MutableList<ServerContact> = CopyOnWriteArrayList()
    private var filter: TrustedContactFilter? = null

    init {
        allContacts.addAll(contactList)
    }

    override fun onBindViewHolder(holder: TrustedContactView, position: Int) {
        holder.bind(contactList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrustedContactView {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemTrustedContactListViewBinding.inflate(layoutInflater, parent, false)
        return TrustedContactView(binding, listener)
    }

    override fun getFilter(): Filter {
        if (filter == null) {
            filter = TrustedContactFilter()
        }
        return filter!!
    }

    override fun getItemCount(): Int {
        return contactList.size
    }

    interface Listener {

        fun onToggleContactSelection(updatedServerContact: ServerContact, position: Int)

    }

    inner class TrustedContactView(
            val itemBinding: ItemTrustedContactListViewBinding,
            private val listener: Listener?) :
            RecyclerView.ViewHolder(itemBinding.root) {

        private fun setCheckBoxListener(serverContact: ServerContact, position: Int) {

            itemBinding.contactNameCheckBox.setOnCheckedChangeListener { compoundButton, isChecked ->
                if (compoundButton.isPressed) {
                    val updatedContact = copyContact(serverContact, isChecked)
                    // The position applies to contactList only. allContacts is searched for the
                    // same contact, since a filter may narrow contactList.
                    contactList.removeAt(position)
                    contactList.add(position, updatedContact)

                    // Entries are compared by reference, so only the exact object bound to this
                    // row is replaced. A result of -1 means the object is no longer in
                    // allContacts.
                    val allIndex = allContacts.indexOfFirst { it === serverContact }
                    if (allIndex >= 0) {
                        allContacts[allIndex] = updatedContact
                    }

                    // Rebinding hands the row the updated copy, so the next tap copies from the
                    // new state.
                    notifyItemChanged(position)

                    // The listener is told only after both lists hold the new copy.
                    listener?.onToggleContactSelection(updatedContact, position)
                }
            }
        }

        private fun copyContact(serverContact: ServerContact, isSelectedItem: Boolean): ServerContact {
            val updatedContact: ServerContact = Gson().fromJson(Gson().toJson(serverContact), ServerContact::class.java)
            updatedContact.isSelectedItem = isSelectedItem
            return updatedContact
        }

        fun bind(serverContact: ServerContact, position: Int) {
            // This is set before this bind attaches its listener, which is why the listener checks
            // isPressed.
            itemBinding.contactNameCheckBox.isChecked = serverContact.isSelectedItem

            // Trusted contacts outside edit mode get the shield icon. Every other row gets the
            // check mark icon.
            if (serverContact.isTrustedContact && !serverContact.isEditModeEnabled) {
                itemBinding.contactNameCheckBox.setButtonDrawable(R.drawable.ic_vector_smart_blue_shield)
            } else {
                itemBinding.contactNameCheckBox.setButtonDrawable(R.drawable.green_circle_white_checkmark)
                itemBinding.contactNameCheckBox.visibility = View.VISIBLE
            }

            // The divider and the add prompt appear only under the contact flagged as the last
            // trusted one.
            if (serverContact.isTrustedContact && serverContact.isLastTrustedContact) {
                itemBinding.dividerView.visibility = View.VISIBLE
                itemBinding.addTrustedContactTextView.visibility = View.VISIBLE
            } else {
                itemBinding.dividerView.visibility = View.GONE
                itemBinding.addTrustedContactTextView.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(serverContact.first_name)) {
                itemBinding.contactNameCheckBox.text = serverContact.first_name
            } else {
                itemBinding.contactNameCheckBox.text = ""
            }

            // Outside edit mode the box is disabled, so it cannot be pressed and its listener
            // never acts.
            if (serverContact.isEditModeEnabled) {
                itemBinding.contactNameCheckBox.isEnabled = true
                setCheckBoxListener(serverContact, position)
            } else {
                itemBinding.contactNameCheckBox.isEnabled = false
            }
        }

    }

    private inner class TrustedContactFilter : Filter() {
        /**
         * Same matching as the referral filter. A null first_name never matches.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val filterResults = FilterResults()
            // An empty query shows all contacts. Otherwise the match is a case-insensitive
            // substring test, so "li" matches Lily and ELI.
            if (constraint.isNotEmpty()) {
                val charSequence = constraint.toString()
                val filterList: MutableList<ServerContact> = ArrayList()

                for (serverContact in allContacts) {
                    if (serverContact.first_name?.uppercase(Locale.US)
                                    ?.contains(charSequence.uppercase(Locale.US)) == true) {
                        filterList.add(serverContact)
                    }
                }
                filterResults.count = filterList.size
                filterResults.values = filterList
            } else {
                filterResults.count = allContacts.size
                filterResults.values = allContacts
            }
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // Results are copied into contactList as the same objects, so selection lookups in
            // allContacts still find them.
            contactList.clear()
            contactList.addAll((filterResults.values as List<ServerContact>))
            notifyDataSetChanged()
        }

    }

    fun updateContactList(contactList: List<ServerContact>) {
        this.contactList.clear()
        allContacts.clear()
        // remove duplicate contacts from list
        val finaLList: MutableList<ServerContact> = ArrayList()
        // The first occurrence wins. A contact is dropped if a kept contact has equal non-empty
        // phone_numbers, or the same first and last name ignoring case, with at least one name
        // present. For example, "Ann Lee" and "ann lee" with different numbers keep only the first.
        contactList.forEach {
            // Each candidate is compared only with contacts already kept, so n contacts take up to
            // about n²/2 checks, which is about 500,000 for 1,000 contacts.
            val isContactExist = finaLList.any { finalIt ->
                (!finalIt.phone_numbers.isNullOrEmpty() && finalIt.phone_numbers == it.phone_numbers) || (!(finalIt.first_name.isNullOrEmpty() && finalIt.last_name.isNullOrEmpty()) && finalIt.first_name.equals(it.first_name, ignoreCase = true) && finalIt.last_name.equals(it.last_name, ignoreCase = true))
            }
            if (!isContactExist) {
                finaLList.add(it)
            }
        }
        // add to final contact list
        this.contactList.addAll(finaLList)
        // add to all contacts list
        allContacts.addAll(finaLList)
        // Called once, after both lists have been refilled with the same objects.
        notifyDataSetChanged()
    }
}
