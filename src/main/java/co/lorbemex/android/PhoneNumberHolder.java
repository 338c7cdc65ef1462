package co.lorbemex.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.lorbemex.android.clean.entity.device.PhoneNumber;

/**
 * Holder of a phone number.
 */
public interface PhoneNumberHolder {

    /**
     * Returns the phone number for this object.
     *
     * @return phone number.
     */
    @Nullable
    PhoneNumber getPhoneNumber();

    /**
     * Sets the phone number.
     *
     * @param number to be set.
     */
    void setPhoneNumber(@NonNull PhoneNumber number);

    /**
     * Returns the labels offered for phone numbers. Unlike getPhoneNumber, it carries no nullness
     * annotation.
     */
    String[] getPhoneLabels();
}
