/*
 * Builds the navigation entry points for SecurPass screens: an explicit intent for the in-band
 * transaction validation screen, and a call that starts outband operation confirmation using the
 * Context the navigator was created with.
 */
package fr.lantabex.pulsar.securpass.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import fr.lantabex.pulsar.securpass.ui.controller.startConfirmOperationOutband
import fr.lantabex.pulsar.securpass.ui.validation.inband.ValidationInbandTransactionActivity

class SecurPassNavigator(private val context: Context) {

    /**
     * The intent targets the activity passed in, not the navigator's own context. The transaction
     * id and three flags travel as extras under fixed string keys, so the receiving activity must
     * read these same keys. The flags default to false when the caller omits them.
     */
    fun createTransactionIntent(activity: Activity, transactionId: String, isFromLogin: Boolean = false, isFromForgottenPassword: Boolean = false, fallbackAvailable: Boolean = false): Intent {
        return Intent(activity, ValidationInbandTransactionActivity::class.java).apply {
            putExtra("EXTRA_SECUR_PASS_INBAND_OPERATION_ID", transactionId)
            putExtra("IS_LOGIN_AUTH", isFromLogin)
            putExtra("IS_FALLBACK_AVAILABLE", fallbackAvailable)
            putExtra("IS_FORGOTTEN_PASSWORD", isFromForgottenPassword)
        }
    }

    /**
     * Unlike createTransactionIntent, this starts a screen directly, using the stored context.
     */
    fun openNavigationHelper() {
        startConfirmOperationOutband(context)
    }
}
