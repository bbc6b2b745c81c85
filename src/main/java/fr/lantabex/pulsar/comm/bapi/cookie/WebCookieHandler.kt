/*
 * Bridges java.net cookie handling to a CookieContract store: requests get the stored cookies for
 * their URI, and response cookies are written back under that URI.
 */
package fr.lantabex.pulsar.comm.bapi.cookie

import java.net.CookieHandler
import java.net.URI

class WebCookieHandler(private val cookieManager: CookieContract) : CookieHandler() {

    private fun getCookieString(url: URI): String =
        cookieManager.getCookie(url.toString()) ?: ""

    override fun get(
        uri: URI?,
        requestHeaders: MutableMap<String, MutableList<String>>?
    ): Map<String, MutableList<String>> = uri?.let {
        // The stored string is split on semicolons and empty pieces are dropped, so "a=1; b=2"
        // gives "a=1" and " b=2" with the space kept, and a null URI gives an empty list.
        getCookieString(it)
            .split(";")
            .filter { cookie -> cookie.isNotEmpty() }
            .toMutableList()
            .let { mapOf("Cookie" to it) }
    } ?: mapOf("Cookie" to mutableListOf())

    override fun put(
        uri: URI?,
        responseHeaders: MutableMap<String, MutableList<String>>?
    ) {
        uri?.let {
            responseHeaders?.let {
                // Only headers named exactly Set-Cookie or Set-Cookie2 are copied, and each value
                // is stored separately.
                it.entries
                    .filter { entry -> entry.key == "Set-Cookie2" || entry.key == "Set-Cookie" }
                    .flatMap { it.value }
                    .forEach { cookieManager.setCookie(uri.toString(), it) }
            }
        }
    }
}
