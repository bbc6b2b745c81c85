/*
 * Interface for SMS verification: bind a fragment or activity, register and unregister a receiver,
 * start consent, listen for a code delivered as an intent, and forward activity results.
 */
package fr.lantabex.pulsar.sdk.platform

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

interface SmsVerificationReceiver {
    fun bindFragment(fragment: Fragment)
    fun registerReceiver(context: Context)
    fun unregisterReceiver(context: Context)
    fun bindActivity(activity: Activity)
    fun startSmsConsent(activity: Activity)
    fun listenForCode(context: Context, successAction: (verificationCode: Intent?) -> Unit)
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    companion object;
}
