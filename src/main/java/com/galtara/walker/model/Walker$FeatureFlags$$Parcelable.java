/*
 * Parcels Walker.FeatureFlags, whose only field is a nullable Boolean, with the same handle scheme
 * as the Walker parcel. For a first-seen instance, write emits a handle, a presence flag and a 1
 * or 0 value, and read reverses that order. Walker's write and read call these static methods with
 * their own IdentityCollection, while writeToParcel and CREATOR start a new one for standalone
 * use.
 */
package com.galtara.walker.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Walker$FeatureFlags$$Parcelable implements Parcelable, ParcelWrapper<Walker.FeatureFlags> {

    private Walker.FeatureFlags featureFlags$$0;

    public static final Parcelable.Creator<Walker$FeatureFlags$$Parcelable> CREATOR = new Parcelable.Creator<Walker$FeatureFlags$$Parcelable>() {
        @Override
        public Walker$FeatureFlags$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new Walker$FeatureFlags$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public Walker$FeatureFlags$$Parcelable[] newArray(int size) {
            return new Walker$FeatureFlags$$Parcelable[size];
        }
    };

    public Walker$FeatureFlags$$Parcelable(Walker.FeatureFlags featureFlags$$2) {
        featureFlags$$0 = featureFlags$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(featureFlags$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes a handle, then the flag field only for a first-seen instance; an instance already in
     * the map costs one int. For isWalkerToWalkerReferralEnabled = true the values are handle, 1,
     * 1, and for null they are handle, -1.
     */
    public static void write(Walker.FeatureFlags featureFlags, android.os.Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
        int handle$$0 = identityMap$$0.getKey(featureFlags);
        if (handle$$0 != -1) {
            parcel$$0.writeInt(handle$$0);
        } else {
            parcel$$0.writeInt(identityMap$$0.put(featureFlags));
            if (featureFlags.isWalkerToWalkerReferralEnabled == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeInt(featureFlags.isWalkerToWalkerReferralEnabled ? 1 : 0);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Walker.FeatureFlags getParcel() {
        return featureFlags$$0;
    }

    /**
     * Reads the handle first: a handle already in the map returns the earlier instance, and a
     * reserved one throws. Otherwise the new instance is registered under a reserved handle, its
     * one field is read, and it is stored again under the parcel's handle.
     */
    public static Walker.FeatureFlags read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$2) {
        int handle$$2 = parcel$$3.readInt();
        if (identityMap$$2.containsKey(handle$$2)) {
            if (identityMap$$2.isReserved(handle$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Walker.FeatureFlags) identityMap$$2.get(handle$$2);
        }
        int handle$$1 = identityMap$$2.reserve();
        Walker.FeatureFlags featureFlags = new Walker.FeatureFlags();
        identityMap$$2.put(handle$$1, featureFlags);
        Boolean isWalkerToWalkerReferralEnabled$$0;
        // A negative flag skips the value and gives null; otherwise only a second int of exactly 1
        // gives true.
        if (parcel$$3.readInt() < 0) {
            isWalkerToWalkerReferralEnabled$$0 = null;
        } else {
            isWalkerToWalkerReferralEnabled$$0 = parcel$$3.readInt() == 1 ? true : false;
        }
        featureFlags.isWalkerToWalkerReferralEnabled = isWalkerToWalkerReferralEnabled$$0;
        identityMap$$2.put(handle$$2, featureFlags);
        return featureFlags;
    }

}
