/*
 * Drives a WebView screen. On init it sets consent, single sign-on and analytics cookies for the
 * target, reads the SecurPass status, builds the load URL with tracking query parameters and
 * passes it to the view. Most other methods relay page requests (permissions, file chooser,
 * camera, downloads, deep links) to the view, and some send results back into the page through
 * javascript: URLs. Calls share a few pieces of state: the pending file chooser callback, and the
 * title and header flag of the last network load, which are reused when permission results go back
 * to the page. After stop(), isActive is false, and the loader and session callbacks no longer
 * show the page.
 */
package fr.lantabex.pulsar.sdk.ui.webview

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import fr.lantabex.pulsar.comm.bapi.cookie.CookieContract
import fr.lantabex.pulsar.sdk.authentication.datasource.SessionManager
import fr.lantabex.pulsar.sdk.authentication.datasource.sso.CookieSingleSignOnManager
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassInbandStatus
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassRepository
import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.datasource.cookieconsent.CookieConsentManager
import fr.lantabex.pulsar.sdk.datasource.trusteddevice.TerminalIdProvider
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.WebviewMalformedException
import fr.lantabex.pulsar.sdk.ui.WebviewTokenException
import fr.lantabex.pulsar.sdk.ui.WebviewWrongUsageException
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.notification.NotificationProvider
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.sdk.utils.url.UrlParser
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import okhttp3.HttpUrl
import timber.log.Timber

/**
 * now is the clock read each time a cookie expiry date is formatted.
 */
