/*
 * Declares the actions a WebView host must handle. These are the calls the JavaScript bridge
 * forwards, where launchSecurPass serves both launchSecurPass and launchCloudCard, plus
 * onSessionClosed and onError, which the interceptor does not call.
 */
package fr.lantabex.pulsar.sdk.utils.webview

/**
 * Interafce method that are used for javascript interface
 */
interface WebViewCallback{
    fun disconnect()
    fun displayLoader(visible: Boolean)
    fun exitWebapp()
    fun getCameraAndReadFilePermission()
    fun getPermissions(id: Int, permissions: List<String>)
    fun launchSecurPass(requestID: String, fallbackAvailable: Boolean)
    fun openFeature(deepLink: String)
    fun openPdf(name: String, data: String)
    fun openUrl(url: String)
    fun reportCustomEvent(name: String)
    fun saveBlob(data: String, mimeType: String, extension: String?)
    fun shareFile(name: String, type: String, data: String)
    fun onSessionClosed()
    fun onError(error: Exception)
}
