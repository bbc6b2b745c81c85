package fr.lantabex.pulsar.sdk.authentication.configuration

/**
 * This class represent configuration for the authentication module.
 */
data class AuthenticationConfiguration(
    /** The credentials needed for the authentication process. */
    val dsp2Credentials: AppCredentials,
    /** The credentials needed for the authentication process. */
    val anonymousCredentials: AppCredentials,
    /** The credentials needed for the authentication process. */
    val offlineCredentials: AppCredentials,
    /** The certificate to call ICG */
    var icgCertificate: String,
    /** The certificate to call BAPI */
    var bapiCertificate: String,
    /** The web sso prefix */
    val webSsoPrefix: String,
    /** The authorize path */
    val authorizePath: String,
    /** The revoke path */
    val revokePath: String,
    /** The token path */
    val tokenPath: String,
    /** The cloudcard waiting url */
    val cloudcardWaitingUrl: String,
    /** The GSU session init url */
    val initGsuSessionUrl: String,
    /** The GSU session register url */
    val registerGsuSessionUrl: String,
    /** The url used to be redirected after the user connect in the browser */
    val redirectUrl: String,
    /** The various parameters to build this part of the authorize url. */
    val authorizeParameters: Map<String, String>,
    /** The establishment */
    val establishment: String
) {

    /** Builds the default authorize parameters from the redirect url. */
    constructor(
        dsp2Credentials: AppCredentials,
        anonymousCredentials: AppCredentials,
        offlineCredentials: AppCredentials,
        icgCertificate: String,
        bapiCertificate: String,
        webSsoPrefix: String,
        authorizePath: String,
        revokePath: String = "/api/oauth/revoke",
        tokenPath: String = "/api/oauth/v2/token",
        cloudcardWaitingUrl: String = "/dacsrest/WaitingCallbackHandler",
        initGsuSessionUrl: String = "/gsu/sessions",
        registerGsuSessionUrl: String = "/gsu/sessions/me/subscribers/frontend",
        redirectUrl: String,
        establishment: String
    ) : this(
        dsp2Credentials,
        anonymousCredentials,
        offlineCredentials,
        icgCertificate,
        bapiCertificate,
        webSsoPrefix,
        authorizePath,
        revokePath,
        tokenPath,
        cloudcardWaitingUrl,
        initGsuSessionUrl,
        registerGsuSessionUrl,
        redirectUrl,
        mapOf(
            "response_type" to "id_token token",
            "redirect_uri" to redirectUrl
        ),
        establishment
    )
}
