/*
 * Supplies access tokens for offline use. A still-valid token cached in OfflineOAuthManager is
 * returned directly. Otherwise the stored offline refresh token goes through Dsp2AuthManager and
 * the result is cached. refreshToken() runs an SSO authentication request for an authorization
 * code, exchanges it for a token, and records the new refresh token in the configuration and
 * through UserParameterDao. User data is read from config.userParameters each time it is used, so
 * updates made there show up in later calls.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource

import com.fasterxml.jackson.databind.ObjectMapper
import fr.lantabex.pulsar.sdk.authentication.configuration.isForceSimpleAuthFactor
import fr.lantabex.pulsar.sdk.authentication.datasource.errors.AuthenticationServerException
import fr.lantabex.pulsar.sdk.authentication.datasource.errors.GenericAuthenticationException
import fr.lantabex.pulsar.sdk.authentication.datasource.model.AuthentRequestParameters
import fr.lantabex.pulsar.sdk.authentication.datasource.model.BpceSta
import fr.lantabex.pulsar.sdk.authentication.datasource.model.OfflineFunctionParameters
import fr.lantabex.pulsar.sdk.authentication.datasource.response.TokenResponse
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.dao.UserParameterDao
import fr.lantabex.pulsar.sdk.domain.model.RefreshToken
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import java.time.LocalDate

internal class OfflineTokenProvider(
    private val config: PulsarConfiguration,
    private val dsp2AuthManager: Dsp2AuthManager,
    private val userParameterDao: UserParameterDao,
    private val offlineOAuthManager: OfflineOAuthManager,
    private val objectMapper: ObjectMapper
): TokenProvider {
    /**
     * This is a getter, not a snapshot, so every use re-reads config.userParameters and sees a
     * value just set by saveUserParameters.
     */
    private val currentUserParameters
        get() = config.userParameters

    // Shared so that concurrent callers reuse the same in-flight refresh request
    private val refreshSingle: Single<TokenResponse> = Single.defer {
        // This runs at subscription time, so each new refresh reads the refresh token stored at
        // that moment.
        val refreshToken = config.userParameters.offlineRefreshToken.token
        val refreshSingle = refreshToken?.let(dsp2AuthManager::exchangeCodeForSession)
        // With no stored token the exception is thrown inside defer, so subscribers receive it as
        // an IllegalStateException error instead of the call throwing.
        checkNotNull(refreshSingle) { "cannot access current refresh token for user" }
        return@defer refreshSingle
    }.toObservable().share().singleOrError()

    private fun obtainToken(): Single<AccessToken> {
        // A null from getCachedToken means there is no unexpired cached token, so the elvis
        // operator falls back to a network refresh.
        val accessToken = getCachedToken() ?: fetchNewToken()

        return accessToken
    }

    private fun getCachedToken(): Single<AccessToken>? {
        val accessToken = offlineOAuthManager.getAccessToken(currentUserParameters.userId)

        return if (accessToken != null) {
            Single.just(accessToken)
        } else null
    }

    private fun fetchNewToken(): Single<AccessToken> {
        // doOnSuccess and doOnError sit after the shared source, so each concurrent subscriber
        // runs its own cache write or cleanup on the shared result.
        return refreshSingle
            .doOnSuccess { refreshToken ->
                offlineOAuthManager.storeToken(currentUserParameters.userId, refreshToken)
            }
            .doOnError { error ->
                val authenticationServerException = error as? AuthenticationServerException
                // The as? cast gives null for other exception types, so only an
                // AuthenticationServerException with code "invalid_grant" clears the stored
                // refresh token.
                if (authenticationServerException?.errorCode == "invalid_grant") {
                    // Replaces the rejected refresh token with a default RefreshToken and persists
                    // the user, so the rejected value is no longer stored.
                    currentUserParameters.offlineRefreshToken = RefreshToken()
                    userParameterDao.saveUser(currentUserParameters)
                }
            }
            .map { token ->
                AccessToken(token)
            }
    }

    override fun getAccessToken():Single<AccessToken> {
        return obtainToken()
    }

    /**
     * The steps run in order: get the authorization code, exchange it, then cache and persist. If
     * the Maybe completes empty, the Completable completes without storing anything.
     */
    fun refreshToken(): Completable {
        return requestAuthorizationCode()
            .flatMapSingle { code ->
                dsp2AuthManager.exchangeCodeForToken(code)
            }
            .map { token ->
                offlineOAuthManager.storeToken(currentUserParameters.userId, token)
                // Stores a copy whose refresh token is the new one dated today. If the response
                // has no refresh token, the !! fails the stream.
                saveUserParameters(
                    currentUserParameters
                        .copy(
                            offlineRefreshToken = RefreshToken(
                                token.refreshToken!!,
                                LocalDate.now()
                            )
                        )
                )
                // currentUserParameters now returns the copy set just above, so this persists the
                // new refresh token. Swapping these two calls would save the old one.
                userParameterDao.saveUser(currentUserParameters)
            }
            .ignoreElement()
    }

    private fun saveUserParameters(userParameters: UserParameters) {
        config.userParameters = userParameters
    }

    private fun requestAuthorizationCode(): Maybe<String> {
        // The user id form depends on the REQUIRE_USER_CE feature flag, and the offline
        // credentials' client id is sent in OfflineFunctionParameters.
        val authenticationRequest = AuthentRequestParameters(
            bankCode = config.userParameters.bankCode,
            userId = currentUserParameters.getUserIdForAuthRequest(
                config.isFeatureEnabled(GeneralFeatures.REQUIRE_USER_CE)
            ),
            tokenHint = null,
            ecrId = null,
            serviceType = config.userParameters.serviceType,
            actionType = BpceSta.ActionType.SSO,
            authMode = config.userParameters
                .getAuthMode(config.isForceSimpleAuthFactor()),
            envVariant = config.environment.envVariant,
            thirdPartyProductParams = null,
            offlineFunctionParameters = OfflineFunctionParameters(config.authenticationConfiguration.offlineCredentials.clientId)
        )

        // Any step other than DacsStep.Success fails the Maybe with
        // GenericAuthenticationException. A Success whose code is null fails it with a
        // NullPointerException.
        return dsp2AuthManager.initAuthentication(authenticationRequest).map { step ->
            if (step is DacsStep.Success) {
                step.code!!
            } else {
                throw GenericAuthenticationException()
            }
        }
    }
}
