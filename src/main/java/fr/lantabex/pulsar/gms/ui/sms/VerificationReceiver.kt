package fr.lantabex.pulsar.gms.ui.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.IntentCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Receives the SMS retriever broadcast and hands the user-consent intent to the success action.
 */
class VerificationReceiver : BroadcastReceiver() {

    private var successAction: (Intent?) -> Unit = {}

    fun setSuccessAction(action: (Intent?) -> Unit) {
        successAction = action
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val status = IntentCompat.getParcelableExtra(intent, SmsRetriever.EXTRA_STATUS, Status::class.java)
        // Only a successful retrieval carries the consent intent; a timeout is ignored.
        if (status?.statusCode == CommonStatusCodes.SUCCESS) {
            successAction(IntentCompat.getParcelableExtra(intent, SmsRetriever.EXTRA_CONSENT_INTENT, Intent::class.java))
        }
    }
}
