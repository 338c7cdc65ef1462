/*
 * Builds and reads the Bundles that activities pass inside an Intent under the "bundle" extra.
 * Walk screens exchange a walk id, a meet flag, a service type id and an optional extended length.
 * Objects are stored under one shared parcelable key, either wrapped with Parceler or as a plain
 * Parcelable. Referral bundles carry a promo code or link plus a credit amount. Every reader
 * except getBookedType dereferences getBundleExtra directly, so the intent must carry the "bundle"
 * extra.
 */
package com.galtara.walker.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtara.walker.view_model.BookedType;

import org.parceler.Parcels;

public class BundleUtil {
    public static final String BUNDLE = "bundle";
    public static final String SERVICE_TYPE_ID = "WALK_TYPE_ID";
    public static final String EXTENDED_LENGTH = "extended_length";
    public static final String PROMO_CODE = "promo code";

    public static final String PROMO_CREDITS = "promo credits";

    public static final String REFERRAL_LINK = "referral_link";

    /**
     * Java picks this overload when the argument's static type is not Parcelable; the value is
     * wrapped with Parcels.wrap and is read back through getParcelable.
     */
    public static Bundle parcelableBundle(final Object object) {
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("parcelable_key", Parcels.wrap(object));
        return mBundle;
    }

    /**
     * Chosen when the static type is Parcelable; the value is stored unwrapped and is read back
     * through getUnwrappedParcelable.
     */
    public static Bundle parcelableBundle(final Parcelable parcelable) {
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("parcelable_key", parcelable);
        return mBundle;
    }

    /**
     * Falls back to NONE when the intent or its bundle is null; otherwise the stored id goes to
     * fromValue with NONE as the fallback.
     */
    @NonNull
    public static BookedType getBookedType(@Nullable Intent i) {
        if (i != null && i.getBundleExtra(BUNDLE) != null) {
            // getInt yields 0 when the key is absent, so a bundle without a type id is looked up
            // as 0.
            Integer value = i.getBundleExtra(BUNDLE).getInt(SERVICE_TYPE_ID);
            return BookedType.Companion.fromValue(value, BookedType.NONE);
        } else {
            return BookedType.NONE;
        }
    }

    /**
     * The literal key equals the value of EXTENDED_LENGTH, so it reads what getWalkBundle writes.
     */
    public static int getExtendedLength(final Intent intent) {
        return intent.getBundleExtra(BUNDLE).getInt("extended_length");
    }

    public static boolean getIsMeetFromIntent(final Intent intent) {
        return intent.getBundleExtra(BUNDLE).getBoolean("walk_meet_key");
    }

    /**
     * T is inferred from the caller's assignment, and a mismatched type fails with a
     * ClassCastException at that assignment.
     */
    public static <T> T getParcelable(final Intent intent) {
        return Parcels.unwrap(intent.getBundleExtra(BUNDLE).getParcelable("parcelable_key"));
    }

    public static Parcelable getUnwrappedParcelable(final Intent intent) {
        return intent.getBundleExtra(BUNDLE).getParcelable("parcelable_key");
    }

    /**
     * A null walkTypeId is stored as 0, the same value getInt returns for a missing key;
     * getWalkAndMeetBundle("w1", true, null) therefore reads back as type id 0.
     */
    public static Bundle getWalkAndMeetBundle(String walkId, boolean isMeet, @Nullable Integer walkTypeId) {
        Bundle mBundle = new Bundle();
        mBundle.putString("walk_id_key", walkId);
        mBundle.putBoolean("walk_meet_key", isMeet);
        mBundle.putInt(SERVICE_TYPE_ID, walkTypeId == null ? 0 : walkTypeId);
        return mBundle;
    }

    /**
     * Same keys as getWalkAndMeetBundle, plus the extended length that getExtendedLength reads.
     */
    public static Bundle getWalkBundle(String walkId, boolean isMeet, @Nullable Integer walkTypeId, int extendedLength) {
        Bundle mBundle = new Bundle();
        mBundle.putString("walk_id_key", walkId);
        mBundle.putBoolean("walk_meet_key", isMeet);
        mBundle.putBoolean("walk_meet_key", isMeet);
        mBundle.putInt(SERVICE_TYPE_ID, walkTypeId == null ? 0 : walkTypeId);
        mBundle.putInt(EXTENDED_LENGTH, extendedLength);
        return mBundle;
    }

    public static String getWalkIdFromIntent(final Intent intent) {
        return intent.getBundleExtra(BUNDLE).getString("walk_id_key");
    }

    public static int getWalkTypeIdFromIntent(final Intent intent) {
        return intent.getBundleExtra(BUNDLE).getInt(SERVICE_TYPE_ID);
    }

    /**
     * A null code or an amount of 0 or less leaves out its key, so putRefferralBonus(null, 0)
     * returns an empty Bundle.
     */
    public static Bundle putRefferralBonus(final String promoCode, final int amount) {
        Bundle mBundle = new Bundle();
        if (promoCode != null) {
            mBundle.putString(PROMO_CODE, promoCode);
        }
        if (amount > 0) {
            mBundle.putInt(PROMO_CREDITS, amount);
        }

        return mBundle;
    }

    /**
     * Follows the same omission rule as putRefferralBonus, with the link stored under
     * REFERRAL_LINK.
     */
    public static Bundle putRefferralLink(final String link, final int amount) {
        Bundle mBundle = new Bundle();
        if (link != null) {
            mBundle.putString(REFERRAL_LINK, link);
        }
        if (amount > 0) {
            mBundle.putInt(PROMO_CREDITS, amount);
        }
        return mBundle;
    }
}
