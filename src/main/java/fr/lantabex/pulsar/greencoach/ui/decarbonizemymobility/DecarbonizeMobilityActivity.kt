/*
 * Runs the mobility hub screen. On creation it sets the bound layout, subscribes to the view
 * model's states and effects, and only then calls start. Each hub result rebuilds the recycler
 * view from a list of title, card and ad entries, and the cards and ads call back into click
 * handlers here. Card clicks are dispatched on their action type to open activities, configured
 * web pages or the expenses screen. The insuring-my-car case is sent to the view model, and the
 * page opens only when an effect carrying its URL comes back.
 */
package fr.lantabex.pulsar.greencoach.ui.decarbonizemymobility

import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import android.content.Intent
import android.os.Bundle
import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.adapters.ActionType
import fr.lantabex.pulsar.greencoach.adapters.AdItemAdapter
import fr.lantabex.pulsar.greencoach.adapters.GreenMenuItemAdapter
import fr.lantabex.pulsar.greencoach.adapters.GreenMenuSourceData
import fr.lantabex.pulsar.greencoach.adapters.GreenTitleAdapter
import fr.lantabex.pulsar.greencoach.configuration.GreenCoachParams
import fr.lantabex.pulsar.greencoach.configuration.findModuleConfiguration
import fr.lantabex.pulsar.greencoach.databinding.DecarbonizeMyMobilityHubActivityBinding
import fr.lantabex.pulsar.greencoach.domain.model.enum_.CategoryEnum
import fr.lantabex.pulsar.greencoach.ui.controller.NavigationHelper
import fr.lantabex.pulsar.greencoach.ui.decarbonizemymobility.adapters.DecarbonizeMobilityEntry
import fr.lantabex.pulsar.greencoach.ui.mobilityhelpavailable.MobilityHelpAvailableActivity
import fr.lantabex.pulsar.greencoach.ui.understandissues.UnderstandIssuesActivity
import fr.lantabex.pulsar.greencoach.ui.webview.openGreenCoachWebView
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.controller.navigation.DeepLinkNavigationProvider
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.isValidUrl
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.LazyThreadSafetyMode

class DecarbonizeMobilityActivity : MviActivity() {

