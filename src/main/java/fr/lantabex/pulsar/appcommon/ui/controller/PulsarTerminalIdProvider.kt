/*
 * Reads the device's Settings.Secure ANDROID_ID as the terminal id.
 */
package fr.lantabex.pulsar.appcommon.ui.controller

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import fr.lantabex.pulsar.sdk.datasource.trusteddevice.TerminalIdProvider

@SuppressLint("HardwareIds")
internal class PulsarTerminalIdProvider(private val context: Context) : TerminalIdProvider {

    /**
     * It is queried again on each access, not cached.
     */
    override val terminalId: String
        get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
