/*
 * Implements CookieContract with no effect: every setter and removal call is ignored and getCookie
 * always returns null, so it can stand where no cookie storage is wanted. The callback given to
 * removeAllCookies is never invoked.
 */
package fr.lantabex.pulsar.sdk.utils.webview

import android.webkit.ValueCallback
import android.webkit.WebView
import fr.lantabex.pulsar.comm.bapi.cookie.CookieContract

/**
 * Dummy cookie manager that does nothing
 */
class EmptyCookieManager : CookieContract {

    override fun getCookie(url: String): String? {
        return null
    }

    override fun setAcceptThirdPartyCookies(webView: WebView, accept: Boolean) {
    }

    override fun setCookie(url: String, value: String, domain: String?, expiredDate: String?, isSecure: Boolean) {
    }

    override fun setAcceptCookie(accept: Boolean) {
    }

    override fun removeAllCookies(callback: ValueCallback<Boolean>?) {
    }
}
