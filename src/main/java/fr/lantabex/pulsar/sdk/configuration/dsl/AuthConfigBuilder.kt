/*
 * Gathers authentication settings through setters and turns them into an
 * AuthenticationConfiguration when build is called, so every setter must run before build.
 * Required values stay null until they are set, and build calls error on them, which throws
 * IllegalStateException with the matching message. Path values start from fixed defaults and only
 * need setting to override them.
 */
package fr.lantabex.pulsar.sdk.configuration.dsl

import fr.lantabex.pulsar.sdk.authentication.configuration.AppCredentials
import fr.lantabex.pulsar.sdk.authentication.configuration.AppCredentialsTypeEnum
import fr.lantabex.pulsar.sdk.authentication.configuration.AuthenticationConfiguration

@PulsarConfigDsl
class AuthConfigBuilder {
    private var ssoPrefix: String? = null
    private var clientId: String? = null
    private var clientSecret: String? = null
    private var anonymousClientId: String? = null
    private var anonymousClientSecret: String? = null
    private var offlineClientId: String? = null
    private var icgCertificate: String? = null
    private var bapiCertificate: String? = null
    /**
     * callbackPath and tokenPath have no setter in this builder, so build always passes these
     * defaults.
     */
    private var callbackPath: String = "/dacsrest/WaitingCallbackHandler"
    private var keepAlivePath: String = "/dacswebssoissuer/keepalive.js"
    /**
     * The %auth-version% token is kept as written; nothing in this builder replaces it.
     */
    private var authorizePath: String = "/api/oauth/%auth-version%authorize"
    private var revokePath: String = "/api/oauth/revoke"
    private var tokenPath: String = "/api/oauth/v2/token"
    private var redirectUrl: String? = null
    private var establishment: String? = null

    /**
     * The offline, anonymous and online client ids all share this message, so it does not say
     * which one was missing.
     */
    private val errClientId = "Missing ClientId configuration"
    private val errIcgCertificate = "Missing ICG certificate configuration"
    private val errBapiCertificate = "Missing BAPI certificate configuration"
    private val errWebssoPrefix = "Missing websso prefix configuration"
    private val errRedirectUrl = "Missing redirectUrl configuration"
    private val errEstablishment = "Missing establishment configuration"

    /**
     * Setters that take String? accept null, which clears an earlier value so build fails again
     * for required fields.
     */
    fun setSsoPrefix(ssoPrefix: String?) {
        this.ssoPrefix = ssoPrefix
    }

    fun setClientId(clientId: String?) {
        this.clientId = clientId
    }

    fun setClientSecret(clientSecret: String?) {
        this.clientSecret = clientSecret
    }

    fun setAnonymousClientId(anonymousClientId: String?) {
        this.anonymousClientId = anonymousClientId
    }

    fun setAnonymousClientSecret(anonymousClientSecret: String?) {
        this.anonymousClientSecret = anonymousClientSecret
    }

    fun setOfflineClientId(offlineClientId: String?) {
        this.offlineClientId = offlineClientId
    }

    fun setIcgCertificate(icgCertificate: String?) {
        this.icgCertificate = icgCertificate
    }

    fun setBapiCertificate(bapiCertificate: String?) {
        this.bapiCertificate = bapiCertificate
    }

    fun setKeepAlivePath(keepAlivePath: String) {
        this.keepAlivePath = keepAlivePath
    }

    fun setAuthorizePath(authorizePath: String) {
        this.authorizePath = authorizePath
    }

    fun setRevokePath(revokePath: String) {
        this.revokePath = revokePath
    }

    fun setRedirectUrl(redirectUrl: String?) {
        this.redirectUrl = redirectUrl
    }

    fun setEstablishment(establishment: String?) {
        this.establishment = establishment
    }

    /**
     * Arguments are evaluated top to bottom, so the first missing value is the one reported. With
     * nothing set, the offline client id fails first with the ClientId message, before any
     * certificate check. Client secrets are optional and fall back to an empty string, and the
     * offline credentials always get an empty secret.
     */
    internal fun build() = AuthenticationConfiguration(
        offlineCredentials = Credentials(
            clientId = offlineClientId ?: error(errClientId),
            clientSecret = "",
            type = AppCredentialsTypeEnum.OFFLINE
        ),
        anonymousCredentials = Credentials(
            clientId = anonymousClientId ?: error(errClientId),
            clientSecret = anonymousClientSecret ?: "",
            type = AppCredentialsTypeEnum.ANONYMOUS
        ),
        dsp2Credentials = Credentials(
            clientId = clientId ?: error(errClientId),
            clientSecret = clientSecret ?: "",
            type = AppCredentialsTypeEnum.ONLINE
        ),
        icgCertificate = icgCertificate ?: error(errIcgCertificate),
        bapiCertificate = bapiCertificate ?: error(errBapiCertificate),
        webSsoPrefix = ssoPrefix ?: error(errWebssoPrefix),
        authorizePath = authorizePath,
        revokePath = revokePath,
        tokenPath = tokenPath,
        cloudcardWaitingUrl = callbackPath,
        // The GSU session paths and the authorize parameters are the configuration's defaults (the latter built
        // from the redirect URL).
        redirectUrl = redirectUrl ?: error(errRedirectUrl),
        establishment = establishment ?: error(errEstablishment),
    )

    /**
     * Private AppCredentials implementation that exposes the id and secret; the credential type is
     * kept private and is not one of the AppCredentials members it overrides.
     */
    private class Credentials(
        override val clientId: String,
        override val clientSecret: String,
        private val type: AppCredentialsTypeEnum,
    ) : AppCredentials
}
