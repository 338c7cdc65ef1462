/*
 * Parcels Walker.WalkerToWalkerReferral, a pair of strings, with the shared handle scheme. An
 * instance not yet in the map is written as its handle plus shareLink and
 * currentReferralBonusAmount, and a repeat is written as the handle alone. Walker's parcel code
 * calls write and read directly with its own map, while CREATOR and writeToParcel wrap a single
 * instance with a fresh map.
 */
package com.galtara.walker.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Walker$WalkerToWalkerReferral$$Parcelable implements Parcelable, ParcelWrapper<Walker.WalkerToWalkerReferral> {

    private Walker.WalkerToWalkerReferral walkerToWalkerReferral$$0;

    public static final Parcelable.Creator<Walker$WalkerToWalkerReferral$$Parcelable> CREATOR = new Parcelable.Creator<Walker$WalkerToWalkerReferral$$Parcelable>() {
        @Override
        public Walker$WalkerToWalkerReferral$$Parcelable createFromParcel(android.os.Parcel parcel$$4) {
            return new Walker$WalkerToWalkerReferral$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

        @Override
        public Walker$WalkerToWalkerReferral$$Parcelable[] newArray(int size) {
            return new Walker$WalkerToWalkerReferral$$Parcelable[size];
        }
    };

    public Walker$WalkerToWalkerReferral$$Parcelable(Walker.WalkerToWalkerReferral walkerToWalkerReferral$$2) {
        walkerToWalkerReferral$$0 = walkerToWalkerReferral$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(walkerToWalkerReferral$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * getKey returns -1 for an instance not yet written through this map, and only then are the
     * two strings appended; otherwise the existing handle is the whole record.
     */
    public static void write(Walker.WalkerToWalkerReferral walkerToWalkerReferral, android.os.Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
        int handle$$0 = identityMap$$0.getKey(walkerToWalkerReferral);
        if (handle$$0 != -1) {
            parcel$$0.writeInt(handle$$0);
        } else {
            parcel$$0.writeInt(identityMap$$0.put(walkerToWalkerReferral));
            // No presence flags are needed because writeString encodes null itself, so a null
            // shareLink survives the round trip as null. The order, shareLink then
            // currentReferralBonusAmount, must match read.
            parcel$$0.writeString(walkerToWalkerReferral.shareLink);
            parcel$$0.writeString(walkerToWalkerReferral.currentReferralBonusAmount);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Walker.WalkerToWalkerReferral getParcel() {
        return walkerToWalkerReferral$$0;
    }

    /**
     * Reverses write. A handle already in the map returns the earlier instance, and a handle
     * flagged as a loop throws ParcelerRuntimeException. A new instance is registered before its
     * strings are read, and again under the parcel's handle at the end.
     */
    public static Walker.WalkerToWalkerReferral read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$2) {
        int handle$$2 = parcel$$3.readInt();
        if (identityMap$$2.containsKey(handle$$2)) {
            if (identityMap$$2.isReserved(handle$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Walker.WalkerToWalkerReferral) identityMap$$2.get(handle$$2);
        }
        int handle$$1 = identityMap$$2.reserve();
        Walker.WalkerToWalkerReferral walkerToWalkerReferral = new Walker.WalkerToWalkerReferral();
        identityMap$$2.put(handle$$1, walkerToWalkerReferral);
        walkerToWalkerReferral.shareLink = parcel$$3.readString();
        walkerToWalkerReferral.currentReferralBonusAmount = parcel$$3.readString();
        identityMap$$2.put(handle$$2, walkerToWalkerReferral);
        return walkerToWalkerReferral;
    }

}
