/*
 * Opens a web view for a financial product page, configured from the launching intent. The
 * NavigationKey read from the intent selects both the contractActionType query value and the
 * title, while a codeAction deep-link parameter is forwarded as it is. GenericWebViewActivity
 * consumes the resulting WebViewConfig.
 */
package fr.lantabex.pulsar.accounts.ui.trading

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.comm.meniga.AccountFamilyType
import fr.lantabex.pulsar.sdk.ui.deeplink.DeepLink
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewActivity
import fr.lantabex.pulsar.sdk.ui.webview.WebViewConfig
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.webview.ymodule.WebViewUrlMaker
import fr.lantabex.pulsar.sdk.utils.webview.ymodule.WebViewUrlType
import org.koin.android.ext.android.get
import kotlin.LazyThreadSafetyMode

class TradingAndFinancialInvestmentActivity : GenericWebViewActivity() {

    /**
     * Resolved from Koin on first use rather than at construction.
     */
    private val urlMaker: WebViewUrlMaker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<WebViewUrlMaker>() }

    /**
     * A getter, so each read builds a fresh config from the current intent; a missing codeAction
     * parameter becomes an empty string.
     */
    override val webViewConfig: WebViewConfig? get() =
        WebViewConfig(
            urlMaker.urlForType(
            urlType = WebViewUrlType.FINANCIAL_PRODUCT,
            queryParams = mapOf(
                "productFamilyPFM" to AccountFamilyType.PLACEMENT_FINANCIER.code,
                "contractActionType" to getContractActionCode(),
                "codeAction" to DeepLink.getParameter(intent, "codeAction").orEmpty()
            )
        ), getWebViewTitle(), WebViewType.STATELESS_WEB_VIEW_HEADER)

    /**
     * Any key other than the two handled ones sends an empty contractActionType.
     */
    private fun getContractActionCode(): String {
        return when (getNavigationKeyFromIntent()) {
            NavigationKey.ACCOUNTS_TRADING -> "21"
            NavigationKey.ACCOUNTS_FINANCIAL_INVESTMENT -> "22"
            else -> ""
        }
    }
    private fun getWebViewTitle(): String {
        return when (getNavigationKeyFromIntent()) {
            NavigationKey.ACCOUNTS_TRADING -> getString(R.string.k7)
            NavigationKey.ACCOUNTS_FINANCIAL_INVESTMENT -> getString(R.string.h7)
            else -> ""
        }
    }
}
