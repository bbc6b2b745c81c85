/*
 * Provides helpers over OkHttp's HttpUrl that read origins, hosts, query params and domains. Most
 * of them return null, an empty map or an empty string for input that cannot be parsed.
 */
package fr.lantabex.pulsar.sdk.utils.url

import android.net.Uri
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class UrlParser {

    fun getOrigin(url: String?): String? {
        return url?.toHttpUrlOrNull()?.run { HttpUrl.Builder().scheme(scheme).host(host).build() }
            ?.toString()
    }

    fun getHost(url: String?): String? {
        return url?.toHttpUrlOrNull()?.host
    }

    fun parseUrl(url: String): HttpUrl? {
        return url.toHttpUrlOrNull()
    }

    fun getQueryParam(url: String?, queryParam: String): String? {
        return url?.toHttpUrlOrNull()?.queryParameter(queryParam)
    }

    fun getQueryParamOf(http: HttpUrl, queryParam: String): String? {
        return http.queryParameter(queryParam)
    }

    fun getQueryParams(url: String): Map<String, String> {
        return url.toHttpUrlOrNull()?.let { collectQueryParams(it) } ?: emptyMap()
    }

    /**
     * Returns a map matching the non-empty query parameters of the given [HttpUrl].
     */
    fun collectQueryParams(httpUrl: HttpUrl): Map<String, String> {
        // Only the first value of a repeated name is kept, and empty or valueless params are
        // dropped: "?a=1&a=2&b=" gives {a=1}.
        return httpUrl.queryParameterNames.map { parameter -> parameter to httpUrl.queryParameter(parameter).orEmpty() }
            .filter { it.second != "" }
            .toMap()
    }

    fun getRegistrableDomain(url: String): String {
        // Keeps the last two host labels behind a leading dot: "m.shop.example.com" gives
        // ".example.com".
        val domain = getHost(url)?.split('.')?.takeLast(2)?.joinToString(prefix = ".", separator = ".")
        return domain ?: ""
    }

    fun uriToString(url: Uri?): String? {
        return url?.toString()
    }

    fun deepLinkToHttp(deepLinkUrl: String): String {
        return deepLinkUrl.replaceBefore("://", "http")
    }
}
