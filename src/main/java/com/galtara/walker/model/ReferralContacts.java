/*
 * Gson model holding a success flag and the list of contact groups read from the contacts key.
 */
package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReferralContacts {

    public boolean success;


    @SerializedName("contacts")
    public List<ContactGroup> contactGrouplist;


    /**
     * Holds the same ContactGroup list shape under the field name contacts.
     */
    public class ContactGroupsList {

        public List<ContactGroup> contacts;
    }

}
