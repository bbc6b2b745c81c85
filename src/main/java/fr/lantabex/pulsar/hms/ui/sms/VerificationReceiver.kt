/*
 * Receives the HMS SMS-retrieved broadcast and, when it reports success with a message, hands the
 * callback a new intent carrying that text.
 */
package fr.lantabex.pulsar.hms.ui.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.huawei.hms.support.api.client.Status

/**
 * This broadcast is called to allow SMS retrieve when the SMS message arrives.
 */
class VerificationReceiver(private val successAction: (Intent) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val extras: Bundle = intent?.extras ?: return
        // Broadcasts with any other action are ignored without calling the callback.
        if (SMS_RETRIEVED_ACTION == intent.action) {
            // A status code of 0 means success
            if (extras.getParcelable<Status>(EXTRA_STATUS)?.statusCode == 0 &&
                extras.containsKey(EXTRA_SMS_MESSAGE)
            ) {
                // A key that is present but holds a null value also ends here.
                val message = extras.getString(EXTRA_SMS_MESSAGE) ?: return
                // The text goes under the "sms" extra, the key HmsSmsRetrieverImpl.parseMessage
                // reads. successAction runs inside apply, after both fields are set.
                Intent().apply {
                    action = "service.to.activity.transfer"
                    putExtra("sms", message)
                    successAction(this)
                }
            }
        }
    }

    companion object {
        const val SMS_RETRIEVED_ACTION = "com.huawei.hms.auth.api.phone.SMS_RETRIEVED"
        private const val EXTRA_STATUS = "com.huawei.hms.auth.api.phone.EXTRA_STATUS"
        private const val EXTRA_SMS_MESSAGE = "com.huawei.hms.auth.api.phone.EXTRA_SMS_MESSAGE"
    }
}
