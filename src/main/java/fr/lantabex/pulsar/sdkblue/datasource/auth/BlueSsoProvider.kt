/*
 * Implements the legacy SSO contract on top of a web profile service and a SAML-based
 * authentication caller. login sets the hybrid and navigation cookies, then loads the user profile
 * and writes its habilitations and subscription type into the shared conf.userParameters. logout
 * clears those habilitations and the token cache. Profile calls wrapped with withSso recover from
 * a RedirectionException through handleAuthError, which either follows the redirect or runs a full
 * SAML login, and then resubscribe to the original request.
 */
package fr.lantabex.pulsar.sdkblue.datasource.auth

import fr.lantabex.pulsar.comm.bapi.cookie.CookieContract
import fr.lantabex.pulsar.comm.extension.rx.runInBackground
import fr.lantabex.pulsar.sdk.authentication.datasource.errors.HabilitationException
import fr.lantabex.pulsar.sdk.authentication.datasource.response.InitAuthResponse
import fr.lantabex.pulsar.sdk.authentication.datasource.response.SamlResponse
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.datasource.LegacySsoProvider
import fr.lantabex.pulsar.sdk.domain.model.SubscriptionType
import fr.lantabex.pulsar.sdk.ui.controller.provider.InformationProvider
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.sdkblue.configuration.BlueHabilitationsContext
import fr.lantabex.pulsar.sdkblue.configuration.CyberFeatures
import fr.lantabex.pulsar.sdkblue.configuration.cookieSettings
import fr.lantabex.pulsar.sdkblue.datasource.wapi.api.ProfileWapiFacade
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.profile.ProfileWapi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

internal class BlueSsoProvider(
    private val authentServiceCaller: CyberAuthentCaller,
    private val profileWapiFacade: ProfileWapiFacade,
    private val authManager: WapiAuthorizationManager,
    private val cookieManager: CookieContract,
    private val infoProvider: InformationProvider,
    private val conf: PulsarConfiguration,
    private val scheduler: SchedulerProvider
) : LegacySsoProvider {

    // region Helpers

    private fun buildHybridCookie(): String =
        "cyberplus-hybrid=android-" + infoProvider.providerId + "&wifi; Path=/; HttpOnly"

    /**
     * Null or any unlisted code, for example "X", maps to UNKNOWN.
     */
    private fun parseSubscriptionType(typeAbonnement: String?): SubscriptionType = when (typeAbonnement) {
        "P" -> SubscriptionType.PRINCIPAL
        "D" -> SubscriptionType.DELEGATE
        else -> SubscriptionType.UNKNOWN
    }

    // endregion

    // region Authentication, Authorization and Habilitations

    private fun fetchUserProfile() = Completable.defer {
        Timber.d("Retrieving user profile (wapi)")
        // Because of withSso, a redirection error is resolved before map runs, so the habilitation
        // check only ever sees a successfully fetched profile.
        profileWapiFacade.getProfile()
            .withSso(this)
            .map { profileWapi ->
                val habilitations = profileWapi.habilitations.orEmpty()
                // A profile containing "EQPG" fails the Completable with HabilitationException and
                // leaves userParameters unchanged. A null habilitations list becomes empty and
                // passes this check.
                if (habilitations.contains("EQPG")) {
                    throw HabilitationException(
                        "NoSubscription",
                        "Votre abonnement ne vous permet pas d\u2019acc\u00e9der \u00e0 Cyberplus mobile."
                    )
                }
                // Copying keeps the other user parameters intact. This assignment is the real
                // result of the map, since ignoreElement discards the mapped value.
                conf.userParameters = conf.userParameters.copy(
                    habilitations = BlueHabilitationsContext(habilitations),
                    subscriptionType = parseSubscriptionType(profileWapi.typeAbonnement)
                )
            }
            .ignoreElement()
    }

    // Regional authentication host is served by the main authentication host
    private fun rewriteIcgUrl(url: String): String =
        url.replace("www.auth.regional.group.example", "www.auth.group.example")

    /**
     * Chains three calls in order: request the authentication URL with a GET form request on the
     * rewritten URL, start a transaction, then post that transaction's SAML response. The
     * resulting string comes from sendSamlResponse.
     */
    private fun loginWithRedirect(url: String): Single<String> =
        authentServiceCaller
            .requestAuthenticationUrl(buildInitAuthRequest(rewriteIcgUrl(url)), conf.authenticationConfiguration.webSsoPrefix)
            .flatMap { authentServiceCaller.initTransaction() }
            .flatMap { transaction ->
                val samlResponse = transaction.response?.samlPost
                // A transaction without a samlPost fails the chain with IllegalStateException
                // instead of posting.
                checkNotNull(samlResponse) { "SamlResponse is mandatory" }
                postSamlResponse(samlResponse)
            }

    private fun buildInitAuthRequest(url: String) =
        InitAuthResponse(
            "application/x-www-form-urlencoded",
            "GET",
            url
        )

    private fun postSamlResponse(samlResponse: SamlResponse): Single<String> =
        authentServiceCaller.sendSamlResponse(samlResponse)

    /**
     * The hybrid cookie is set on both the base URL and the domain, while the two navigation
     * cookies are set on the domain only.
     */
    private fun setSsoCookies() {
        val cookie = buildHybridCookie()
        cookieManager.run {
            setCookie(conf.environment.cookieSettings.baseUrl, cookie)
            setCookie(conf.environment.cookieSettings.domain, cookie)
            setCookie(conf.environment.cookieSettings.domain, "nav=true")
            setCookie(conf.environment.cookieSettings.domain, "rpaltbe=webssov3")
        }
    }

    override fun login(): Completable {
        // Cookies are written as soon as login() is called, before anything subscribes to the
        // returned Completable.
        setSsoCookies()
        return fetchUserProfile()
            .doOnComplete {
                // The token refresh runs only while the feature is disabled. It is started on the
                // io scheduler and does not delay login completion or report its errors here.
                if (!conf.isFeatureEnabled(CyberFeatures.RPSSO_DEPRECATION)) {
                    authManager.refreshToken().runInBackground(scheduler.ioScheduler)
                }
            }
    }

    /**
     * fromCallable defers the reset until subscription, so calling logout() alone changes nothing.
     */
    override fun logout(): Completable = Completable.fromCallable {
        conf.userParameters = conf.userParameters.copy(
            habilitations = null
        )
        Timber.d("Clear all WAPI tokens")
        authManager.clearCache()
    }

    /**
     * Only RedirectionException is recovered. Any other error is rethrown, and because this runs
     * inside onErrorResumeNext it becomes the stream's error.
     */
    fun handleAuthError(error: Throwable): Single<String> {
        val single = (error as? RedirectionException)?.let {
            Timber.d("Handling redirection exception: $it")
            val redirectUrl = it.redirectUrl
            // Redirects on the cookie domain are followed directly. If following one fails with
            // another redirection, the handler recurses, so a chain of redirects is followed until
            // one succeeds or fails otherwise. Redirects to other hosts start a full SAML login.
            if (redirectUrl.contains(conf.environment.cookieSettings.domain))
                authentServiceCaller.followRedirection(redirectUrl)
                    .onErrorResumeNext { error -> handleAuthError(error) }
            else
                loginWithRedirect(redirectUrl)
        }
        return single ?: throw error
    }

    // endregion
}

// On a redirection error, completes the SSO flow and then retries the original request
internal fun Single<ProfileWapi>.withSso(provider: BlueSsoProvider): Single<ProfileWapi> =
    this.onErrorResumeNext { error -> provider.handleAuthError(error).flatMap { this } }
