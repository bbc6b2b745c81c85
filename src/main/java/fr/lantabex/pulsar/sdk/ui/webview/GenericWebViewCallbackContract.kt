/*
 * Lets a web view screen report a successful finish or an error.
 */
package fr.lantabex.pulsar.sdk.ui.webview

interface GenericWebViewCallbackContract {
    fun finishWithSuccess()
    fun showError(error: Throwable)
}
