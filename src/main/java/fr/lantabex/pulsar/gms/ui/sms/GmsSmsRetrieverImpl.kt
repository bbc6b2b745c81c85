package fr.lantabex.pulsar.gms.ui.sms

import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import fr.lantabex.pulsar.sdk.platform.SmsMessagePlatform

/**
 * Returns the SMS text that the user-consent screen hands back in its result intent.
 */
class GmsSmsRetrieverImpl : SmsMessagePlatform {
    override fun parseMessage(intent: Intent?): String? = intent?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
}
