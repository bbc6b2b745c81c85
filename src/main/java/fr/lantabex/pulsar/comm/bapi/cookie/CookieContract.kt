/*
 * Abstracts a cookie store so that reads, writes, WebView third-party acceptance and bulk removal
 * go through one interface, which WebCookieHandler uses.
 */
package fr.lantabex.pulsar.comm.bapi.cookie

import android.webkit.ValueCallback
import android.webkit.WebView

interface CookieContract {
    fun getCookie(url: String): String?

    fun setAcceptThirdPartyCookies(webView: WebView, accept: Boolean)

    fun setCookie(
        url: String,
        value: String,
        domain: String? = null,
        expiredDate: String? = null,
        isSecure: Boolean = false
    )

    fun setAcceptCookie(accept: Boolean)

    fun removeAllCookies(callback: ValueCallback<Boolean>?)
}
