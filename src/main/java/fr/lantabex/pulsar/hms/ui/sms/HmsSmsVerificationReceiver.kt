/*
 * Drives the HMS SMS auto-read flow: startSmsConsent asks ReadSmsManager to begin consent and only
 * logs failures, while listenForCode registers a VerificationReceiver for the SMS_RETRIEVED action
 * and keeps it so unregisterReceiver can remove it. The bind hooks, registerReceiver and
 * onActivityResult do nothing here. Callers must run listenForCode before unregisterReceiver.
 */
package fr.lantabex.pulsar.hms.ui.sms

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.fragment.app.Fragment

import com.huawei.hmf.tasks.Task
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.sms.ReadSmsManager

import fr.lantabex.pulsar.sdk.platform.SmsVerificationReceiver

import timber.log.Timber

/**
 * HMS behavior of the sms auto retrieve flavor related part.
 */
class HmsSmsVerificationReceiver : SmsVerificationReceiver {

    /**
     * Set only by listenForCode. Because it is lateinit, unregisterReceiver throws
     * UninitializedPropertyAccessException if called first, and a second listenForCode replaces
     * the kept receiver.
     */
    private lateinit var receiver: BroadcastReceiver

    override fun startSmsConsent(activity: Activity) {
        ReadSmsManager.startConsent(activity, null)
            .addOnCompleteListener { task: Task<Void?> -> logConsentTaskError(task) }
            .addOnFailureListener { e: Exception -> logConsentException(e) }
    }

    override fun bindActivity(activity: Activity) { // Nothing to do for default implementation.
    }

    override fun bindFragment(fragment: Fragment) { // Nothing to do for default implementation.
    }

    override fun listenForCode(context: Context, successAction: (Intent?) -> Unit) {
        val receiver = createReceiver { successAction(it) }
        context.registerReceiver(receiver, IntentFilter(getIntentFilterAction()))
        this.receiver = receiver
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Nothing to do for default implementation.
    }

    override fun registerReceiver(context: Context) { // Nothing to do for default implementation.
    }

    override fun unregisterReceiver(context: Context) {
        context.unregisterReceiver(receiver)
    }

    /**
     * Logs only when the task failed with an ApiException, adding its status code; the failure
     * listener logs each failure's message separately.
     */
    private fun logConsentTaskError(task: Task<Void?>) {
        if (!task.isSuccessful) {
            val exception = task.exception
            if (exception is ApiException) {
                Timber.e("Error during start consent: status code = ${exception.statusCode}")
            }
        }
    }

    private fun logConsentException(e: Exception) {
        Timber.e("Error during start consent message = ${e.message}")
    }

    companion object {
        private const val SMS_RETRIEVED_ACTION = "com.huawei.hms.auth.api.phone.SMS_RETRIEVED"
    }

    fun getIntentFilterAction(): String = SMS_RETRIEVED_ACTION

    fun createReceiver(successAction: (Intent) -> Unit): BroadcastReceiver = VerificationReceiver {
        successAction(it)
    }
}
