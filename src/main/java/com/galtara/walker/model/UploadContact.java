/*
 * Holds one contact for upload: a fixed id, a display name, sets of emails and phone numbers, and
 * an int group value. Identity and ordering follow different fields. equals and hashCode use only
 * the id, while compareTo sorts by display name, so two contacts can compare as 0 and still be
 * unequal.
 */
package com.galtara.walker.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

public class UploadContact implements Comparable<UploadContact>{

    private final long mId;

    private String mDisplayName;

    /**
     * Both sets start empty, so the getters return a set until a setter replaces it; the setters
     * store the caller's set itself, so later changes to that set show up here.
     */
    private Set<String> mEmails = new HashSet<>();

    private Set<String> mPhoneNumbers = new HashSet<>();

    private int mInVisibleGroup;

    public UploadContact(long id) {
        this.mId = id;
    }

    @Nullable
    public String getDisplayName() {
        return mDisplayName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UploadContact contact = (UploadContact) o;

        return mId == contact.mId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR-ing its two halves; for example, id 5 gives 5,
        // and equal ids always give equal hashes.
        return (int) (mId ^ (mId >>> 32));
    }

    public void setDisplayName(String displayName) {
        this.mDisplayName = displayName;
    }

    @NonNull
    public Set<String> getEmails() {
        return mEmails;
    }

    public void setEmails(Set<String> emails) {
        this.mEmails = emails;
    }

    public long getId() {
        return mId;
    }

    public int getInVisibleGroup() {
        return mInVisibleGroup;
    }

    public void setInVisibleGroup(int inVisibleGroup) {
        this.mInVisibleGroup = inVisibleGroup;
    }

    public Set<String> getPhoneNumbers() {
        return mPhoneNumbers;
    }

    public void setPhoneNumbers(Set<String> phoneNumbers) {
        this.mPhoneNumbers = phoneNumbers;
    }

    /**
     * Compares display names when both are non-null; contacts without a name sort after named ones.
     * Ordering follows the name while equality follows the id.
     */
    @Override
    public int compareTo(@NonNull UploadContact contact) {
        return Comparator.nullsLast(Comparator.<String>naturalOrder()).compare(this.mDisplayName, contact.mDisplayName);
    }
}
