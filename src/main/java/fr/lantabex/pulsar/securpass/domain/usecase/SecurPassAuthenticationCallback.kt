/*
 * Clears SecurPass state when an authentication starts and when a session ends, each time as a
 * deferred Completable that runs the clear on subscription.
 */
package fr.lantabex.pulsar.securpass.domain.usecase

import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.AuthenticationCallback
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassCleanStateHelper
import io.reactivex.rxjava3.core.Completable

class SecurPassAuthenticationCallback
constructor(private val securPassCleanStateHelper: SecurPassCleanStateHelper) : AuthenticationCallback {

    override fun onAuthenticationStart(): Completable = cleanStateCompletable()

    // Defers to the interface default; this class adds no state clearing on a user change.
    override fun onUserChanged(userId: String): Completable = super.onUserChanged(userId)

    override fun onSessionEnd(): Completable = cleanStateCompletable()

    private fun cleanStateCompletable() = Completable.fromAction { runCleanState() }

    private fun runCleanState() {
        securPassCleanStateHelper.clearSecurPassState()
    }
}
