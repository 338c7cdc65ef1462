/*
 * Fills a ChoiceDialog with the channel choices allowed by the deflection settings, then alerts
 * the user. In mode 0 an active dialog is closed before the choices are considered. Otherwise one
 * input row is added for each enabled channel, in a fixed order: email, instant call, voicemail,
 * scheduled call. The sound or vibration that follows depends only on the ringer mode, so it
 * happens even when no rows were added.
 */
package co.lorbemex.android

import android.content.Context
import android.media.AudioManager
import android.media.RingtoneManager
import android.os.Vibrator
import co.lorbemex.android.data.model.CallDeflection

class ChannelMenuPresenter internal constructor(internal val context: Context, internal val mode: Int, internal val callDeflection: CallDeflection?, internal val view: ChoiceDialog) {
    fun showMenu() {
        if (mode == 0 && view.isActive()) {
            view.close()
        }
        if (view.isActive()) {
            // A null callDeflection fails every "== true" check, so no row is shown for any
            // channel.
            if (callDeflection?.isEmailEnabled() == true) {
                view.showInput(R.id.channel_email, context.getString(R.string.ujet_channel_menu_email).uppercase(), null,
                    DeflectionType.EMAIL)
            }
            if (callDeflection?.isPhoneEnabled() == true) {
                view.showInput(R.id.channel_phone, context.getString(R.string.ujet_channel_menu_instant_call).uppercase(), null,
                    DeflectionType.PHONE)
            }
            if (callDeflection?.isVoicemailEnabled() == true) {
                view.showInput(R.id.channel_voicemail, context.getString(R.string.ujet_channel_menu_voicemail).uppercase(), null,
                    DeflectionType.VOICEMAIL)
            }
            if (callDeflection?.isScheduledCallEnabled() == true) {
                // The scheduled call row is the only one with a subtitle; the other rows pass
                // null.
                view.showInput(R.id.channel_scheduled_call, context.getString(R.string.ujet_channel_menu_scheduled_call).uppercase(),
                    context.getString(R.string.ujet_channel_menu_scheduled_call_subtitle), DeflectionType.SCHEDULED_CALL)
            }
        }
        // Alert the user with a sound or a vibration, depending on the ringer mode
        val audioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        // If the audio service is missing, the alert is skipped entirely.
        if (audioManager != null) {
            when (audioManager.ringerMode) {
                // Any exception while looking up or playing the default notification sound is
                // printed and does not reach the caller.
                AudioManager.RINGER_MODE_NORMAL -> try {
                    val ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    val r = RingtoneManager.getRingtone(context.applicationContext, ringtoneUri)
                    r.play()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                AudioManager.RINGER_MODE_VIBRATE -> {
                    val vibrator = context.applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                    // Vibrates for 500 milliseconds; if the vibrator service is missing, nothing
                    // happens.
                    vibrator?.vibrate(500)
                }

                // Silent mode gives no alert at all.
                AudioManager.RINGER_MODE_SILENT -> {
                }
            }
        }
    }

}
