/*
 * Reads the Android contacts provider and turns it into server-contact records for whoever
 * subscribes to fetchContactList. On subscribe, every Data row is scanned and rows are merged by
 * contact id into one UploadContact holding the name, phones and emails. Phones are then formatted
 * to US national form, contacts without a phone are dropped, the other fields get empty or false
 * defaults, and the list is sorted by first name. The ContentResolver taken from the constructor's
 * Context is the only state kept.
 */
package com.galtara.walker.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import androidx.annotation.NonNull;

import com.galtara.walker.model.ContactsByFirstLetterResponse;
import com.galtara.walker.model.UploadContact;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;
import com.google.i18n.phonenumbers.Phonenumber;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.NumberParseException;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public class DeviceContacts {

    /**
     * DATA1 holds the number on phone rows and the address on email rows, so MIMETYPE is read to
     * tell them apart.
     */
    private static final String[] contactProjection = {
            ContactsContract.Data.CONTACT_ID,
            ContactsContract.Data.DISPLAY_NAME,
            ContactsContract.Data.DATA1,
            ContactsContract.Data.MIMETYPE,
            ContactsContract.Data.IN_VISIBLE_GROUP,
    };
    private ContentResolver contentResolver;

    public DeviceContacts(@NonNull Context context) {
        this.contentResolver = context.getContentResolver();
    }

    /**
     * Device contacts that have at least one phone number, sorted by first name.
     */
    public Single<List<ContactsByFirstLetterResponse.ServerContact>>
    fetchContactList() {
        // Single.create runs loadContacts on the subscribing thread when subscribed. An exception
        // thrown inside is delivered as the Single's error.
        return Single.create(emitter -> loadContacts(emitter));
    }

    private Cursor queryDataCursor() {
        // No selection is given, so rows of every data kind for every contact come back, ordered
        // by contact id.
        return contentResolver.query(ContactsContract.Data.CONTENT_URI, contactProjection, null, null,
                ContactsContract.Data.CONTACT_ID);
    }

    /**
     * The merge goes through a map keyed by contact id, so the result order is the map's iteration
     * order, with no sorting at this stage.
     */
    private List<UploadContact> buildUploadContacts() {
        Map<Long, UploadContact> contactList = new HashMap<>();
        Cursor c = queryDataCursor();
        // On an empty cursor, isAfterLast is already true, so the loop is skipped and an empty
        // list is returned.
        c.moveToFirst();
        final int idColumn = c.getColumnIndex(ContactsContract.Data.CONTACT_ID);
        final int inVisibleGroupColumn = c.getColumnIndex(ContactsContract.Data.IN_VISIBLE_GROUP);
        final int displayNameColumn = c.getColumnIndex(ContactsContract.Data.DISPLAY_NAME);
        final int mimeTypeColumn = c.getColumnIndex(ContactsContract.Data.MIMETYPE);
        final int data1Column = c.getColumnIndex(ContactsContract.Data.DATA1);
        while (!c.isAfterLast()) {
            final long contactId = c.getLong(idColumn);
            UploadContact entry = contactList.get(contactId);
            if (entry == null) {
                entry = new UploadContact(contactId);
                // The display name comes from the first row seen for each contact. Later rows only
                // add phone or email data.
                ContactColumnMapper.mapDisplayName(c, entry, displayNameColumn);
                contactList.put(contactId, entry);
            }
            String mimeType = c.getString(mimeTypeColumn);
            switch (mimeType) {
                case ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE:
                    ContactColumnMapper.mapPhoneNumber(c, entry, data1Column);
                    break;
                case ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE:
                    ContactColumnMapper.mapEmail(c, entry, data1Column);
                    break;
                // Other kinds, such as structured names or postal addresses, are skipped.
                default:
                    break;
            }
            c.moveToNext();
        }
        c.close();
        return new ArrayList<>(contactList.values());
    }

    private List<ContactsByFirstLetterResponse.ServerContact> buildServerContacts(List<UploadContact> contactList) {
        List<ContactsByFirstLetterResponse.ServerContact> output = new ArrayList<>();
        if (contactList == null || contactList.isEmpty()) {
            return output;
        }

        for (UploadContact contact : contactList) {
            // Numbers go through a Set after formatting, so two spellings of one number collapse
            // to a single entry.
            List<String> phoneNumbers = new ArrayList<>(formatPhoneNumbers(contact.getPhoneNumbers()));
            if (phoneNumbers.isEmpty()) {
                continue;
            }

            ContactsByFirstLetterResponse.ServerContact serverContact = new ContactsByFirstLetterResponse.ServerContact();
            serverContact.id = contact.getId();
            serverContact.first_name = contact.getDisplayName();
            // Both name fields receive the whole display name, and no splitting happens here.
            serverContact.last_name = contact.getDisplayName();
            serverContact.company = "";
            serverContact.region_name = "";
            serverContact.phone_numbers = phoneNumbers;
            // Emails are copied as stored, without formatting.
            serverContact.email_addresses = new ArrayList<>(contact.getEmails());
            serverContact.invite_method = "";
            serverContact.invite_email = "";
            serverContact.invite_phone = "";
            serverContact.is_suggested = false;
            serverContact.is_invited = false;
            serverContact.is_customer = false;
            serverContact.is_self = false;
            serverContact.is_shared = Collections.emptyList();
            serverContact.is_invited_autumn_2017_promo = false;
            output.add(serverContact);
        }
        sortByFirstName(output);
        return output;
    }

    /**
     * Numbers without a country code are parsed as US, while numbers with a leading + keep their
     * own country. NATIONAL format leaves out the country code. Unparseable numbers are logged and
     * dropped. A null set gives an empty set.
     */
    private Set<String> formatPhoneNumbers(Set<String> numbers) {
        Set<String> phoneNumbers = new HashSet<>();

        if (numbers == null) {
            return phoneNumbers;
        }

        final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

        for (String phone : numbers) {
            try {
                Phonenumber.PhoneNumber number = phoneNumberUtil.parse(phone, "US");
                if (number != null) {
                    String formattedPhone = phoneNumberUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
                    phoneNumbers.add(formattedPhone);
                }
            } catch (NumberParseException e) {
                Timber.e(e);
            }
        }
        return phoneNumbers;
    }

    private void loadContacts(SingleEmitter emitter) {
        List<UploadContact> deviceContacts = buildUploadContacts();
        List<ContactsByFirstLetterResponse.ServerContact> serverContacts =
                buildServerContacts(deviceContacts);
        emitter.onSuccess(serverContacts);
    }

    private static int compareByFirstName(ContactsByFirstLetterResponse.ServerContact p1,
                                          ContactsByFirstLetterResponse.ServerContact p2) {
        // Case-sensitive String order, so uppercase letters sort before lowercase. A null first
        // name sorts after any name.
        return Comparator.nullsLast(Comparator.<String>naturalOrder()).compare(p1.first_name, p2.first_name);
    }

    /**
     * Collections.sort is stable, so contacts with equal first names keep their earlier relative
     * order.
     */
    private void sortByFirstName(List<ContactsByFirstLetterResponse.ServerContact> serverContacts) {
        Collections.sort(serverContacts, (ContactsByFirstLetterResponse.ServerContact p1,
                                          ContactsByFirstLetterResponse.ServerContact p2) -> compareByFirstName(p1, p2));
    }

}
