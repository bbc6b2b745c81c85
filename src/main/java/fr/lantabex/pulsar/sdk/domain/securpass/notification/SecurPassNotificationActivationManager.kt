/*
 * Decides at login whether the SecurPass notification-activation screen should appear, and gets
 * that screen from the handler. For a SecurPass login, each call first records the current time in
 * a date store, then passes the stored dates to the handler, whose answer is returned. Other login
 * methods short-circuit, so nothing is recorded for them.
 */
package fr.lantabex.pulsar.sdk.domain.securpass.notification

import android.content.Context
import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.LoginMethod
import fr.lantabex.pulsar.sdk.utils.extension.android.getSecurePreferences
import java.time.LocalDateTime

class SecurPassNotificationActivationManager(
    private val pulsarConfiguration: PulsarConfiguration,
    private var handler: NotificationActivationHandler,
    private val context: Context
) {

    private fun shouldShowActivation(): Boolean {
        // Because the date is recorded before the store is read, the list given to the handler
        // already contains this call's date.
        recordShown()
        return handler.shouldDisplay(createStorage().getCurrentItems())
    }

    private fun recordShown() {
        createStorage().addItem(LocalDateTime.now())
    }

    /**
     * Hashing the suffix together with userId and bankCode names a separate secure preferences
     * store for each user and bank.
     */
    private fun preferenceKey() = "$KEY_SUFFIX${pulsarConfiguration.userParameters.userId}${pulsarConfiguration.userParameters.bankCode}".hashCode().toString()

    private fun createStorage() = NotificationActivationStorage(sharedPreferences = context.getSecurePreferences(preferenceKey()), pulsarConfiguration)

    private fun isSecurPass(loginMethod: LoginMethod): Boolean = loginMethod == LoginMethod.SecurPass

    fun getFragment(): Fragment = handler.createFragment()

    fun shouldShowForLogin(loginMethod: LoginMethod): Boolean = isSecurPass(loginMethod) && shouldShowActivation()

    companion object {
        private const val KEY_SUFFIX = "securpass_notification_activation_shown"
    }
}
