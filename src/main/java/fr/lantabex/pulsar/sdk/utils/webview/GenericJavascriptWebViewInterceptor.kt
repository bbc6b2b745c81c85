/*
 * Exposes methods that page JavaScript can call through a WebView bridge and forwards each to a
 * WebViewCallback. Most calls pass their arguments straight through. getPermissions turns the
 * array into a list, handleBlobData splits a data URL into MIME type, extension and base64
 * payload, and launchSecurPass runs only when configuration allows it. The WebView invokes bridge
 * methods on its own background thread, so callback implementations must not assume the main
 * thread.
 */
package fr.lantabex.pulsar.sdk.utils.webview

import android.webkit.JavascriptInterface
import android.webkit.MimeTypeMap
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.isSecurPassBridgeEnabled
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import timber.log.Timber

/**
 * Interceptor for javascript interaction
 */
internal class GenericJavascriptWebViewInterceptor(
    private val callback: WebViewCallback,
    private val configuration: PulsarConfiguration,
    private val tagManager: TagManager
) {

    @JavascriptInterface
    fun disconnect() {
        callback.disconnect()
    }

    @JavascriptInterface
    fun displayLoader(visible: Boolean) {
        callback.displayLoader(visible)
    }

    @JavascriptInterface
    fun exitWebapp() {
        callback.exitWebapp()
    }

    @JavascriptInterface
    fun getCameraAndReadFilePermission() {
        Timber.e("getCameraAndReadFilePermission() will be soon deprecated")
        callback.getCameraAndReadFilePermission()
    }

    @JavascriptInterface
    fun getPermissions(id: Int, permissions: Array<String>) {
        Timber.d("WV - Bridge called getPermissions on ${permissions.contentToString()} with id = $id")
        // The array from script becomes a List to match the callback signature.
        callback.getPermissions(id, permissions.toList())
    }

    @JavascriptInterface
    fun handleBlobData(data: String) {
        // Takes the text between "data:" and the first ";"; e.g. "data:image/jpg;base64,AAA" gives
        // "image/jpg", which the block below maps to "image/jpeg". Without a "data:" prefix,
        // substringAfter returns the whole input, so the type becomes everything before the first
        // ";".
        val mimeType = data.substringAfter("data:")
            .substringBefore(";")
            .run {
                if (contains("jpg"))
                    "image/jpeg"
                else
                    this
            }
        // getExtensionFromMimeType returns null for types it does not know, which is why saveBlob
        // takes a nullable extension.
        val fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        // Strips only a leading "data:<type>;base64," header, so the example above leaves "AAA".
        // Input without that exact header is passed on unchanged.
        val blobData = data.replace("^data:[^;,]*;base64,".toRegex(), "")
        callback.saveBlob(blobData, mimeType, fileExtension)
    }

    @JavascriptInterface
    fun launchCloudCard(requestId: String) {
        // Starts the SecurPass flow with no fallback and, unlike launchSecurPass, does not check
        // the configuration switch.
        callback.launchSecurPass(requestId, false)
    }

    @JavascriptInterface
    fun launchSecurPass(requestId: String, fallbackAvailable: Boolean) {
        // When the bridge is disabled the call is dropped silently, and the page gets no response.
        if (configuration.isSecurPassBridgeEnabled) {
            callback.launchSecurPass(requestId, fallbackAvailable)
        }
    }

    @JavascriptInterface
    fun openFeature(deepLink: String) {
        callback.openFeature(deepLink)
    }

    @JavascriptInterface
    fun openPdf(name: String, data: String) {
        callback.openPdf(name, data)
    }

    @JavascriptInterface
    fun openUrl(url: String) {
        callback.openUrl(url)
    }

    @JavascriptInterface
    fun reportCustomEvent(name: String) {
        callback.reportCustomEvent(name)
    }

    @JavascriptInterface
    fun shareFile(name: String, type: String, data: String) {
        callback.shareFile(name, type, data)
    }
}