internal open class GenericWebViewPresenter(
        scheduler: SchedulerProvider,
        private val sessionManager: SessionManager,
        private val securPassRepository: SecurPassRepository,
        private val terminalIdProvider: TerminalIdProvider,
        private val pulsarConf: PulsarConfiguration,
        private val tagManager: TagManager,
        private val consentManager: CookieConsentManager,
        private val cookieManager: CookieContract,
        private val singleSignOnManager: CookieSingleSignOnManager,
        private val urlParser: UrlParser,
        private val notificationProvider: NotificationProvider,
        private val now: () -> OffsetDateTime
) : AbstractPresenter<GenericWebViewContract.View>(scheduler), GenericWebViewContract.Presenter {

    companion object {
        /**
         * Any error while reading the SecurPass status becomes OTHER and the throwable is dropped,
         * so the page still loads.
         */
        private fun defaultSecurPassStatus(it: Throwable) = SecurPassInbandStatus.OTHER
    }

    /**
     * Held from onShowFileChooser until onFileChooserResult passes it the chosen URIs or
     * handleRetry passes it null, since the WebView waits for this callback to receive a value.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Set only after a network URL has loaded, and false until then.
     */
    private var viewTypeFlag: Boolean = false
    /**
     * Cleared by stop() and never set back to true in this class.
     */
    private var isActive: Boolean = true
    /**
     * Set only after a network URL has loaded, and an empty string until then.
     */
    private var webViewName: String = ""

    override fun reportCustomEvent(name: String) {
        notificationProvider.trackEvent(name)
    }

    override fun onError(error: Exception) {
        view.showError(error)
    }

    override fun exitWebapp() {
        view.finish()
    }

    override fun launchSecurPass(requestID: String, fallbackAvailable: Boolean) {
        view.showRequestDialog(requestID, fallbackAvailable)
    }

    override fun saveBlob(data: String, mimeType: String, extension: String?) {
        // The extension "pdf" gives "tmp_<random uuid>.pdf", and a null extension gives a name
        // with no suffix.
        view.saveFileWithMime("tmp_${UUID.randomUUID()}" + (extension?.let { ".$it" } ?: ""), data, mimeType)
    }

    override fun onGeolocationPermissionResult(origin: String?, callback: GeolocationPermissions.Callback?, isAllowed: Boolean) {
        // The third argument false means the decision is not retained for later requests from this
        // origin.
        callback?.invoke(origin, isAllowed, false)
    }

    override fun openUrl(url: String) {
        view.openExternalUrl(url)
    }

    override fun openPdf(name: String, data: String) {
        view.saveData(name, data)
    }

    override fun onPermissionRequestResult(isGranted: Boolean) {
        // Passes an empty title and a false header flag, unlike onWebPermissionResult, which
        // reuses the stored values.
        view.loadUrl("javascript:setCameraAndReadFilePermission($isGranted)", "", false)
    }

    override fun onWebPermissionResult(id: Int, isGranted: Boolean) {
        Timber.d("WV - onPermissionsGranted $isGranted with id = $id")
        // The id is the one the page sent to getPermissions, so the page can match this answer to
        // its request.
        view.loadUrl("javascript:BridgeHandler.setPermissions($id, $isGranted)", webViewName, viewTypeFlag)
    }

    override fun onRequestFallback(requestID: String, fallbackAvailable: Boolean) {
        // An INBAND status offers the fallback dialog and any other status just shows the page. A
        // failure shows the SecurPass error.
        securPassRepository.getStatus().handleSubscription(
                { securPassStatus ->
                    if (securPassStatus == SecurPassInbandStatus.INBAND) {
                        view.showFallbackDialog(requestID, fallbackAvailable)
                    } else {
                        view.showWebView()
                    }
                },
                {
                    Timber.i(it, ("isInband error generic Webview").addLogPrefix())
                    view.showSecurPassError()
                })
    }

    override fun handleRetry() {
        filePathCallback?.onReceiveValue(null)
    }

    override fun shareFile(name: String, type: String, data: String) {
        view.saveFile(name, type, data)
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        view.onGeolocationPermission(origin, callback)
    }

    override fun disconnect() {
        // onErrorComplete swallows logout errors, so the user screen appears whether or not logout
        // succeeded.
        sessionManager.logout().onErrorComplete().handleSubscription(
                { view.showUser(pulsarConf.userParameters) }
        )
    }

    override fun onSessionClosed() {
        if (isActive) {
            view.showWebView()
        }
    }

    override fun onFileChooserResult(result: Array<Uri>) {
        filePathCallback?.onReceiveValue(result)
        // Cleared after delivery so a later result cannot reach a callback that has already been
        // answered.
        filePathCallback = null
    }

    override fun onShowFileChooser(filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?) {
        this.filePathCallback = filePathCallback
        // A null params object counts as no capture. With capture, the camera opens and
        // no chooser opens.
        val capture = fileChooserParams?.isCaptureEnabled.orFalse()
        Timber.d("WV - On show file chooser with capture enable : $capture")
        if (capture) {
            view.startCameraCapture()
        } else {
            view.showFileChooser(fileChooserParams?.acceptTypes)
        }
    }

    override fun displayLoader(visibility: Boolean) {
        if (isActive) {
            // true resets the loader and false shows the page, and only while active.
            if (visibility) {
                view.hideError()
            } else {
                view.showWebView()
            }
        }
    }

    override fun getCameraAndReadFilePermission() {
        view.askCameraAndFilePermissions()
    }

    override fun init(webViewConfig: WebViewConfig, postParams: String?) {
        // Cookies are set before the load starts, so the first request already carries them.
        view.hideError()
        setCookiesForUrl(webViewConfig.url)
        loadWebView(webViewConfig.url, webViewConfig.type, webViewConfig, postParams)
    }

    override fun getPermissions(id: Int, permissions: List<String>) {
        Timber.d("WV - Webview asked for permissions : $permissions")
        // Each page name maps to an enum through webName, so the page must send "LOCATION" for
        // GEOLOCATION. An unknown name throws IllegalStateException, and one bad entry aborts the
        // whole list.
        view.onWebPermissions(id, permissions.map {
            when (it) {
                WebPermission.FILES.webName -> WebPermission.FILES
                WebPermission.CAMERA.webName -> WebPermission.CAMERA
                WebPermission.CONTACT.webName -> WebPermission.CONTACT
                WebPermission.GEOLOCATION.webName -> WebPermission.GEOLOCATION
                else -> throw IllegalStateException("unsuported permission")
            }
        })
    }

    override fun openFeature(deepLink: String) {
        view.openDeepLink(deepLink)
    }

    override fun stop() {
        // From here on, displayLoader and onSessionClosed do nothing.
        super.stop()
        isActive = false
    }
    
    private fun setCookiesForUrl(url: String) {
        // The consent and analytics cookies use the target's origin and registrable domain. The
        // SSO cookie goes to the configured web server instead when WEBVIEW_SSO_PAS is enabled.
        val domain = urlParser.getRegistrableDomain(url)
        // Falls back to the raw url when no origin can be extracted.
        val baseUrl = urlParser.getOrigin(url) ?: url
        setConsentCookie(baseUrl, domain)
        val ssoUrl = if (pulsarConf.isFeatureEnabled(GeneralFeatures.WEBVIEW_SSO_PAS)) {
            pulsarConf.environment.bpceConfig.urlWebServer
        } else {
            url
        }
        setSsoCookie(urlParser.getOrigin(ssoUrl) ?: ssoUrl, urlParser.getRegistrableDomain(ssoUrl))
        setTealiumCookies(baseUrl, domain)
    }

    private fun setConsentCookie(baseUrl: String, domain: String) {
        if (pulsarConf.isFeatureEnabled(GeneralFeatures.COOKIE_CONSENT)) {
            // The cookie value is built from the date consent was last asked.
            cookieManager.setCookie(baseUrl, consentManager.toCookieString(consentManager.getLastAskedDate()), domain)
        }
    }

    private fun loadWebView(url: String, webViewType: WebViewType, webViewConfig: WebViewConfig, postParams: String?) {
        // The status, terminal id and tag key are bundled into WebViewData. Status errors were
        // already turned into OTHER, so only a failure in the mapping step reaches the technical
        // handler, which shows a token error.
        securPassRepository.getStatus()
                        .onErrorReturn { defaultSecurPassStatus(it) }
                        .map { WebViewData(it, terminalIdProvider.terminalId, tagManager.getTagKey()) }
                .handleSubscription(
                createLoadCallback(url, webViewType, webViewConfig, postParams),
                createTechnicalErrorHandler())
    }

    private fun createLoadCallback(url: String, webViewType: WebViewType, webViewConfig: WebViewConfig, postParams: String?) = { data: WebViewData ->
        try {
            if (url.isNotEmpty() && url.toHttpUrlOrNull() != null) {
                view.loadUrl(
                        buildUrl(url, data.securPassInbandStatus, data.terminalId, data.visitorId),
                        webViewConfig.title,
                        webViewType.isShowHeader,
                        postParams ?: "",
                        webViewConfig.headersParams)
                // Stored only for network loads, so a file load leaves the previous values in
                // place.
                webViewName = webViewConfig.title
                viewTypeFlag = webViewType.isShowHeader
            } else if (checkLocalFileAllowed(url, webViewConfig.authorizeLocalFileUrl)) {
                view.loadUrl(url, webViewConfig.title, webViewType.isShowHeader)
            } else {
                view.showError(WebviewMalformedException())
            }
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException thrown while building or loading the URL becomes a
            // wrong-usage error.
            view.showError(WebviewWrongUsageException())
        }
    }

    private fun createTechnicalErrorHandler() = { _: Throwable ->
        view.showError(WebviewTokenException())
    }

    private fun buildUrl(url: String, securPassInbandStatus: SecurPassInbandStatus, terminalId: String?, visitorId: String?): String =
        appendQueryParams(url, visitorId, securPassInbandStatus, terminalId)

    private fun appendQueryParams(url: String, visitorId: String?, securPassInbandStatus: SecurPassInbandStatus, terminalId: String?): String {
        return when (visitorId) {
                null -> url
                else -> url.toHttpUrlOrNull()?.newBuilder()
                        ?.addQueryParameter("idwebview", visitorId)
                        ?.addQueryParameter("securpass_type", securPassInbandStatus.serverStatus)
                        //adding terminal id as a get parameter
                        ?.addQueryParameter("terminal_id", terminalId)
                        ?.addQueryParameter("applicationPro", pulsarConf.isFeatureEnabled(GeneralFeatures.IS_PRO_APP).toString())
                        .toString()
            }
    }

    private fun setSsoCookie(baseUrl: String, domain: String) {
        // If buildSsoCookie returns null, no SSO cookie is set.
        singleSignOnManager.buildSsoCookie()?.let {
            cookieManager.setCookie(baseUrl, it, domain)
        }
    }

    private fun setTealiumCookies(baseUrl: String, domain: String) {
        // The persist cookie and the custom-prefix cookie are set only when TEALIUM is enabled.
        if (pulsarConf.isFeatureEnabled(GeneralFeatures.TEALIUM)) {
            setPersistCookie(baseUrl, domain)
            cookieManager.setCookie(baseUrl, tagManager.getCustomPrefix(), domain)
        }
    }

    private fun setPersistCookie(url: String, domain: String) {
        // With tag key k, a non-pro app and domain example.com this gives
        // "persist_webview=idwebview=k&applicationPro=false; Domain=example.com; Expires=<date>;
        // Secure". The expiry and secure flag are also passed to setCookie separately.
        val persistCookieValue = "persist_webview=" +
                "idwebview=" + tagManager.getTagKey() +
                "&applicationPro=" + pulsarConf.isFeatureEnabled(GeneralFeatures.IS_PRO_APP) +
                "; Domain=" + domain +
                "; Expires=" + formatExpiryDate() +
                "; Secure"
        // formatExpiryDate reads the clock again here, so this expiry can differ slightly from the
        // one inside the cookie string.
        cookieManager.setCookie(urlParser.getOrigin(url) ?: url, persistCookieValue, domain, formatExpiryDate(), true)
    }

    /**
     * Thirteen months after now(), in RFC 1123 form. The zone is written as "GMT" only when now()
     * has a zero offset, and as a numeric offset otherwise.
     */
    private fun formatExpiryDate() = DateTimeFormatter.RFC_1123_DATE_TIME.format(now().plusMonths(13))

    private fun checkLocalFileAllowed(url: String, isAuthorizeLocalFileUrl: Boolean) = isAuthorizeLocalFileUrl && url.startsWith("file:///")
}
