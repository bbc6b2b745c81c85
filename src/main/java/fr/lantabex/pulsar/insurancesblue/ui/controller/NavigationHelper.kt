/*
 * Builds the Intent that opens PegaWebViewActivity and reads the end-of-form result from a
 * returned Intent. startPegaWebView writes only the context id, partner operation and agency code.
 * For that intent, InsurancesIntentHelper's contract, proposition and product type getters
 * therefore fall back to empty or null.
 */
package fr.lantabex.pulsar.insurancesblue.ui.controller

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import fr.lantabex.pulsar.insurancesblue.ui.webview.PegaWebViewActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.launchActivity

internal object NavigationHelper {

    fun startPegaWebView(
        activity: Activity,
        contextId: String,
        partnerOperation: String,
        agencyCode: String,
        launcher: ActivityResultLauncher<Intent>
    ) {
        val intent = Intent(activity, PegaWebViewActivity::class.java).apply {
            putExtra("INSURANCES_INTENT_CONTEXT_ID", contextId)
            putExtra("INSURANCES_INTENT_CONTEXT_BAPI_PARTNER_OPERATION", partnerOperation)
            putExtra("INSURANCES_INTENT_CONTEXT_BAPI_AGENCY_CODE", agencyCode)
        }

        activity.launchActivity(intent, launcher)
    }

    fun Intent.getEndFormMessage(): String? =
        getStringExtra("INSURANCES_INTENT_END_FORM_MESSAGE")

    /**
     * A result Intent without this extra counts as not signed.
     */
    fun Intent.isEndFormSignature(): Boolean =
        getBooleanExtra("INSURANCES_INTENT_END_FORM_SIGNATURE", false)
}
