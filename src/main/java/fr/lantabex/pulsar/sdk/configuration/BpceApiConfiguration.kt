/*
 * Immutable value holding a context root and the base URLs of the authenticated, anonymous, file,
 * web, EDE and CMS servers.
 */
package fr.lantabex.pulsar.sdk.configuration

/**
 * Being a private constructor property, urlFileResourceServer is unreadable outside, yet still
 * counts in equals, hashCode, toString and copy.
 */
data class BpceApiConfiguration(
    val contextRoot: String,
    val urlAuthentServer: String,
    val urlResourceServer: String,
    val urlAnonymousAuthentServer: String,
    val urlAnonymousResourceServer: String,
    private val urlFileResourceServer: String,
    val urlWebServer: String,
    val urlEdeServer: String,
    val urlCmsServer: String
)
