/*
 * Parceler wrapper that carries a ScheduleDetails.Dog through an Android Parcel. writeToParcel
 * calls write with a fresh IdentityCollection, and CREATOR calls read with another. The two must
 * stay in step, because read pulls the name, id, age, breed and picture strings back in exactly
 * the order that write puts them in, so adding or reordering a Dog field means changing both. The
 * IdentityCollection gives each instance an int id, so a Dog seen twice in one parcel is written
 * once and read back as the same object.
 */
package com.galtara.walker.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ScheduleDetails$Dog$$Parcelable implements Parcelable, ParcelWrapper<ScheduleDetails.Dog> {
    private ScheduleDetails.Dog dog;

    @Override
    public ScheduleDetails.Dog getParcel() {
        return dog;
    }

    public ScheduleDetails$Dog$$Parcelable(ScheduleDetails.Dog dog) {
        this.dog = dog;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each call starts a new identity map, so instance sharing only holds within one parcel.
        write(dog, dest, flags, new IdentityCollection());
    }

    public static ScheduleDetails.Dog read(Parcel parcel, IdentityCollection identification) {
        int __nextID = parcel.readInt();
        // An id already in the map means this instance was read earlier in the parcel; an id that
        // is only reserved means the instance is still being built, which is treated as a loop.
        if (identification.containsKey(__nextID)) {
            if (identification.isReserved(__nextID)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (ScheduleDetails.Dog) identification.get(__nextID);
            }
        } else {
            // reserve an identity while the instance is being built
            int reservation = identification.reserve();
            // The new instance is registered under a reservation before its fields are read, so a
            // reference back to it during construction is caught by the check above.
            ScheduleDetails.Dog output = new ScheduleDetails.Dog();
            identification.put(reservation, output);
            output.name = parcel.readString();
            output.id = parcel.readString();
            output.age = parcel.readString();
            output.breed = parcel.readString();
            output.picture = parcel.readString();
            identification.put(__nextID, output);
            return output;
        }
    }

    public static void write(ScheduleDetails.Dog input, Parcel dest, int flags, IdentityCollection identitymap) {
        // getKey yields -1 for an instance not yet written. Otherwise only its id is written, and
        // read returns the object already stored under that id.
        int __nextID = identitymap.getKey(input);
        if (__nextID != -1) {
            dest.writeInt(__nextID);
        } else {
            dest.writeInt(identitymap.put(input));
            dest.writeString(input.name);
            dest.writeString(input.id);
            dest.writeString(input.age);
            dest.writeString(input.breed);
            dest.writeString(input.picture);
        }
    }

    public static final Parcelable.Creator<ScheduleDetails$Dog$$Parcelable> CREATOR = new Parcelable.Creator<ScheduleDetails$Dog$$Parcelable>() {

        @Override
        public ScheduleDetails$Dog$$Parcelable createFromParcel(Parcel source) {
            IdentityCollection identitymap = new IdentityCollection();
            ScheduleDetails$Dog$$Parcelable instance = new ScheduleDetails$Dog$$Parcelable(ScheduleDetails$Dog$$Parcelable.read(source, identitymap));
            return instance;
        }

        @Override
        public ScheduleDetails$Dog$$Parcelable[] newArray(int size) {
            return new ScheduleDetails$Dog$$Parcelable[size];
        }

    };
}
