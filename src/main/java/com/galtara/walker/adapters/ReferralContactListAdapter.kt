/*
 * Shows contacts sorted by first name in a RecyclerView, with a fast-scroll letter index and a
 * text filter, and reports invite toggles to a listener. The constructor sorts the passed list in
 * place and copies it into allContacts, which the filter searches. Filter results replace the
 * contents of contactList, the list the rows read from. getSections fills sectionStartPositions,
 * which getPositionForSection then reads, so the index must be built before positions are asked
 * for. Each row's buttons change only that row's views and hand the listener a copy of the contact
 * with the new selection state.
 */
package com.galtara.walker.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.SectionIndexer
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.galtara.walker.R
import com.galtara.walker.databinding.ContactListViewBinding
import com.galtara.walker.model.ContactsByFirstLetterResponse.ServerContact
import java.util.Locale

/**
 * contactList is the caller's list, and sorting, filtering and setContactList all change it in
 * place.
 */
class ReferralContactListAdapter(val contactList: MutableList<ServerContact>,
                                 private val listener: ReferralContactListener?) :
        RecyclerView.Adapter<ReferralContactListAdapter.ReferralContactView>(),
        SectionIndexer, Filterable {

    /**
     * Unfiltered source for the filter. It is copied after sorting, so filter results also come
     * out in first-name order.
     */
    private val allContacts: MutableList<ServerContact> = ArrayList()
    /**
     * Index i holds the adapter position of the first contact whose name starts with the i-th
     * letter returned by getSections. Every getSections call rebuilds it.
     */
    private val sectionStartPositions: MutableList<Int> = ArrayList()
    private var filter: ReferralContactFilter? = null


    init {
        // Sorting comes before the copy so both lists share the same order.
        sortContacts()
        allContacts.addAll(contactList)
    }

    interface ReferralContactListener {

        fun onToggleInvites(updatedServerContact: ServerContact, position: Int)
    }

    /**
     * Letters are collected in list order, so they follow the case-sensitive sort: names Amy, Ann,
     * Zoe, bob give A at 0, Z at 2 and B at 3. A name whose uppercased letter is already listed
     * adds no section, and a null or empty first name adds none.
     */
    override fun getSections(): Array<String> {
        val letters: MutableList<String> = ArrayList()
        var chr: String? = null
        sectionStartPositions.clear()
        for (i in contactList.indices) {
            chr = contactList[i].first_name?.firstOrNull()?.toString()?.uppercase(Locale.US)
            if (chr != null && !letters.contains(chr)) {
                letters.add(chr)
                sectionStartPositions.add(i)
            }
        }
        return letters.toTypedArray()
    }

    override fun onBindViewHolder(holder: ReferralContactView, position: Int) {
        holder.bind(contactList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReferralContactView {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ContactListViewBinding.inflate(layoutInflater, parent, false)
        return ReferralContactView(binding, listener)
    }

    private fun sortContacts() {
        contactList.sortWith(Comparator { lhs: ServerContact, rhs: ServerContact -> compareByFirstName(lhs, rhs) })
    }

    /**
     * A null first name sorts after every non-null one. The comparison is case-sensitive, so "bob"
     * sorts after "Zoe".
     */
    private fun compareByFirstName(contact1: ServerContact, contact2: ServerContact): Int {
        return nullsLast(naturalOrder<String>()).compare(contact1.first_name, contact2.first_name)
    }

    override fun getFilter(): Filter {
        // The filter is created on the first call and reused after that.
        if (filter == null) {
            filter = ReferralContactFilter()
        }
        return filter!!
    }

    override fun getItemCount(): Int {
        return contactList.size
    }

    /**
     * Reads the positions recorded by the last getSections call. An index beyond the letters found
     * there throws.
     */
    override fun getPositionForSection(sectionIndex: Int): Int {
        return sectionStartPositions[sectionIndex]
    }

    /**
     * Always reports the first section, whatever the position.
     */
    override fun getSectionForPosition(position: Int): Int {
        return 0
    }

    /**
     * Filters contacts whose first name contains the query
     */
    private inner class ReferralContactFilter : Filter() {
        /**
         * A Filter runs this off the main thread. A null first_name never matches.
         */
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val filterResults = FilterResults()
            // An empty query restores every contact. A non-empty query keeps names that contain it
            // in any case, so "an" matches Dana and ANNA.
            if (charSequence.isNotEmpty()) {
                val receiveContact = charSequence.toString()
                val filteredContacts: MutableList<ServerContact> = ArrayList()

                for (serverContact in allContacts) {
                    if (serverContact.first_name?.uppercase(Locale.US)
                                    ?.contains(receiveContact.uppercase(Locale.US)) == true) {
                        filteredContacts.add(serverContact)
                    }
                }
                filterResults.count = filteredContacts.size
                filterResults.values = filteredContacts
            } else {
                filterResults.count = allContacts.size
                filterResults.values = allContacts
            }
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // Runs on the main thread. contactList is a val shared with the caller, so it is
            // cleared and refilled rather than replaced.
            contactList.clear()
            contactList.addAll((filterResults.values as List<ServerContact>))
            notifyDataSetChanged()
        }

    }

    /**
     * Used to bind contact view
     */
    class ReferralContactView(
            val itemBinding: ContactListViewBinding,
            private val listener: ReferralContactListener?) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Tapping the check mark shows the invite button again and reports the contact as
         * unselected. The bound contact keeps its old isSelectedItem, and only the copy sent to
         * the listener carries false.
         */
        private fun setCheckMarkClickListener(serverContact: ServerContact, position: Int) {
            itemBinding.checkMarkImageView.setOnClickListener {
                itemBinding.checkMarkImageView.visibility = View.GONE
                itemBinding.contactStatus.visibility = View.GONE
                itemBinding.textInvites.visibility = View.VISIBLE
                listener?.onToggleInvites(copyContact(serverContact, false), position)
            }
        }

        private fun copyContact(serverContact: ServerContact, isSelectedItem: Boolean): ServerContact {
            // Serializing to JSON and parsing back yields a separate object, so setting
            // isSelectedItem does not touch the contact the row was bound with.
            val contact: ServerContact = Gson().fromJson(Gson().toJson(serverContact), ServerContact::class.java)
            contact.isSelectedItem = isSelectedItem
            return contact
        }

        private fun setInviteClickListener(serverContact: ServerContact, position: Int) {
            itemBinding.textInvites.setOnClickListener {
                itemBinding.textInvites.visibility = View.GONE
                itemBinding.contactStatus.visibility = View.GONE
                itemBinding.checkMarkImageView.visibility = View.VISIBLE
                listener?.onToggleInvites(copyContact(serverContact, true), position)
            }
        }

        private fun showStatusView(status: TextView, textInvites: Button, checkMarkImageView: ImageView) {
            // Hides both action views so that only the status text shows.
            textInvites.visibility = View.GONE
            checkMarkImageView.visibility = View.GONE
            status.visibility = View.VISIBLE
        }

        fun bind(serverContact: ServerContact, position: Int) {

            // Setting an empty name clears text left over from a recycled row.
            if (!TextUtils.isEmpty(serverContact.first_name)) {
                itemBinding.contactName.text = serverContact.first_name
            } else {
                itemBinding.contactName.text = ""
            }

            // Selection sets the base state, and a status below can override it.
            if (serverContact.isSelectedItem) {
                itemBinding.textInvites.visibility = View.GONE
                itemBinding.contactStatus.visibility = View.GONE
                itemBinding.checkMarkImageView.visibility = View.VISIBLE
            } else {
                itemBinding.textInvites.visibility = View.VISIBLE
                itemBinding.contactStatus.visibility = View.GONE
                itemBinding.checkMarkImageView.visibility = View.GONE
            }

            // Only the first true flag applies: invited wins over customer, and customer wins over
            // self.
            if (serverContact.is_invited) {
                showStatusView(itemBinding.contactStatus, itemBinding.textInvites, itemBinding.checkMarkImageView)
                itemBinding.contactStatus.setText(R.string.invited)
            } else if (serverContact.is_customer) {
                showStatusView(itemBinding.contactStatus, itemBinding.textInvites, itemBinding.checkMarkImageView)
                itemBinding.contactStatus.setText(R.string.wag_customer)
            } else if (serverContact.is_self) {
                showStatusView(itemBinding.contactStatus, itemBinding.textInvites, itemBinding.checkMarkImageView)
                itemBinding.contactStatus.setText(R.string.you)
            }

            // Listeners are set on every bind because holders are reused. Each call replaces the
            // previous listener, so clicks report the contact and position of the latest bind.
            setCheckMarkClickListener(serverContact, position)
            setInviteClickListener(serverContact, position)
        }

    }

    /**
     * Replaces the rows in place and sorts them with the same order as init. The elements of the
     * passed list are copied in, but the list itself is not kept.
     */
    fun setContactList(contactList: List<ServerContact>) {
        this.contactList.clear()
        this.contactList.addAll(contactList)
        sortContacts()
    }
}
