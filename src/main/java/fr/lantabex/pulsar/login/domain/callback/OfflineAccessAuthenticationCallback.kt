/*
 * Refreshes the offline token at session end, but only if quick balance is activated and the
 * stored refresh token will expire or has no date. Otherwise it completes at once.
 */
package fr.lantabex.pulsar.login.domain.callback

import fr.lantabex.pulsar.login.domain.repository.OfflineAccessFeaturesManager
import fr.lantabex.pulsar.sdk.authentication.datasource.OfflineTokenProvider
import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.AuthenticationCallback
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.RefreshToken
import io.reactivex.rxjava3.core.Completable

internal class OfflineAccessAuthenticationCallback(
    private val configuration: PulsarConfiguration,
    private val offlineAccessFeaturesManager: OfflineAccessFeaturesManager,
    private val offlineTokenProvider: OfflineTokenProvider,
) : AuthenticationCallback {

    override fun onAuthenticationStart(): Completable = super.onAuthenticationStart()

    override fun onUserChanged(connectionId: String): Completable = super.onUserChanged(connectionId)

    /**
     * Quick balance is checked first, so the token is not read when the feature is off.
     */
    override fun onSessionEnd(): Completable =
        if (offlineAccessFeaturesManager.isQuickBalanceActivated() &&
            (offlineRefreshToken.willExpire() || offlineRefreshToken.date == null)
        ) {
            offlineTokenProvider.refreshToken()
        } else {
            Completable.complete()
        }

    /**
     * The getter re-reads the configuration on every access, so each check sees the current token.
     */
    private val offlineRefreshToken: RefreshToken
        get() = configuration.userParameters.offlineRefreshToken
}
