/*
 * Connects the Play services SMS User Consent flow to an Activity or Fragment. Binding registers a
 * VerificationReceiver for SMS-retrieved broadcasts and keeps it for unregisterReceiver, and the
 * receiver's callback starts the supplied intent for result under CODE_SMS_VALIDATION. The host
 * must forward onActivityResult, which passes an OK result under that code to the action saved by
 * listenForCode, so listenForCode must run first.
 */
package fr.lantabex.pulsar.gms.ui.sms

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.phone.SmsRetriever
import fr.lantabex.pulsar.sdk.platform.SmsVerificationReceiver
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard

private const val CODE_SMS_VALIDATION = 1337

class GmsSmsVerificationReceiver : SmsVerificationReceiver {

    /**
     * Set only by listenForCode. A matching OK result that arrives before listenForCode has run
     * throws on this lateinit.
     */
    private lateinit var onSuccessAction: (Intent?) -> Unit
    /**
     * Set only by bindActivity and bindFragment; unregisterReceiver before one of them has run throws on
     * this lateinit.
     */
    private lateinit var receiver: BroadcastReceiver

    override fun bindActivity(activity: Activity) {
        createVerificationReceiver {
            activity.hideKeyboard()

            activity.startActivityForResult(it, CODE_SMS_VALIDATION)
        }.also {
            activity.registerSmsReceiver(it)
            receiver = it
        }
    }

    override fun bindFragment(fragment: Fragment) {
        createVerificationReceiver {
            // A null intent ends the callback without launching anything.
            it ?: return@createVerificationReceiver

            fragment.startActivityForResult(it, CODE_SMS_VALIDATION)
        }.also {
            // fragment.context is nullable. For a detached fragment, registerSmsReceiver does
            // nothing, yet receiver is still stored.
            fragment.context.registerSmsReceiver(it)
            receiver = it
        }
    }

    override fun listenForCode(context: Context, successAction: (Intent?) -> Unit) {
        this.onSuccessAction = successAction
    }

    override fun registerReceiver(context: Context) {}

    override fun unregisterReceiver(context: Context) {
        // The same receiver instance registered by bindActivity or bindFragment is removed.
        context.unregisterReceiver(receiver)
    }

    override fun startSmsConsent(activity: Activity) {
        // Passing a null sender means consent is offered for a matching message from any sender.
        SmsRetriever.getClient(activity.application)
            .startSmsUserConsent(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (CODE_SMS_VALIDATION == requestCode && Activity.RESULT_OK == resultCode) {
            onSuccessAction.invoke(data)
        }
    }

    private fun Context?.registerSmsReceiver(receiver: BroadcastReceiver) {
        val intentFilter = IntentFilter(smsRetrievedAction)

        // From API 33, registerReceiver takes an export flag. RECEIVER_EXPORTED lets Play
        // services, which is another app, deliver the broadcast, while SEND_PERMISSION limits
        // senders to holders of that permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this?.registerReceiver(
                receiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION,
                null,
                Context.RECEIVER_EXPORTED
            )
        } else {
            this?.registerReceiver(receiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
        }
    }

    @VisibleForTesting
    val smsRetrievedAction: String
        get() = SmsRetriever.SMS_RETRIEVED_ACTION

    @VisibleForTesting
    fun createVerificationReceiver(success: (Intent?) -> Unit): BroadcastReceiver =
        VerificationReceiver().apply { setSuccessAction(success) }
}
