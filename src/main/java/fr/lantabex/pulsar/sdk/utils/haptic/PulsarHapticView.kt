/*
 * Plays fixed vibration patterns on the device vibrator when the haptic-feedback preference allows
 * it. Each public method reads the preference at call time and then posts a private runnable to
 * the main looper. The vibration therefore starts later on the main thread, and the call itself
 * returns at once. Each runnable passes its own timing array to vibrate, which chooses the
 * platform API by SDK level.
 */
package fr.lantabex.pulsar.sdk.utils.haptic

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.core.content.ContextCompat
import fr.lantabex.pulsar.sdk.ui.controller.AndroidUserPreferencesWrapper
import timber.log.Timber

class PulsarHapticView(
    context: Context,
    private val userPreferences: AndroidUserPreferencesWrapper
) : HapticView {

    /**
     * Resolved once, at construction. From API 31 it comes from VibratorManager's default
     * vibrator; on earlier levels it comes straight from the Vibrator service. It is null when no
     * service is found, and every vibrate call then does nothing.
     */
    private val vibrator: Vibrator? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        ContextCompat.getSystemService(context, VibratorManager::class.java)?.defaultVibrator
    } else {
        ContextCompat.getSystemService(context, Vibrator::class.java)
    }

    override fun vibrateAlert() {
        // true is passed as the default, so feedback plays unless the key was set to false.
        if (userPreferences.getBoolean("PREF_KEY_HAPTIC_FEEDBACK", true)) {
            Handler(Looper.getMainLooper()).post(VibrateAlertRunnable(this))
        }
    }

    override fun vibrateClick() {
        if (userPreferences.getBoolean("PREF_KEY_HAPTIC_FEEDBACK", true)) {
            Handler(Looper.getMainLooper()).post(VibrateClickRunnable(this))
        }
    }

    override fun vibrateRepeated() {
        if (userPreferences.getBoolean("PREF_KEY_HAPTIC_FEEDBACK", true)) {
            Handler(Looper.getMainLooper()).post(VibrateRepeatedRunnable(this))
        }
    }

    /**
     * Timings alternate off and on spans in milliseconds, starting with an off span; a repeat
     * index of -1 plays the pattern once. From O a waveform effect is used. Earlier levels use the
     * deprecated array overload, and any exception it throws is logged rather than propagated.
     */
    private fun vibrate(pattern: LongArray) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createWaveform(pattern, -1))
        } else {
            @Suppress("DEPRECATION")
            try {
                vibrator?.vibrate(pattern, -1)
            } catch (se: SecurityException) {
                Timber.e(se)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    private class VibrateClickRunnable(val view: PulsarHapticView) : Runnable {
        override fun run() {
            // No delay, then 80 ms on.
            view.vibrate(longArrayOf(0, 80))
        }
    }

    private class VibrateAlertRunnable(val view: PulsarHapticView) : Runnable {
        override fun run() {
            // Starts at once: 100 ms on, 100 ms off, then 500 ms on.
            view.vibrate(longArrayOf(0, 100, 100, 500))
        }
    }

    private class VibrateRepeatedRunnable(val view: PulsarHapticView) : Runnable {
        override fun run() {
            // Three 100 ms pulses separated by 100 ms gaps, then a 150 ms pulse after one more 100
            // ms gap.
            view.vibrate(
                longArrayOf(
                    0,
                    100,
                    100,
                    100,
                    100,
                    100,
                    100,
                    150
                )
            )
        }
    }

    companion object
}
