/*
 * Converts a Walker to and from an Android Parcel for the Parceler library, and wraps one Walker
 * so it can be passed wherever a Parcelable is expected. write appends the fields in a fixed order
 * and read consumes them in exactly that order, so the two methods together define one byte
 * layout; a field added, removed or moved in one must change the same way in the other. Nested
 * objects (agreements, feature flags, referral, score) go through their own static write and read
 * and share the same IdentityCollection. That collection maps each instance to an integer handle,
 * so an object met twice in one parcel is written once and read back as one shared instance.
 */
package com.galtara.walker.model;

import android.os.Parcelable;

import com.galtara.walker.model.pcp.agreement.Agreements;
import com.galtara.walker.model.pcp.agreement.Agreements$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Holds one Walker: writeToParcel serializes it, getParcel returns the same reference, and CREATOR
 * builds a new wrapper around a freshly read Walker.
 */
public class Walker$$Parcelable implements Parcelable, ParcelWrapper<Walker> {

    /**
     * The wrapped instance is set once in the constructor and never reassigned, so getParcel
     * returns exactly what was passed in or what read produced.
     */
    private Walker walker$$0;

    /**
     * Each top-level unparcel starts a new IdentityCollection, so handles from one parcel never resolve
     * to objects from another.
     */
    public static final Parcelable.Creator<Walker$$Parcelable> CREATOR = new Parcelable.Creator<Walker$$Parcelable>() {
        @Override
        public com.galtara.walker.model.Walker$$Parcelable createFromParcel(android.os.Parcel parcel$$4) {
            return new com.galtara.walker.model.Walker$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

        @Override
        public com.galtara.walker.model.Walker$$Parcelable[] newArray(int size) {
            return new Walker$$Parcelable[size];
        }
    };

    public Walker$$Parcelable(com.galtara.walker.model.Walker walker$$2) {
        walker$$0 = walker$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // A fresh map for each top-level write keeps the handle bookkeeping local to this parcel,
        // so identity is shared only among objects written within this one call.
        write(walker$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes one Walker, or only a back-reference to it. getKey returns -1 for an instance not yet
     * in the map; otherwise the stored handle is the only thing written. When the same Walker is
     * reached twice in one parcel, its fields therefore appear once and the second occurrence
     * costs a single int.
     */
    public static void write(Walker walker, android.os.Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
        int handle$$0 = identityMap$$0.getKey(walker);
        if (handle$$0 != -1) {
            parcel$$0.writeInt(handle$$0);
        } else {
            // put assigns the handle and records the instance before any field is written. A
            // nested write that reaches this same Walker through the shared map then finds the
            // handle and writes only that, instead of recursing.
            parcel$$0.writeInt(identityMap$$0.put(walker));
            // Nested objects are written inline at this position with the same flags and map.
            // Their bytes sit between the handle and appVersion, and read calls the matching
            // reader at the same point.
            Agreements$$Parcelable.write(walker.pcpAgreements, parcel$$0, flags, identityMap$$0);
            parcel$$0.writeString(walker.appVersion);
            // This nullable-wrapper encoding is used throughout: -1 alone means null, otherwise 1
            // is followed by the value. Booleans become 1 or 0, so showCallCsButton = false writes
            // 1, 0, while null writes just -1.
            if (walker.showCallCsButton == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeInt(walker.showCallCsButton ? 1 : 0);
            }
            parcel$$0.writeString(walker.notes);
            if (walker.shouldForceUpgrade == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeInt(walker.shouldForceUpgrade ? 1 : 0);
            }
            // rating is a primitive float, so it always has a value and is written with no
            // presence flag; read takes it back with readFloat directly.
            parcel$$0.writeFloat(walker.rating);
            parcel$$0.writeString(walker.bio);
            parcel$$0.writeString(walker.uuid);
            parcel$$0.writeString(walker.createdAt);
            parcel$$0.writeString(walker.recurringCoverUrl);
            parcel$$0.writeString(walker.id);
            parcel$$0.writeString(walker.updatedAt);
            if (walker.longitude == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                // Doubles follow the flag through writeDouble, so longitude 12.5 writes 1 and then
                // 12.5.
                parcel$$0.writeDouble(walker.longitude);
            }
            Walker$FeatureFlags$$Parcelable.write(walker.featureFlags, parcel$$0, flags, identityMap$$0);
            if (walker.isProfileIncomplete == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeInt(walker.isProfileIncomplete ? 1 : 0);
            }
            if (walker.currentLongitude == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeDouble(walker.currentLongitude);
            }
            if (walker.currentLocationLastUpdate == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeInt(walker.currentLocationLastUpdate);
            }
            parcel$$0.writeString(walker.deviceToken);
            if (walker.rebooks == null) {
                parcel$$0.writeInt(-1);
            } else {
                // Lists write their size where other fields write the flag: -1 for a null list, 0
                // for an empty one, otherwise the count followed by each element with its own null
                // flag. rebooks = [5, null] writes 2, 1, 5, -1.
                parcel$$0.writeInt(walker.rebooks.size());
                for (java.lang.Integer integer$$0 : walker.rebooks) {
                    if (integer$$0 == null) {
                        parcel$$0.writeInt(-1);
                    } else {
                        parcel$$0.writeInt(1);
                        parcel$$0.writeInt(integer$$0);
                    }
                }
            }
            parcel$$0.writeString(walker.coverUrl);
            parcel$$0.writeString(walker.firstName);
            parcel$$0.writeString(walker.phone);
            if (walker.success == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeInt(walker.success ? 1 : 0);
            }
            if (walker.isExpressWalker == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                // isExpressWalker is an Integer, not a Boolean, so its raw value follows the flag
                // unchanged; a stored 2 reads back as 2, not as true.
                parcel$$0.writeInt(walker.isExpressWalker);
            }
            parcel$$0.writeString(walker.helpNumberSms);
            if (walker.preWalkContactOwner == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeInt(walker.preWalkContactOwner ? 1 : 0);
            }
            Walker$WalkerToWalkerReferral$$Parcelable.write(walker.walkerToWalkerReferral, parcel$$0, flags, identityMap$$0);
            parcel$$0.writeString(walker.device);
            parcel$$0.writeString(walker.lastName);
            WalkerScore$$Parcelable.write(walker.walkerScore, parcel$$0, flags, identityMap$$0);
            parcel$$0.writeString(walker.androidDeviceToken);
            parcel$$0.writeString(walker.gender);
            parcel$$0.writeString(walker.thumb);
            parcel$$0.writeString(walker.timezone);
            if (walker.latitude == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeDouble(walker.latitude);
            }
            if (walker.editWalkRequests == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(walker.editWalkRequests.size());
                for (java.lang.Integer integer$$1 : walker.editWalkRequests) {
                    if (integer$$1 == null) {
                        parcel$$0.writeInt(-1);
                    } else {
                        parcel$$0.writeInt(1);
                        parcel$$0.writeInt(integer$$1);
                    }
                }
            }
            parcel$$0.writeString(walker.video);
            if (walker.osNotifsEnabled == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeInt(walker.osNotifsEnabled);
            }
            // A primitive boolean cannot be null, so it takes a single int, 1 or 0, with no
            // presence flag; read matches this by reading exactly one int at this point.
            parcel$$0.writeInt(walker.isWalkerPayablePaymentLinkEnabled ? 1 : 0);
            if (walker.isDeleted == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeInt(walker.isDeleted);
            }
            parcel$$0.writeString(walker.osVersion);
            parcel$$0.writeString(walker.forcedAppVersion);
            parcel$$0.writeString(walker.lastWalkCompleted);
            if (walker.isApproved == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeInt(walker.isApproved);
            }
            parcel$$0.writeString(walker.email);
            parcel$$0.writeString(walker.address);
            if (walker.promoCodeValue == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeInt(walker.promoCodeValue);
            }
            if (walker.bonusPay == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeInt(walker.bonusPay);
            }
            parcel$$0.writeString(walker.picture);
            parcel$$0.writeString(walker.helpNumberVoice);
            parcel$$0.writeString(walker.token);
            if (walker.ownerReferralBonus == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeInt(walker.ownerReferralBonus);
            }
            if (walker.isFlashSaleFeatureLive == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeInt(walker.isFlashSaleFeatureLive ? 1 : 0);
            }
            parcel$$0.writeString(walker.walkCompletedCount);
            if (walker.currentLatitude == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeDouble(walker.currentLatitude);
            }
            if (walker.cohorts == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(walker.cohorts.size());
                // Strings go straight through writeString, which records null itself. Cohort
                // elements therefore carry no separate flag, and a null element reads back as
                // null.
                for (java.lang.String string$$0 : walker.cohorts) {
                    parcel$$0.writeString(string$$0);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no special contents such as file descriptors.
        return 0;
    }

    @Override
    public com.galtara.walker.model.Walker getParcel() {
        return walker$$0;
    }

    /**
     * Rebuilds a Walker from the parcel's current position, consuming exactly what write produced
     * for it and stopping just past the last cohort string. The map must be the one used for the
     * rest of this parcel so that handles resolve. If the layout differs from write's, every later
     * field is read from the wrong offset.
     */
    public static com.galtara.walker.model.Walker read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$2) {
        int handle$$2 = parcel$$3.readInt();
        // A handle already in the map refers to an instance read earlier from this parcel, and
        // that same object is returned without reading fields. If the handle is flagged as a loop,
        // reading stops with ParcelerRuntimeException.
        if (identityMap$$2.containsKey(handle$$2)) {
            if (identityMap$$2.isReserved(handle$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.galtara.walker.model.Walker) identityMap$$2.get(handle$$2);
        }
        // The instance is created empty and registered under a newly reserved handle before any
        // field is read, so it is already in the map while the nested readers below run.
        int handle$$1 = identityMap$$2.reserve();
        com.galtara.walker.model.Walker walker = new Walker();
        identityMap$$2.put(handle$$1, walker);
        // Agreements must be read first because write emits them right after the Walker's handle.
        Agreements agreements$$0 = Agreements$$Parcelable.read(parcel$$3, identityMap$$2);
        walker.pcpAgreements = agreements$$0;
        walker.appVersion = parcel$$3.readString();
        Boolean showCallCsButton$$0;
        // A negative flag means null, and no value follows. Otherwise a second int is read, and
        // only 1 gives true, so any other value, including 0, gives false.
        if (parcel$$3.readInt() < 0) {
            showCallCsButton$$0 = null;
        } else {
            showCallCsButton$$0 = parcel$$3.readInt() == 1 ? true : false;
        }
        walker.showCallCsButton = showCallCsButton$$0;
        walker.notes = parcel$$3.readString();
        Boolean shouldForceUpgrade$$0;
        if (parcel$$3.readInt() < 0) {
            shouldForceUpgrade$$0 = null;
        } else {
            shouldForceUpgrade$$0 = parcel$$3.readInt() == 1 ? true : false;
        }
        walker.shouldForceUpgrade = shouldForceUpgrade$$0;
        walker.rating = parcel$$3.readFloat();
        walker.bio = parcel$$3.readString();
        walker.uuid = parcel$$3.readString();
        walker.createdAt = parcel$$3.readString();
        walker.recurringCoverUrl = parcel$$3.readString();
        walker.id = parcel$$3.readString();
        walker.updatedAt = parcel$$3.readString();
        Double longitude$$0;
        if (parcel$$3.readInt() < 0) {
            longitude$$0 = null;
        } else {
            longitude$$0 = parcel$$3.readDouble();
        }
        walker.longitude = longitude$$0;
        // The feature flags sit between longitude and isProfileIncomplete because write placed
        // them there; the nested reader consumes its own handle and fields.
        Walker.FeatureFlags featureFlags = Walker$FeatureFlags$$Parcelable.read(parcel$$3, identityMap$$2);
        walker.featureFlags = featureFlags;
        Boolean isProfileIncomplete$$0;
        if (parcel$$3.readInt() < 0) {
            isProfileIncomplete$$0 = null;
        } else {
            isProfileIncomplete$$0 = parcel$$3.readInt() == 1 ? true : false;
        }
        walker.isProfileIncomplete = isProfileIncomplete$$0;
        Double currentLongitude$$0;
        if (parcel$$3.readInt() < 0) {
            currentLongitude$$0 = null;
        } else {
            currentLongitude$$0 = parcel$$3.readDouble();
        }
        walker.currentLongitude = currentLongitude$$0;
        Integer currentLocationLastUpdate$$0;
        if (parcel$$3.readInt() < 0) {
            currentLocationLastUpdate$$0 = null;
        } else {
            currentLocationLastUpdate$$0 = parcel$$3.readInt();
        }
        walker.currentLocationLastUpdate = currentLocationLastUpdate$$0;
        walker.deviceToken = parcel$$3.readString();
        java.util.ArrayList<java.lang.Integer> rebooks$$0;
        // A negative size yields a null list and 0 an empty one; each element then has its own
        // flag. Reading 2, 1, 5, -1 gives [5, null].
        int rebooksSize$$0 = parcel$$3.readInt();
        if (rebooksSize$$0 < 0) {
            rebooks$$0 = null;
        } else {
            rebooks$$0 = new java.util.ArrayList<java.lang.Integer>(rebooksSize$$0);
            for (int i$$0 = 0; i$$0 < rebooksSize$$0; i$$0++) {
                java.lang.Integer integer$$2;
                if (parcel$$3.readInt() < 0) {
                    integer$$2 = null;
                } else {
                    integer$$2 = parcel$$3.readInt();
                }
                rebooks$$0.add(integer$$2);
            }
        }
        walker.rebooks = rebooks$$0;
        walker.coverUrl = parcel$$3.readString();
        walker.firstName = parcel$$3.readString();
        walker.phone = parcel$$3.readString();
        Boolean success$$0;
        if (parcel$$3.readInt() < 0) {
            success$$0 = null;
        } else {
            success$$0 = parcel$$3.readInt() == 1 ? true : false;
        }
        walker.success = success$$0;
        Integer isExpressWalker$$0;
        if (parcel$$3.readInt() < 0) {
            isExpressWalker$$0 = null;
        } else {
            isExpressWalker$$0 = parcel$$3.readInt();
        }
        walker.isExpressWalker = isExpressWalker$$0;
        walker.helpNumberSms = parcel$$3.readString();
        Boolean preWalkContactOwner$$0;
        if (parcel$$3.readInt() < 0) {
            preWalkContactOwner$$0 = null;
        } else {
            preWalkContactOwner$$0 = parcel$$3.readInt() == 1 ? true : false;
        }
        walker.preWalkContactOwner = preWalkContactOwner$$0;
        Walker.WalkerToWalkerReferral walkerToWalkerReferral$$0 = Walker$WalkerToWalkerReferral$$Parcelable.read(parcel$$3, identityMap$$2);
        walker.walkerToWalkerReferral = walkerToWalkerReferral$$0;
        walker.device = parcel$$3.readString();
        walker.lastName = parcel$$3.readString();
        // Each nested reader shares identityMap$$2, so a WalkerScore already read earlier in this
        // parcel comes back as that same object.
        WalkerScore walkerScore$$0 = WalkerScore$$Parcelable.read(parcel$$3, identityMap$$2);
        walker.walkerScore = walkerScore$$0;
        walker.androidDeviceToken = parcel$$3.readString();
        walker.gender = parcel$$3.readString();
        walker.thumb = parcel$$3.readString();
        walker.timezone = parcel$$3.readString();
        Double latitude$$0;
        if (parcel$$3.readInt() < 0) {
            latitude$$0 = null;
        } else {
            latitude$$0 = parcel$$3.readDouble();
        }
        walker.latitude = latitude$$0;
        java.util.ArrayList<java.lang.Integer> editWalkRequests$$0;
        int editWalkRequestsSize$$0 = parcel$$3.readInt();
        if (editWalkRequestsSize$$0 < 0) {
            editWalkRequests$$0 = null;
        } else {
            editWalkRequests$$0 = new java.util.ArrayList<java.lang.Integer>(editWalkRequestsSize$$0);
            for (int i$$1 = 0; i$$1 < editWalkRequestsSize$$0; i$$1++) {
                java.lang.Integer integer$$3;
                if (parcel$$3.readInt() < 0) {
                    integer$$3 = null;
                } else {
                    integer$$3 = parcel$$3.readInt();
                }
                editWalkRequests$$0.add(integer$$3);
            }
        }
        walker.editWalkRequests = editWalkRequests$$0;
        walker.video = parcel$$3.readString();
        Integer osNotifsEnabled$$0;
        if (parcel$$3.readInt() < 0) {
            osNotifsEnabled$$0 = null;
        } else {
            osNotifsEnabled$$0 = parcel$$3.readInt();
        }
        walker.osNotifsEnabled = osNotifsEnabled$$0;
        boolean isWalkerPayablePaymentLinkEnabled$$0;
        // This primitive has no flag: one int is read, and only 1 means true.
        isWalkerPayablePaymentLinkEnabled$$0 = parcel$$3.readInt() == 1;
        walker.isWalkerPayablePaymentLinkEnabled = isWalkerPayablePaymentLinkEnabled$$0;
        Integer isDeleted$$0;
        if (parcel$$3.readInt() < 0) {
            isDeleted$$0 = null;
        } else {
            isDeleted$$0 = parcel$$3.readInt();
        }
        walker.isDeleted = isDeleted$$0;
        walker.osVersion = parcel$$3.readString();
        walker.forcedAppVersion = parcel$$3.readString();
        walker.lastWalkCompleted = parcel$$3.readString();
        Integer isApproved$$0;
        if (parcel$$3.readInt() < 0) {
            isApproved$$0 = null;
        } else {
            isApproved$$0 = parcel$$3.readInt();
        }
        walker.isApproved = isApproved$$0;
        walker.email = parcel$$3.readString();
        walker.address = parcel$$3.readString();
        Integer promoCodeValue$$0;
        if (parcel$$3.readInt() < 0) {
            promoCodeValue$$0 = null;
        } else {
            promoCodeValue$$0 = parcel$$3.readInt();
        }
        walker.promoCodeValue = promoCodeValue$$0;
        Integer bonusPay$$0;
        if (parcel$$3.readInt() < 0) {
            bonusPay$$0 = null;
        } else {
            bonusPay$$0 = parcel$$3.readInt();
        }
        walker.bonusPay = bonusPay$$0;
        walker.picture = parcel$$3.readString();
        walker.helpNumberVoice = parcel$$3.readString();
        walker.token = parcel$$3.readString();
        Integer ownerReferralBonus$$0;
        if (parcel$$3.readInt() < 0) {
            ownerReferralBonus$$0 = null;
        } else {
            ownerReferralBonus$$0 = parcel$$3.readInt();
        }
        walker.ownerReferralBonus = ownerReferralBonus$$0;
        Boolean isFlashSaleFeatureLive$$0;
        if (parcel$$3.readInt() < 0) {
            isFlashSaleFeatureLive$$0 = null;
        } else {
            isFlashSaleFeatureLive$$0 = parcel$$3.readInt() == 1 ? true : false;
        }
        walker.isFlashSaleFeatureLive = isFlashSaleFeatureLive$$0;
        walker.walkCompletedCount = parcel$$3.readString();
        Double currentLatitude$$0;
        if (parcel$$3.readInt() < 0) {
            currentLatitude$$0 = null;
        } else {
            currentLatitude$$0 = parcel$$3.readDouble();
        }
        walker.currentLatitude = currentLatitude$$0;
        java.util.ArrayList<java.lang.String> cohorts$$0;
        int cohortsSize$$0 = parcel$$3.readInt();
        if (cohortsSize$$0 < 0) {
            cohorts$$0 = null;
        } else {
            cohorts$$0 = new java.util.ArrayList<java.lang.String>(cohortsSize$$0);
            // Elements come straight from readString, which may return null, so the list can hold
            // null entries.
            for (int i$$2 = 0; i$$2 < cohortsSize$$0; i$$2++) {
                java.lang.String string$$1;
                string$$1 = parcel$$3.readString();
                cohorts$$0.add(string$$1);
            }
        }
        walker.cohorts = cohorts$$0;
        // The finished instance is also stored under the handle read from the parcel. Any later
        // occurrence of that handle in this same parcel then returns this object without reading
        // fields.
        identityMap$$2.put(handle$$2, walker);
        return walker;
    }

}