    private val viewModel: DecarbonizeMobilityViewModel by viewModel()
    /**
     * Inflated lazily without synchronisation. setContentView in onCreateComplete is the first
     * access, and later adapter updates reuse the same inflated view.
     */
    private val binding: DecarbonizeMyMobilityHubActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        DecarbonizeMyMobilityHubActivityBinding.inflate(layoutInflater)
    }
    private val deepLinkNavigationProvider by inject<DeepLinkNavigationProvider>()

    override fun onCreateComplete(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        initNavigationBar(showHome = true)

        // Only hub results are handled; any other state type falls through the when and leaves the
        // list unchanged.
        observeStates(viewModel) { state ->
            when (state) {

                is DecarbonizeMobilityHubResult -> initializeAdaptMyHomeMenu(state.entries)
            }
        }
        observeEffects(viewModel) { effect ->
            when(effect){
                is InsuringMyCarEffect -> goToInsuringMyCar(effect.url)
            }
        }


        // Called last so that both observers are registered before the view model is asked to
        // begin.
        viewModel.start()
    }

    private fun initializeAdaptMyHomeMenu(adapterMenuList: List<DecarbonizeMobilityEntry>) {
        // The when is used as an expression, so it must cover every entry subtype; adding a new
        // subtype without a branch here stops compilation. Adapters keep the order of the incoming
        // entries.
        val adapters = adapterMenuList.map {
            when (it) {
                is DecarbonizeMobilityEntry.Title -> GreenTitleAdapter(it)
                is DecarbonizeMobilityEntry.Card -> GreenMenuItemAdapter(it, onItemClicked = ::handleClick)
                is DecarbonizeMobilityEntry.AdItem -> AdItemAdapter(it, ::goToWebView)
            }
        }

        // A fresh adapter is set for every hub result, replacing the whole previous list rather
        // than diffing it.
        binding.recyclerView.setAdapter(
            GenericRecyclerViewAdapter<ItemAdapter<*>>(adapters)
        )
    }

    private fun openHelpAvailable() {
        Intent(this, MobilityHelpAvailableActivity::class.java).also {
            startActivity(it, null)
        }
    }

    private fun openFindMyVehicle() {
        // The page address comes from the module configuration under a fixed key and is passed to
        // the web view unchecked, unlike the insuring-my-car URL.
        val url: String = pulsarConfiguration.findModuleConfiguration()
            .formatTechnicalParam(GreenCoachParams.FINANCE_OR_FIND_MY_VEHICULE_URL_KEY)
        val title = getString(R.string.find_my_vehicle_title)
        openGreenCoachWebView(url, title)
        tagManager.tag("coachgreen_application_clickevent_coachgreen_decarbonermamobilite_menu_trouvervehicule")
    }

    private fun goToInsuringMyCar(url: String) {
        // A URL that passes the check opens in the in-app web view. Anything else is handed to the
        // deep-link provider, whose callback shows an error toast. The tag is sent in both cases.
        if(url.isValidUrl()){
            val title = getString(R.string.insuring_my_car_title)
            openGreenCoachWebView(url, title)
        } else {
            deepLinkNavigationProvider.navigateToDeepLink(pulsarConfiguration, this, url) {
                makeToastFromRes(R.string.deep_link_error)
            }
        }
        tagManager.tag("coachgreen_application_clickevent_coachgreen_decarbonermamobilite_menu_assurervehicule")
    }

    private fun openTransportExpenses() {
        // The page-load tag is passed along with the transport category ids instead of being sent
        // here.
        NavigationHelper.openMyExpenses(
            this, CategoryEnum.TRANSPORT.categoryIds, R.string.transport_expenses_title,
            "coachgreen_application_Pageload_coachgreen_decarbonermobilite_mesdepensestransports"
        )
    }

    private fun openEcoMobility() {
        val url: String = pulsarConfiguration.findModuleConfiguration()
            .formatTechnicalParam(GreenCoachParams.ECO_MOBILITY_URL_KEY)
        val title = getString(R.string.eco_mobility_title)
        openGreenCoachWebView(url, title)
        tagManager.tag("coachgreen_application_clickevent_coachgreen_decarbonermamobilite_menu_ecomobilite")
    }

    private fun openUnderstandIssues() {
        Intent(this, UnderstandIssuesActivity::class.java).also {
            startActivity(it, null)
        }
        tagManager.tag("coachgreen_application_Pageload_coachgreen_decarbonermobilite_enjeux")
    }

    /**
     * Used as the callback for every ad item, so every ad opens the same configured partner page
     * whichever ad was tapped.
     */
    private fun goToWebView() {
        val url: String = pulsarConfiguration.findModuleConfiguration()
            .formatTechnicalParam(GreenCoachParams.MOBILITY_PARTNER_INSERT_URL_KEY)
        val title = getString(R.string.mobility_partner_insert_title)
        openGreenCoachWebView(url, title)
        tagManager.tag("coachgreen_application_clickevent_coachgreen_decarbonermamobilite_menu")
    }

    private fun handleClick(entry: GreenMenuSourceData) {
        // Action types not listed here are ignored, so those cards do nothing when tapped.
        when (entry.type) {
            ActionType.UNDERSTANDINGISSUES -> openUnderstandIssues()
            ActionType.HELPAVAILABLE -> openHelpAvailable()
            ActionType.FINDCARORFINDING -> openFindMyVehicle()
            ActionType.TRANSPORTEXPENSES -> openTransportExpenses()
            // Does not navigate directly; the view model replies through the effect observed in
            // onCreateComplete.
            ActionType.INSURINGMYCAR -> viewModel.onInsuringMyCarClicked()
            ActionType.ECOMOBILITY -> openEcoMobility()
            else -> Unit
        }
    }

}
