/*
 * Shows the legal screen, whose content comes from the presenter injected through Koin. The
 * presenter pushes the entries that apply and a version text into showEntries. The activity turns
 * each entry into a tappable row and sends each tap to handleClick. Every destination except
 * cookies reads its URL from the general configuration.
 */
package fr.lantabex.pulsar.login.ui.home.legal

import android.os.Bundle
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.HomeLegalActivityBinding
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.general.findGeneralConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.GeneralParams
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.startWebViewWithUniversalLink
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.extension.android.openUrl
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import org.koin.android.ext.android.inject
import kotlin.LazyThreadSafetyMode

class LegalActivity : MvpActivity<LegalContract.View, LegalContract.Presenter>(),
    LegalContract.View {

    override val presenter: LegalContract.Presenter by inject()

    override val menuResId: Int?
        get() = R.menu.b

    /**
     * Lazy with no synchronisation, so it must only be touched on one thread; its first access in
     * initContent2 inflates the layout.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { HomeLegalActivityBinding.inflate(layoutInflater) }

    override val isKeepAliveEnabled: Boolean
        get() = isContentReady

    private var isContentReady = false

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = true)
    }

    /**
     * Replaces the whole adapter on each call, with one LegalItemAdapter per entry whose callback
     * is handleClick; e.g. three entries give three rows. The version text is resolved against
     * this activity's context.
     */
    override fun showEntries(items: List<LegalEntry>, appVersion: StringFactory) {
        binding.recyclerView.adapter = GenericRecyclerViewAdapter<LegalEntry>(items.map {
            LegalItemAdapter(it) { handleClick(it) }
        })
        binding.recyclerView.addDivider()
        binding.legalText.text = appVersion.resolveString(this)
    }

    /**
     * Each entry maps to one destination: COOKIES goes through a navigation key, PERSONAL_DATA
     * opens its URL through openUrl with no title, and the last two open an in-app web view.
     */
    private fun handleClick(entry: LegalEntry) {
        when (entry) {
            LegalEntry.COOKIES -> {
                pulsarConfiguration.navigateTo(this, NavigationKey.SETTINGS_COOKIE_CONSENT)
            }

            LegalEntry.PERSONAL_DATA -> {
                openUrl(
                    pulsarConfiguration.findGeneralConfiguration().formatTechnicalParam(
                        GeneralParams.RGPD_URL_KEY
                    )
                )
            }

            LegalEntry.LEGAL_MENTIONS -> {
                openWebView(R.string.d4, GeneralParams.LEGAL_NOTICE_URL_KEY)
            }

            LegalEntry.ACCESSIBILITY -> {
                openWebView(R.string.c4, GeneralParams.ACCESSIBILITY_URL_KEY)
            }
        }
    }

    /**
     * Resolves stringId into the web view title and looks up urlParamKey in the general
     * configuration for the address, so both web view entries share one path.
     */
    private fun openWebView(stringId: Int, urlParamKey: GeneralParams) {
        startWebViewWithUniversalLink(
            pulsarConfiguration,
            pulsarConfiguration.findGeneralConfiguration().formatTechnicalParam(urlParamKey),
            getString(stringId),
            WebViewType.STATELESS_WEB_VIEW_HEADER,
            false
        )
    }
}
