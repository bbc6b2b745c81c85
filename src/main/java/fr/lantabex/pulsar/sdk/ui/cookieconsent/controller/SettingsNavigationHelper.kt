/*
 * Opens the cookie consent customisation screen as a modal activity, with a boolean extra that
 * records whether it was reached from the pop-in. With a launcher, the screen starts for a result
 * the launcher receives; without one, it starts without returning a result. Both paths use
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package fr.lantabex.pulsar.sdk.ui.cookieconsent.controller

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import fr.lantabex.pulsar.sdk.ui.cookieconsent.CookieConsentCustomisationActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalForResult

/**
 * Helper to start the settings activity.
 */
object SettingsNavigationHelper {

    fun openCustomisation(
        activity: Activity,
        isComingFromPopIn: Boolean = false,
        launcher: ActivityResultLauncher<Intent>? = null
    ) {
        if (launcher != null) {
            val intent = Intent(activity, CookieConsentCustomisationActivity::class.java)
            // The key must match the one SettingsIntentHelper.isComingFromPopIn reads, which falls
            // back to false when the extra is missing.
            intent.putExtra(
                "SETTING_INTENT_COOKIE_CONSENT_MANAGEMENT_COME_FROM_POPIN",
                isComingFromPopIn
            )
            activity.startModalForResult(intent, launcher, Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
        } else {
            val intent = Intent(activity, CookieConsentCustomisationActivity::class.java)
            intent.putExtra(
                "SETTING_INTENT_COOKIE_CONSENT_MANAGEMENT_COME_FROM_POPIN",
                isComingFromPopIn
            )
            activity.startModalActivity(intent, Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
        }
    }

}
