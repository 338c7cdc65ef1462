package com.galtara.walker.util;

import android.database.Cursor;
import android.text.TextUtils;

import com.galtara.walker.model.UploadContact;

/**
 * Copies one column of a contacts data row into the contact it belongs to. Empty values add
 * nothing.
 */
class ContactColumnMapper {

    static void mapDisplayName(Cursor c, UploadContact entry, int column) {
        entry.setDisplayName(c.getString(column));
    }

    static void mapPhoneNumber(Cursor c, UploadContact entry, int column) {
        String phoneNumber = c.getString(column);
        if (!TextUtils.isEmpty(phoneNumber)) {
            entry.getPhoneNumbers().add(phoneNumber);
        }
    }

    static void mapEmail(Cursor c, UploadContact entry, int column) {
        String email = c.getString(column);
        if (!TextUtils.isEmpty(email)) {
            entry.getEmails().add(email);
        }
    }
}
