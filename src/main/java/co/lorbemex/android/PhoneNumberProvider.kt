/*
 * Stores a PhoneNumber as Uson-serialized text under the "phone_number" key of a private
 * shared-preferences file, and reads it back through the same Uson instance so the two calls
 * round-trip.
 */
package co.lorbemex.android

import android.content.Context
import co.lorbemex.android.clean.entity.device.PhoneNumber
import co.lorbemex.android.commons.libs.uson.Uson
import java.lang.ref.WeakReference

/**
 * The end user's phone number as last entered, kept on disk.
 */
class PhoneNumberProvider(private val context: Context, private val uson: Uson) : PhoneNumberHolder {
    private val preferences = context.getSharedPreferences("co.lorbemex.android.phone_number", Context.MODE_PRIVATE)

    override fun getPhoneNumber(): PhoneNumber? =
        uson.deserialize(preferences.getString("phone_number", null), PhoneNumber::class.java)

    override fun setPhoneNumber(phoneNumber: PhoneNumber) {
        // apply() writes to disk in the background, but the in-memory preferences change at once,
        // so a getPhoneNumber right after sees the new value.
        preferences.edit().putString("phone_number", uson.serialize(phoneNumber)).apply()
    }

    override fun getPhoneLabels(): Array<String> = context.resources.getStringArray(R.array.ujet_language_codes)

    companion object {
        var instanceRef: WeakReference<PhoneNumberProvider>? = null
    }
}
