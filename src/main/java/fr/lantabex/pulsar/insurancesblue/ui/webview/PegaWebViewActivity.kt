/*
 * Hosts an insurance workflow page in a web view and feeds it session parameters. When the content
 * is set up, it attaches an intercepting web view client and builds one parameter map from
 * resources, configuration, intent extras and the navigation routes. A feature flag then picks the
 * URL and how the parameters travel, and a WebViewConfig goes to the presenter. The presenter
 * answers through the view callbacks here, which post the URL and switch between the progress bar,
 * the error display and the web view.
 */
package fr.lantabex.pulsar.insurancesblue.ui.webview

import android.net.Uri
import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.insurancesblue.R
import fr.lantabex.pulsar.insurancesblue.configuration.InsurancesBlueFeatures
import fr.lantabex.pulsar.insurancesblue.configuration.InsurancesBlueParams
import fr.lantabex.pulsar.insurancesblue.configuration.findInsurancesBlueConfiguration
import fr.lantabex.pulsar.insurancesblue.databinding.InsurancesWebViewBinding
import fr.lantabex.pulsar.insurancesblue.domain.model.ApplicationIdEnum
import fr.lantabex.pulsar.insurancesblue.ui.controller.InsurancesIntentHelper
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.WebviewSecurPassException
import fr.lantabex.pulsar.sdk.ui.controller.navigation.AppNavigationProvider
import fr.lantabex.pulsar.sdk.ui.controller.navigation.InsurancesNavigationProvider
import fr.lantabex.pulsar.sdk.ui.controller.provider.InformationProvider
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewContract
import fr.lantabex.pulsar.sdk.ui.webview.WebViewConfig
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.FileDownloader
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.appendParams
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toQueryString
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toUpperFrench
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.sdk.utils.webview.WebViewFactory
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class PegaWebViewActivity : MvpActivity<GenericWebViewContract.View, GenericWebViewContract.Presenter>(),
        GenericWebViewContract.View {

    override val presenter: GenericWebViewContract.Presenter by inject()
    private val informationProvider: InformationProvider by inject()
    // The app registers its navigation provider as AppNavigationProvider, which includes the insurances one.
    private val navigationProvider: InsurancesNavigationProvider by inject<AppNavigationProvider>()
    private val webViewFactory: WebViewFactory by inject()
    /**
     * Koin's inject is lazy, so filesDir is only read on first use, once the activity has a
     * context.
     */
    private val fileDownloader: FileDownloader by inject { parametersOf(filesDir) }
    private val schedulerProvider: SchedulerProvider by inject()
    /**
     * Inflated on first access, which is the setContentView call below; NONE means no
     * synchronization, so it must only be touched from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { InsurancesWebViewBinding.inflate(layoutInflater) }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = true)
        // The client is installed before presenter.init is reached, so the first load already goes
        // through the intercepting client with its downloader and scheduler.
        webViewFactory.setupWebViewClient(
            binding.content,
            InterceptingPegaWebViewClient(
                this,
                presenter,
                webViewFactory.sslErrorProceedHandler,
                fileDownloader,
                schedulerProvider
            ),
            pulsarConfiguration
        )
        // With Kotlin's Map plus, the right-hand entries win, so a route key such as "codeCanal"
        // would replace the fixed value. Keys with empty values are still sent. Building the map
        // reads partnerOperation, so a missing extra throws here.
        val params = mapOf(
            "codeReseau" to getString(R.string.network_code).toUpperFrench(),
            "runCompanyCode" to pulsarConfiguration.userParameters.bankCode,
            "applicationVersion" to informationProvider.providerId,
            "applicationOrganisation" to "IBP",
            "codeCanal" to "00",
            "runEnv" to pulsarConfiguration.findInsurancesBlueConfiguration().formatTechnicalParam(InsurancesBlueParams.BLUE_INSURANCE_RUN_ENV),
            "runChannel" to "4",
            "applicationName" to ApplicationIdEnum.CYBER_MOBILE.getCode(),
            "codeEtape" to "Instruction",
            "versionPartenaire" to "",
            "idEtape" to "",
            "codeProcessus" to "",
            "idInstanceProcessus" to "",
            "SJRToken" to "",
            "operationPartenaire" to partnerOperation,
            "identifiantContexte" to contextId,
            "urlRetour" to "signatures",
            "agencyCode" to agencyCode
        ) + navigationProvider.getRoutes().map { (key, value) -> key.toString() to value.toString() }

        // With the flag on, the parameters go into the dispatcher URL. With it off, they go to the
        // plain URL as a separate parameter string.
        if (pulsarConfiguration.isFeatureEnabled(InsurancesBlueFeatures.DISPATCHER_PEGA)) {
            openDispatcherWebView(params)
        } else {
            openPegaWebView(params)
        }
    }

    private fun openDispatcherWebView(params: Map<String, String>) {
        val uriBuilder =
            Uri.parse(pulsarConfiguration.findInsurancesBlueConfiguration().formatTechnicalParam(InsurancesBlueParams.BLUE_INSURANCE_PEGA_DISPATCHER_URL_KEY))
                .buildUpon()
        // The parameters are carried by the URL itself, so init gets no parameter string here.
        val dispatcherUrl = uriBuilder.appendParams(params).build().toString()
        presenter.init(
            WebViewConfig(
                url = dispatcherUrl,
                type = WebViewType.STATELESS_WEB_VIEW
            )
        )
    }

    private fun openPegaWebView(params: Map<String, String>) {
        val pegaUrl = pulsarConfiguration.findInsurancesBlueConfiguration().formatTechnicalParam(InsurancesBlueParams.BLUE_INSURANCE_PEGA_URL_KEY)
        presenter.init(
            WebViewConfig(
                url = pegaUrl,
                type = WebViewType.STATELESS_WEB_VIEW
            ),
            params.toQueryString()
        )
    }

    /**
     * Every load is a POST through postUrl, with the parameter string sent as bytes in Kotlin's
     * default UTF-8. The title and headers are not used by this view.
     */
    override fun loadUrl(url: String, title: String, displayActionBar: Boolean, postParams: String, headersParams: Map<String, String>) {
        // The action bar is only hidden, never shown again here, so a later load with
        // displayActionBar true keeps it hidden.
        if (!displayActionBar) {
            supportActionBar?.hide()
        }
        binding.content.postUrl(url, postParams.toByteArray())
    }

    override fun hideError() {
        // Hiding the progress bar also removes whatever error it was showing.
        binding.progressBar.hide()
    }

    override fun showSecurPassError() {
        showError(WebviewSecurPassException(getString(R.string.securpass_webview_error)))
    }

    override fun showWebView() {
        // The web view is made visible only in the hide callback, so the page appears once the
        // progress bar is gone.
        binding.progressBar.hide {
            binding.content.visibility = View.VISIBLE
        }
    }

    override fun showError(error: Throwable) {
        // Logs at debug level with the throwable, then shows only its message on the progress bar.
        Timber.d(error, error.message)
        binding.progressBar.showError(error.message)
    }

    /**
     * These getters read the intent on every access and do no caching.
     */
    private val agencyCode
        get() = InsurancesIntentHelper.getBapiAgencyCode(intent)
    private val contextId
        get() = InsurancesIntentHelper.getContextId(intent)
    private val partnerOperation
        get() = checkNotNull(InsurancesIntentHelper.getBapiPartnerOperation(intent)) { "missing partner operation" }

    companion object {
    }
}
