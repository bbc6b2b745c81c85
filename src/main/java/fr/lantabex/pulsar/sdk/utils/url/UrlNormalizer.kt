package fr.lantabex.pulsar.sdk.utils.url

import fr.lantabex.pulsar.comm.parseUrl
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Holds the [redirectUrl] and normalizes the returned URLs so their parameters can be read.
 */
class UrlNormalizer(private val redirectUrl: String) {

    /**
     * Parses the returned URL and normalize it so it can be parsed to collect the code.
     * It means the returned URI will be converted in a HTTP URL.
     *
     * @param url the returned URL.
     * @return the normalized URL to make it parsed easiest, or null if it can't be parsed.
     */
    private fun parseRedirectUrl(url: String): HttpUrl? {
        // HttpUrl parses only http and https, so the custom-scheme prefix is swapped for an https
        // base before its query can be read. The match is case-sensitive.
        return url.replace(redirectUrl, NORMALIZED_REDIRECT_URI).toHttpUrlOrNull()
    }

    fun fragmentToUrl(url: String): HttpUrl {
        // Without '#', lastIndexOf gives -1 and the whole URL becomes the query: "x#code=1" gives
        // "?code=1" on the base.
        val fragment = url.substring(url.lastIndexOf('#') + 1)
        return "$NORMALIZED_REDIRECT_URI?$fragment".parseUrl()
    }

    fun extractCode(url: String): String {
        // Throws IllegalStateException, with the URL in its message, when the URL can't be parsed
        // or has no code.
        return checkNotNull(parseRedirectUrl(url)?.queryParameter(PARAMETER_CODE)) {
            "Missing parameter $PARAMETER_CODE in URL $url"
        }
    }

    /**
     * Checks if the returned URL has a [PARAMETER_CODE] parameter and no fragment, so the app
     * consider having a success.
     */
    fun hasCodeParam(url: String): Boolean {
        // A URL with a fragment is not a success even if it carries a code. An unparseable URL
        // gives false.
        return parseRedirectUrl(url)?.run {
            queryParameter(PARAMETER_CODE) != null && fragment == null
        }
            .orFalse()
    }

    companion object {

        /**
         * Constants used to normalize the deeplink URI into a HTTP URL.
         */
        private const val NORMALIZED_REDIRECT_URI = "https://bank.example"

        /**
         * Key of the code given by the authentication server.
         */
        private const val PARAMETER_CODE = "code"
    }
}
