/*
 * Shows the list of available mobility aids. On start the screen subscribes to the view model's
 * states, asks it to load the entries and sends a page-load tag. Each
 * MobilityHelpAvailableHubResult rebuilds the list, giving each entry type its own row adapter and
 * navigation. Car entries open their URL outside the app, vehicle entries open theirs in the Green
 * Coach web view, and ad items open a partner URL taken from the module configuration. Every
 * navigation also sends an analytics tag.
 */
package fr.lantabex.pulsar.greencoach.ui.mobilityhelpavailable

import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import android.os.Bundle
import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.adapters.AdItemAdapter
import fr.lantabex.pulsar.greencoach.configuration.GreenCoachParams
import fr.lantabex.pulsar.greencoach.configuration.findModuleConfiguration
import fr.lantabex.pulsar.greencoach.databinding.MobilityHelpAvailableActivityBinding
import fr.lantabex.pulsar.greencoach.ui.mobilityhelpavailable.adapters.MobilityAdItem
import fr.lantabex.pulsar.greencoach.ui.mobilityhelpavailable.adapters.MobilityHelpCarEntry
import fr.lantabex.pulsar.greencoach.ui.mobilityhelpavailable.adapters.MobilityHelpEntry
import fr.lantabex.pulsar.greencoach.ui.mobilityhelpavailable.adapters.MobilityHelpItemAdapter
import fr.lantabex.pulsar.greencoach.ui.mobilityhelpavailable.adapters.MobilityHelpSource
import fr.lantabex.pulsar.greencoach.ui.mobilityhelpavailable.adapters.MobilityHelpVehicleEntry
import fr.lantabex.pulsar.greencoach.ui.webview.openGreenCoachWebView
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.openUrl
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class MobilityHelpAvailableActivity : MviActivity() {

    private val viewModel by viewModel<MobilityHelpAvailableViewModel>()
    /**
     * NONE skips synchronisation; the binding is first read in initContent through setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { MobilityHelpAvailableActivityBinding.inflate(layoutInflater) }

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(true)

        // Subscribing before the load starts means a listener is already in place for the state
        // that the load produces.
        observeStates(viewModel) { state ->
            when (state) {
                is MobilityHelpAvailableHubResult -> initializeAdaptMyHomeMenu(state.adapterMenuList)
            }
        }

        viewModel.loadMobilityHelp()

        tagManager.tag("coachgreen_application_Pageload_coachgreen_decarbonermobilite_aidesdisponibles")
    }

    private fun initializeAdaptMyHomeMenu(adapterMenuList: List<MobilityHelpEntry>) {
        // Each result state installs a new adapter, so the whole list is rebuilt.
        binding.recyclerView.adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>(
            adapterMenuList.map { menu ->
                when (menu) {
                    is MobilityHelpCarEntry -> MobilityHelpItemAdapter(menu, ::goToExternalWebView)
                    is MobilityHelpVehicleEntry -> MobilityHelpItemAdapter(menu, ::goToWebView)
                    is MobilityAdItem -> AdItemAdapter(menu, ::goToPartnerWebView)
                }
            },
        )
    }

    private fun goToPartnerWebView() {
        // The ad item does not carry the partner URL; it is read from this module's configuration
        // node under the partner-insert key.
        val moduleUuidNode = pulsarConfiguration.findModuleConfiguration()
        val url = moduleUuidNode.formatTechnicalParam(GreenCoachParams.MOBILITY_PARTNER_INSERT_URL_KEY)
        val title = getString(R.string.mobility_help_partner_title)
        openGreenCoachWebView(url, title)
        tagManager.tag("coachgreen_application_clickevent_coachgreen_decarbonermobilite_aidesdisponibles")
    }

    /**
     * Vehicle aids stay in the app, and the source's title resource becomes the web view's title.
     */
    private fun goToWebView(source: MobilityHelpSource) {
        openGreenCoachWebView(source.url, getString(source.title))
        tagManager.tag(source.tag)
    }

    /**
     * Car aids leave the app through openUrl, so only the source's URL and tag are used and its
     * title is ignored.
     */
    private fun goToExternalWebView(source: MobilityHelpSource) {
        openUrl(source.url)
        tagManager.tag(source.tag)
    }
}
