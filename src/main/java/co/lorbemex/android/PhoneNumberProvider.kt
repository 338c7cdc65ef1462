package co.lorbemex.android

import android.content.Context
import co.lorbemex.android.clean.entity.device.PhoneNumber
import co.lorbemex.android.commons.libs.uson.Uson
import java.lang.ref.WeakReference

/**
 * The end user's phone number as last entered, kept on disk.
 */
class PhoneNumberProvider(context: Context, private val uson: Uson) {
    private val preferences = context.getSharedPreferences("co.lorbemex.android.phone_number", Context.MODE_PRIVATE)

    fun getPhoneNumber(): PhoneNumber? =
        uson.deserialize(preferences.getString("phone_number", null), PhoneNumber::class.java)

    fun setPhoneNumber(phoneNumber: PhoneNumber?) {
        preferences.edit().putString("phone_number", uson.serialize(phoneNumber)).apply()
    }

    companion object {
        var instanceRef: WeakReference<PhoneNumberProvider>? = null
    }
}
