/*
 * Shows the assistance screen as a list of entries and sends each tap to its destination. The
 * presenter, injected through Koin, drives the view. showEntries turns each AssistanceEntry into a
 * row adapter through createAdapter and fills one shared GenericRecyclerViewAdapter, while
 * updateMenu rebuilds the row whose type matches. Every row except the header gets handleClick,
 * which switches on the entry's AssistanceType to open a URL or web view, navigate, or pass the
 * debug toggle to the presenter.
 */
package fr.lantabex.pulsar.login.ui.home.assistance

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.HomeAssistanceActivityBinding
import fr.lantabex.pulsar.login.ui.home.assistance.adapters.AssistanceEntry
import fr.lantabex.pulsar.login.ui.home.assistance.adapters.AssistanceHeaderAdapter
import fr.lantabex.pulsar.login.ui.home.assistance.adapters.AssistanceIllustratedLabelAdapter
import fr.lantabex.pulsar.login.ui.home.assistance.adapters.AssistanceLabelAdapter
import fr.lantabex.pulsar.login.ui.home.assistance.adapters.AssistanceLabelDetailAdapter
import fr.lantabex.pulsar.login.ui.home.assistance.adapters.AssistanceSwitchDetailAdapter
import fr.lantabex.pulsar.login.ui.home.assistance.adapters.AssistanceType
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.general.GeneralParams
import fr.lantabex.pulsar.sdk.configuration.general.findGeneralConfiguration
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.navigateToReportBugIssue
import fr.lantabex.pulsar.sdk.ui.controller.navigation.startWebViewWithUniversalLink
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.extension.android.openUrl
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showSingleTextDialog
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class AssistanceActivity : MvpActivity<AssistanceContract.View, AssistanceContract.Presenter>(), AssistanceContract.View {

    override val presenter: AssistanceContract.Presenter by inject()

    override val menuResId: Int? = R.menu.b

    override val isKeepAliveEnabled = false

    /**
     * Inflated once, on first access by initContent2 or showEntries; NONE skips locking, and the
     * shown code reaches it only from main-thread callbacks.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { HomeAssistanceActivityBinding.inflate(layoutInflater) }
    /**
     * A single instance shared by showEntries and updateMenu; every row model it holds is an
     * AssistanceEntry, because rows are only built by createAdapter.
     */
    private val adapter = GenericRecyclerViewAdapter<AssistanceEntry>()

    override fun showErrorDialog() {
        showSingleTextDialog(this, title, getString(R.string.P3), buttons = DialogButtons.Single(getString(R.string.a0)) {
            // Intentionally crashes the app
            throw IllegalAccessException()
        }).show()
    }

    override fun updateMenu(entry: AssistanceEntry) {
        // Runs on the main dispatcher, so the adapter is changed on the UI thread even if the
        // presenter calls from elsewhere.
        MainScope().launch {
            // Any existing row whose entry has the same type is swapped for a freshly built one,
            // for example a SwitchDetail showing its new checked state; the cast in the predicate
            // relies on every model being an AssistanceEntry.
            adapter.replaceItemsMatching(
                item = entry.let(::createAdapter),
                predicate = { (it.model as AssistanceEntry).type == entry.type }
            )
        }
    }

    override fun showEntries(entries: List<AssistanceEntry>) {
        with(binding) {
            // Appends rather than replaces, so a second call would list the entries twice and add
            // another divider.
            adapter.addItems(entries.map(::createAdapter))
            recyclerView.adapter = adapter
            recyclerView.addDivider()
        }
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = true)
    }

    /**
     * The when is exhaustive over the five entry kinds. Only Header is built without a click
     * callback.
     */
    private fun createAdapter(entry: AssistanceEntry): ItemAdapter<*> = when (entry) {
        is AssistanceEntry.Header -> AssistanceHeaderAdapter(model = entry)
        is AssistanceEntry.Label -> AssistanceLabelAdapter(model = entry, callback = ::handleClick)
        is AssistanceEntry.LabelDetail -> AssistanceLabelDetailAdapter(model = entry, callback = ::handleClick)
        is AssistanceEntry.IllustratedLabel -> AssistanceIllustratedLabelAdapter(model = entry, callback = ::handleClick)
        is AssistanceEntry.SwitchDetail -> AssistanceSwitchDetailAdapter(model = entry, callback = ::handleClick)
    }

    private fun handleClick(entry: AssistanceEntry) {

        // Entries of every kind share this dispatcher, so the action depends only on the entry's
        // type, except ModeDebug, which also needs the entry to be a SwitchDetail.
        when (val type = entry.type) {
            is AssistanceType.UsefulNumbers -> startActivity(
                Intent(Intent.ACTION_VIEW).setData(Uri.parse(type.url))
            )
            is AssistanceType.Faq -> startWebViewWithUniversalLink(
                configuration = pulsarConfiguration,
                url = presenter.faqUrl,
                authenticated = false
            )
            is AssistanceType.ReportBug -> navigateToReportBugIssue()
            is AssistanceType.MakeSuggestion -> pulsarConfiguration.navigateTo(
                activity = this,
                key = NavigationKey.CONTACT_MY_FEELBACK,
                navigationParameters = NavigationParameters(bundle = bundleOf("EXTRA_AGE" to ""), isModal = true)
            )
            is AssistanceType.AgenciesCashMash -> startActivity(
                pulsarConfiguration.prepareIntent(
                    context = this,
                    key = NavigationKey.CONTACT_AGENCIES_AND_CASH_MACHINE
                )
            )
            is AssistanceType.SecurityAccountOperation -> startWebViewWithUniversalLink(
                configuration = pulsarConfiguration,
                url = type.url,
                title = getString(type.title),
                type = WebViewType.STATELESS_WEB_VIEW_HEADER,
                authenticated = false
            )
            is AssistanceType.ModeDebug -> if (entry is AssistanceEntry.SwitchDetail) {
                // isChecked is read from the entry handed back by the row's callback. The
                // analytics tag is sent only when debug is switched on, but the presenter is told
                // in both directions.
                if (entry.isChecked) {
                    tagManager.tag("connexion_aide:assistanceclickdebug__affichageaide:assistanceclickdebug")
                }
                presenter.setDebugEnabled(activate = entry.isChecked)
            }
            is AssistanceType.GPRD -> openUrl(pulsarConfiguration.findGeneralConfiguration().formatTechnicalParam(GeneralParams.RGPD_URL_KEY))
            is AssistanceType.None -> Unit
        }
    }
}
