package fr.lantabex.pulsar.hms.ui.sms

import android.content.Intent

import fr.lantabex.pulsar.sdk.platform.SmsMessagePlatform

/**
 * Returns the SMS message forwarded in the intent.
 */
class HmsSmsRetrieverImpl : SmsMessagePlatform {
    override fun parseMessage(intent: Intent?): String? = intent?.getStringExtra("sms")
}
