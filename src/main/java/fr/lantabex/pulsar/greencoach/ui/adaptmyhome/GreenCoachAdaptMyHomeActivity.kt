/*
 * Shows the AdaptMyHome menu screen. On start it shows a progress bar and asks the presenter to
 * load the menu; the presenter answers through initializeAdaptMyHomeMenu, which turns each menu
 * item into a row adapter. The other View methods are navigation targets: they open activities,
 * open web views with URLs read from module configuration, or follow deep links. Ad rows send
 * their action type back to the presenter when clicked.
 */
package fr.lantabex.pulsar.greencoach.ui.adaptmyhome

import android.content.Intent
import android.os.Bundle
import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.adapters.AdItemAdapter
import fr.lantabex.pulsar.greencoach.configuration.GreenCoachParams
import fr.lantabex.pulsar.greencoach.configuration.findModuleConfiguration
import fr.lantabex.pulsar.greencoach.databinding.GreenCoachAdaptmyhomeActivityBinding
import fr.lantabex.pulsar.greencoach.domain.model.enum_.CategoryEnum
import fr.lantabex.pulsar.greencoach.ui.adaptmyhome.adapters.GreenCoachAdaptMyHomeActionAdapter
import fr.lantabex.pulsar.greencoach.ui.adaptmyhome.adapters.GreenCoachAdaptMyHomeTitleAdapter
import fr.lantabex.pulsar.greencoach.ui.controller.NavigationHelper
import fr.lantabex.pulsar.greencoach.ui.getknowhelpavailable.GreenCoachGetKnowHelpAvailableActivity
import fr.lantabex.pulsar.greencoach.ui.rightfundinghub.RightFundingHubActivity
import fr.lantabex.pulsar.greencoach.ui.webview.openGreenCoachWebView
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.DeepLinkNavigationProvider
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.isValidUrl
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.android.ext.android.inject

internal class GreenCoachAdaptMyHomeActivity : MvpActivity<GreenCoachAdaptMyHomeContract.View, GreenCoachAdaptMyHomeContract.Presenter>(), GreenCoachAdaptMyHomeContract.View {

    override val presenter: GreenCoachAdaptMyHomeContract.Presenter by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val deepLinkNavigationProvider: DeepLinkNavigationProvider by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * The binding is inflated on first access, which is the setContentView call in initContent2.
     * LazyThreadSafetyMode.NONE does no locking, so it should only be touched from the UI thread.
     */
    private val binding: GreenCoachAdaptmyhomeActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        GreenCoachAdaptmyhomeActivityBinding.inflate(layoutInflater)
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = true)
        // The bar is shown before loadMenu so it is visible while the menu loads.
        // initializeAdaptMyHomeMenu hides it again.
        binding.progressBar.show()
        presenter.loadMenu()
    }

    override fun goToInsureYourLandscapingWork(url: String) {
        // A string that passes isValidUrl opens in a web view with the landscaping title. Anything
        // else is treated as a deep link, and if navigation fails the fallback shows an error
        // toast.
        if (url.isValidUrl()) {
            val title = getString(R.string.green_coach_insure_landscaping_work_title)
            openGreenCoachWebView(this, url, title)
        } else {
            deepLinkNavigationProvider.navigateToDeepLink(
                pulsarConf = pulsarConfiguration,
                activity = this,
                deepLink = url,
                fallback = { makeToastFromRes(R.string.green_coach_deeplink_error) },
            )
        }
    }

    override fun initializeAdaptMyHomeMenu(adapterMenuList: List<GreenCoachAdaptMyHomeDetails>) {
        // The adapter is set inside the hide callback, so the list only appears once the bar has
        // been hidden.
        binding.progressBar.hide {
            // Menu order is kept, with one adapter per item.
            val adapterItem = adapterMenuList.map { getAdapter(it) }
            binding.recyclerView.adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>(adapterItem)
        }
    }

    override fun openKnowHelpAvailable() {
        startActivity(Intent(this, GreenCoachGetKnowHelpAvailableActivity::class.java))
    }

    override fun openRightFundingHub() {
        startActivity(Intent(this, RightFundingHubActivity::class.java))
    }

    override fun openEcoGestureGuide() {
        // The URL is the module's technical parameter under KNOW_ECO_GESTURE_URL_KEY, formatted by
        // formatTechnicalParam. The Renovation and Green Label screens follow the same pattern
        // with their own keys.
        val config = pulsarConfiguration.findModuleConfiguration()
        val url = config.formatTechnicalParam(GreenCoachParams.KNOW_ECO_GESTURE_URL_KEY)
        val title = getString(R.string.green_coach_eco_gesture_title)

        openGreenCoachWebView(this, url, title)
    }

    override fun openEnergyExpenses() {
        // The expenses screen is limited to the ENERGY category ids, and the tag string is passed
        // through unchanged.
        NavigationHelper.openMyExpenses(
            activity = this,
            categoryIds = CategoryEnum.ENERGY.categoryIds,
            res = R.string.green_coach_energy_category,
            tag = "coachgreen_application_Pageload_coachgreen_logement_mesdepensesenergie",
        )
    }

    override fun openHome(withPortal: Boolean) {
        NavigationHelper.openCozynergy(
            activity = this,
            withPortal = withPortal,
        )
    }

    override fun openRenovationIziByEdf() {
        val config = pulsarConfiguration.findModuleConfiguration()
        val url = config.formatTechnicalParam(GreenCoachParams.RENOVATION_IZI_BY_EDF_URL_KEY)
        val title = getString(R.string.green_coach_renovation_izi_title)

        openGreenCoachWebView(this, url, title)
    }

    override fun openEstimateGreenLabel() {
        val config = pulsarConfiguration.findModuleConfiguration()
        val url = config.formatTechnicalParam(GreenCoachParams.ESTIMATE_GREEN_LABEL_URL_KEY)
        val title = getString(R.string.green_coach_estimate_green_label_title)

        openGreenCoachWebView(this, url, title)
    }

    /**
     * The when is exhaustive over the sealed interface, so adding a GreenCoachAdaptMyHomeDetails
     * subtype needs a new branch here. Only AdItem gets a click callback built here, and it
     * forwards item.actionType to the presenter. Action items already carry their own callback.
     */
    private fun getAdapter(item: GreenCoachAdaptMyHomeDetails): ItemAdapter<*> = when (item) {
        is GreenCoachAdaptMyHomeDetails.GreenCoachAdaptMyHomeTitleItem -> GreenCoachAdaptMyHomeTitleAdapter(item)
        is GreenCoachAdaptMyHomeDetails.GreenCoachAdaptMyHomeActionItem -> GreenCoachAdaptMyHomeActionAdapter(item)
        is GreenCoachAdaptMyHomeDetails.AdItem -> AdItemAdapter(item, callback = { presenter.onActionClicked(item.actionType) })
    }
}
