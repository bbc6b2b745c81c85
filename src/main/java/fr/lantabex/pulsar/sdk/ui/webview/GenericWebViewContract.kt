package fr.lantabex.pulsar.sdk.ui.webview

import android.net.Uri
import android.webkit.GeolocationPermissions
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.webview.WebViewCallback

interface GenericWebViewContract {

    interface View : BaseView<Presenter> {

        fun loadUrl(
            url: String,
            title: String,
            displayActionBar: Boolean,
            postParams: String = "",
            headersParams: Map<String, String> = emptyMap()
        )

        fun showUser(user: UserParameters) {
            // Nothing to do here
        }

        fun finish()

        fun hideError()

        fun showSecurPassError()

        fun onGeolocationPermission(origin: String?, callback: GeolocationPermissions.Callback?) {
            // Nothing to do here
        }

        fun onWebPermissions(id: Int, webPermissions: List<WebPermission>) {
            // Nothing to do here
        }

        fun showError(error: Throwable)

        fun showWebView() {
            // Nothing to do here
        }

        fun showFallbackDialog(requestID: String, fallbackAvailable: Boolean) {
            // Nothing to do here
        }

        fun showLoading() {
            // Nothing to do here
        }

        fun saveFile(name: String, fileType: String, data: String) {
            // Nothing to do here
        }

        fun saveFileWithMime(name: String, data: String, mimeType: String?) {
            // Nothing to do here
        }

        fun showFileChooser(mimeTypes: Array<String>?) {
            // Nothing to do here
        }

        fun askCameraAndFilePermissions() {
            // Nothing to do here
        }

        fun openDeepLink(deepLink: String) {
            // Nothing to do here
        }

        fun openExternalUrl(url: String) {
            // Nothing to do here
        }

        fun saveData(name: String, data: String) {
            // Nothing to do here
        }

        fun startCameraCapture() {
            // Nothing to do here
        }

        fun showRequestDialog(requestID: String, fallbackAvailable: Boolean) {
            // Nothing to do here
        }
    }

    interface Presenter : BasePresenter<View>, WebViewCallback, GenericWebChromeClientCallback {

        fun init(webViewConfig: WebViewConfig, postParams: String? = null)

        fun handleRetry()

        fun onWebPermissionResult(id: Int, isGranted: Boolean)

        fun onGeolocationPermissionResult(origin: String?, callback: GeolocationPermissions.Callback?, isGranted: Boolean)

        fun onPermissionRequestResult(isGranted: Boolean)

        fun onRequestFallback(requestID: String, fallbackAvailable: Boolean)

        fun onFileChooserResult(result: Array<Uri>)
    }
}
