/*
 * Watches the pages of an ADEME simulator web view and moves its result into the app. Two
 * display-feature flags track progress: a "/tutoriel" page sets TUTORIAL_ADEME, and a
 * "simulateur/bilan" page sets TUTORIAL_ADEME_IN_PROGRESS. While the first flag is on and the
 * second is off, every page start runs a configured local storage script. When the address reaches
 * the configured end parameter, the in-progress flag is cleared and the stored simulation data is
 * read back with JavaScript. That data is then saved, and the result activity replaces this one.
 */
package fr.lantabex.pulsar.greencoach.ui.webview

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebView
import fr.lantabex.pulsar.comm.ssl.SslErrorProceedHandler
import fr.lantabex.pulsar.greencoach.configuration.GreenCoachParams
import fr.lantabex.pulsar.greencoach.configuration.findModuleConfiguration
import fr.lantabex.pulsar.greencoach.domain.model.AdemeLocalStorageModel
import fr.lantabex.pulsar.greencoach.ui.carbonfootprintresult.GreenCoachCarbonFootprintResultActivity
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.domain.dao.UserDataPreferencesDao
import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import fr.lantabex.pulsar.sdk.domain.mapper.ObjectMapperWrapper
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewClient
import fr.lantabex.pulsar.sdk.utils.url.UrlParser
import fr.lantabex.pulsar.sdk.utils.webview.WebViewCallback
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

internal class InterceptingAdemeWebViewClient(
    context: Activity,
    private val userStringPreferencesDao: UserDataPreferencesDao,
    private val userDisplayFeaturesDao: UserDisplayFeaturesDao,
    private val webView: WebView,
    callback: WebViewCallback,
    sslErrorProceedHandler: SslErrorProceedHandler,
    private val configuration: PulsarConfiguration,
) : GenericWebViewClient(
    callback,
    sslErrorProceedHandler,
    UrlParser()
) {

    private val activity = context

    private val objectMapper: ObjectMapperWrapper by inject(ObjectMapperWrapper::class.java)

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Injection happens only after the tutorial has been seen and before the simulation is
        // under way.
        if (!userDisplayFeaturesDao.isFeatureEnabled("TUTORIAL_ADEME_IN_PROGRESS") && userDisplayFeaturesDao.isFeatureEnabled(
                "TUTORIAL_ADEME"
            )) {
            injectLocalStorage()
        }
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        val currentUrl = webView.url
        val jsScript =
            "localStorage.getItem(\"${configuration.findModuleConfiguration().formatTechnicalParam(GreenCoachParams.ADEME_LOCALSTORAGE_KEY)}\")"
        // The isFinishing check stops the result from being read again once handleAdemeResult has
        // already finished the activity.
        if (currentUrl?.contains(configuration.findModuleConfiguration().formatTechnicalParam(GreenCoachParams.ADEME_END_PARAMETER)) == true && !activity.isFinishing) {
            userDisplayFeaturesDao.setFeatureEnabled("TUTORIAL_ADEME_IN_PROGRESS", false)
            try {
                // The callback gets the value as JSON, so a string item comes back quoted and
                // escaped; handleAdemeResult decodes it.
                view?.evaluateJavascript(jsScript) { result: String? ->
                    handleAdemeResult(result!!)
                }
            } catch (e: Exception) {
                throw RuntimeException("Error fetching Ademe result")
            }
        }
        if (currentUrl?.contains("/tutoriel") == true) {
            userDisplayFeaturesDao.setFeatureEnabled("TUTORIAL_ADEME", true)
        } else if (currentUrl?.contains("simulateur/bilan") == true) {
            userDisplayFeaturesDao.setFeatureEnabled("TUTORIAL_ADEME_IN_PROGRESS", true)
        }

        super.doUpdateVisitedHistory(view, url, isReload)
    }

    private fun handleAdemeResult(jsonResult: String) {
        try {
            // Example: the result "{\"simulations\":[...]}" loses its outer quotes and its escaped
            // quotes, giving {"simulations":[...]}. An absent item comes back as null, which fails
            // to parse here and is only logged.
            val ademeLocalStorage = objectMapper.readFromStringAs(
                jsonResult.substring(1, jsonResult.length - 1).replace("\\\"", "\""),
                AdemeLocalStorageModel::class.java
            )
            // Only the latest simulation is kept (the one ManageUserDataUseCase reads), saved as JSON before the
            // result screen starts.
            userStringPreferencesDao.setFeature("USER_ADEME_RESULT", objectMapper.writeAsString(ademeLocalStorage.simulations.last()))
            val intent = Intent(activity, GreenCoachCarbonFootprintResultActivity::class.java)
            activity.startActivity(intent)
            activity.finish()
        } catch (e: Exception) {
            // Any parse failure, including an empty simulations list, leaves the activity open on
            // the current page.
            Timber.w(e, "Error parsing Ademe result")
        }
    }

    private fun injectLocalStorage() {
        val ademeLocalStorage = configuration.findModuleConfiguration().formatTechnicalParam(GreenCoachParams.ADEME_LOCAL_STORAGE)
        // Posted, so the script runs as a javascript: URL after the current callback returns.
        webView.post { webView.loadUrl("javascript:$ademeLocalStorage") }
    }
}
