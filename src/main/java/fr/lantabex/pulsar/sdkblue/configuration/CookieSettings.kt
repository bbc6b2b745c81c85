package fr.lantabex.pulsar.sdkblue.configuration

import fr.lantabex.pulsar.sdk.configuration.EnvironmentConfiguration
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Where the SSO cookies are set: the cyber host, and that host's domain.
 */
internal class CookieSettings(val baseUrl: String, val domain: String)

internal val EnvironmentConfiguration.cookieSettings: CookieSettings
    get() = CookieSettings(cyberConfig.host, cyberConfig.host.toHttpUrlOrNull()?.host.orEmpty())
