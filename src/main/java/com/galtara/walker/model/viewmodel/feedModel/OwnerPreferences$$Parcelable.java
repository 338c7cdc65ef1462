/*
 * Parceler wrapper that moves an OwnerPreferences through an Android Parcel. write and read stream
 * its seven fields in one fixed order (typeName, typeId, text, categoryName, value, categoryId,
 * order), so any change to one side must be mirrored in the other. Both sides share an
 * IdentityCollection keyed by an int id written ahead of the fields, so an instance already seen
 * in the same pass is sent as its id alone and rebuilt as that same object. CREATOR and
 * writeToParcel each start a fresh collection, so identity sharing spans one top-level call only.
 */
package com.galtara.walker.model.viewmodel.feedModel;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OwnerPreferences$$Parcelable implements Parcelable, ParcelWrapper<OwnerPreferences> {

    private OwnerPreferences ownerPreferences;

    public static final Parcelable.Creator<OwnerPreferences$$Parcelable> CREATOR = new Creator<OwnerPreferences$$Parcelable>() {
        @Override
        public OwnerPreferences$$Parcelable createFromParcel(Parcel parcel) {
            return new OwnerPreferences$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public OwnerPreferences$$Parcelable[] newArray(int size) {
            return new OwnerPreferences$$Parcelable[size];
        }
    };

    public OwnerPreferences$$Parcelable(OwnerPreferences input) {
        this.ownerPreferences = input;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(ownerPreferences, parcel, flags, new IdentityCollection());
    }

    public static OwnerPreferences read(Parcel parcel, IdentityCollection identityMap) {
        OwnerPreferences ownerPreferences;
        // The leading id picks the case: an id already in the map returns the earlier instance, an
        // unknown id means the seven fields follow.
        int id = parcel.readInt();
        if (identityMap.containsKey(id)) {
            // A reserved id with no finished object means the instance is referenced again while
            // it is still being built, which cannot be resolved.
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (OwnerPreferences) identityMap.get(id);
        }
        // The new object is stored under a freshly reserved key before its fields are read, then
        // stored again under the parcel's id once complete, so later references to that id find
        // it.
        int key = identityMap.reserve();
        ownerPreferences = new OwnerPreferences();
        identityMap.put(key, (Object) ownerPreferences);
        ownerPreferences.typeName = parcel.readString();
        ownerPreferences.typeId = parcel.readInt();
        ownerPreferences.text = parcel.readString();
        ownerPreferences.categoryName = parcel.readString();
        ownerPreferences.value = parcel.readString();
        ownerPreferences.categoryId = parcel.readInt();
        ownerPreferences.order = parcel.readInt();
        identityMap.put(id, (Object) ownerPreferences);
        return ownerPreferences;
    }

    public static void write(OwnerPreferences ownerPreferences, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means the instance has not been written in this pass yet.
        int id = identityMap.getKey(ownerPreferences);
        if (id != -1) {
            // An instance already written is sent as its id only, matching the early return in
            // read.
            parcel.writeInt(id);
            return;
        }
        // put registers the instance and returns the id that read will meet first.
        parcel.writeInt(identityMap.put(ownerPreferences));
        parcel.writeString(ownerPreferences.typeName);
        parcel.writeInt(ownerPreferences.typeId);
        parcel.writeString(ownerPreferences.text);
        parcel.writeString(ownerPreferences.categoryName);
        parcel.writeString(ownerPreferences.value);
        parcel.writeInt(ownerPreferences.categoryId);
        parcel.writeInt(ownerPreferences.order);
    }

    @Override
    public OwnerPreferences getParcel() {
        return ownerPreferences;
    }
}
