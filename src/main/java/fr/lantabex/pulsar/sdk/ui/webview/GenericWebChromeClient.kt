/*
 * Handles a page's requests to open a new window by building a second WebView with JavaScript
 * enabled. That view is shown in a full-screen dialog when the hosting activity is at least
 * started, then handed back to the engine through the message's WebViewTransport. The dialog, or
 * null, goes to the popup's own chrome client, and its web client gets the same
 * sslErrorProceedHandler. Geolocation prompts and file chooser requests are passed straight to
 * chromeClientCallback.
 */
package fr.lantabex.pulsar.sdk.ui.webview

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.Message
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import fr.lantabex.pulsar.comm.ssl.SslErrorProceedHandler
import timber.log.Timber

open class GenericWebChromeClient(
    private val context: Context,
    private val sslErrorProceedHandler: SslErrorProceedHandler,
    private val chromeClientCallback: GenericWebChromeClientCallback
) : WebChromeClient() {

    /**
     * Follows the context chain to a ComponentActivity. If none is found, or its lifecycle is
     * below STARTED, no dialog is shown and null is returned, so the popup view is still handed to
     * the engine but not displayed.
     */
    private fun createDialog(newWebView: WebView): Dialog? {
        val lifecycleOwner = findLifecycleOwner(context)
        return if (lifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true) {
            Dialog(context).apply {
                setContentView(newWebView)
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                show()
            }
        } else {
            null
        }
    }

    private fun configureWebView(newView: WebView, dialog: Dialog?): WebView = newView.apply {
        settings.javaScriptEnabled = true
        webViewClient = WebViewStepUpWebClient(sslErrorProceedHandler)
        webChromeClient = WebViewStepUpChromeClient(dialog)
    }

    /**
     * Unwraps ContextWrapper layers one at a time; a context that is neither a ComponentActivity
     * nor a wrapper yields null.
     */
    private fun findLifecycleOwner(ctx: Context): LifecycleOwner? {
        return when (ctx) {
            is ComponentActivity -> ctx
            is ContextWrapper -> findLifecycleOwner(ctx.baseContext)
            else -> null
        }
    }

    private fun sendWebViewTransport(resultMsg: Message?, newView: WebView) {
        (resultMsg?.obj as WebView.WebViewTransport).webView = newView
        resultMsg!!.sendToTarget()
    }

    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        Timber.d("WEBVIEW - Intercept webview client windows open")
        val newView = WebView(context)
        configureWebView(newView, createDialog(newView))
        sendWebViewTransport(resultMsg, newView)
        return true
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        chromeClientCallback.onGeolocationPermissionsShowPrompt(origin, callback)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // Returning true claims the request, so the callback now owns filePathCallback and must
        // complete it.
        chromeClientCallback.onShowFileChooser(filePathCallback, fileChooserParams)
        return true
    }
}
