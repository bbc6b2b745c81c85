/*
 * Shows a list of help and aid menu rows, and turns the presenter's navigation requests into
 * screen changes. On setup the activity inflates its binding, shows a close icon and asks the
 * injected presenter to load content. The presenter answers through showMenu with a list of row
 * descriptions, which are mapped one by one to item adapters and shown in a recycler view. The
 * other View methods open another activity, an in-app web view or a URL, and each target URL is
 * read from the module configuration by key.
 */
package fr.lantabex.pulsar.greencoach.ui.getknowhelpavailable

import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import android.content.Intent
import android.os.Bundle
import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.configuration.GreenCoachParams
import fr.lantabex.pulsar.greencoach.configuration.findModuleConfiguration
import fr.lantabex.pulsar.greencoach.databinding.GreenCoachGetKnowHelpAvailableActivityBinding
import fr.lantabex.pulsar.greencoach.ui.controller.NavigationHelper
import fr.lantabex.pulsar.greencoach.ui.getknowhelpavailable.adapters.ButtonItemAdapter
import fr.lantabex.pulsar.greencoach.ui.getknowhelpavailable.adapters.CozynergyAdItemAdapter
import fr.lantabex.pulsar.greencoach.ui.getknowhelpavailable.adapters.GreenCoachGetKnowHelpAvailableActionItemAdapter
import fr.lantabex.pulsar.greencoach.ui.getknowhelpavailable.adapters.GreenCoachGetKnowHelpAvailableActionPictoAdapter
import fr.lantabex.pulsar.greencoach.ui.rightfundinghub.RightFundingHubActivity
import fr.lantabex.pulsar.greencoach.ui.webview.openGreenCoachWebView
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.openUrl
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import org.koin.android.ext.android.inject

internal class GreenCoachGetKnowHelpAvailableActivity :
    MvpActivity<GreenCoachGetKnowHelpAvailableContract.View, GreenCoachGetKnowHelpAvailableContract.Presenter>(),
    GreenCoachGetKnowHelpAvailableContract.View {

    /**
     * Backing flag for isKeepAliveEnabled; it starts as false.
     */
    private var loaded = false

    /**
     * Resolved through Koin on first access, so a Presenter binding must be registered in the Koin
     * modules before this property is read.
     */
    override val presenter by inject<GreenCoachGetKnowHelpAvailableContract.Presenter>()

    /**
     * Created on first use without locking, which relies on the binding being touched only from
     * the main thread; the first read, in initContent2, inflates the layout.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        GreenCoachGetKnowHelpAvailableActivityBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Picks the item adapter for each row type. Because the when covers a sealed interface with no
     * else branch, adding a new subtype stops compilation here until that subtype gets its own
     * adapter.
     */
    private fun GreenCoachGetKnowHelpAvailableDetails.toAdapter() = when (this) {
        is GreenCoachGetKnowHelpAvailableDetails.GreenCoachAvailableDetailsActionItemPicto -> GreenCoachGetKnowHelpAvailableActionPictoAdapter(
            this
        )
        is GreenCoachGetKnowHelpAvailableDetails.GreenCoachAvailableDetailsActionActionItem -> GreenCoachGetKnowHelpAvailableActionItemAdapter(
            this
        )
        is GreenCoachGetKnowHelpAvailableDetails.AdItem -> CozynergyAdItemAdapter(this)
        is GreenCoachGetKnowHelpAvailableDetails.ButtonItem -> ButtonItemAdapter(this)
    }

    override fun navigateToHome() {
        NavigationHelper.openCozynergy(this@GreenCoachGetKnowHelpAvailableActivity, true)
    }

    /**
     * The layout is attached before loadContent runs, because rows delivered through showMenu are
     * written into binding.recyclerView.
     */
    override fun initContent2(savedInstanceState: Bundle?) {

        setContentView(binding.root)

        enableCloseIcon(displayHome = true)

        presenter.loadContent()
    }

    override fun showMenu(adapterMenuList: List<GreenCoachGetKnowHelpAvailableDetails>) {

        // Replaces any previous adapter on each call and keeps the list order; for example, a list
        // of picto, action, ad and button rows yields those four adapters in that order. An empty
        // list shows an empty list.
        binding.recyclerView.adapter =
            GenericRecyclerViewAdapter<ItemAdapter<*>>(adapterMenuList.map { it.toAdapter() })
    }

    override fun openRightFundingHub() {
        val intent = Intent(this@GreenCoachGetKnowHelpAvailableActivity, RightFundingHubActivity::class.java)
        startActivity(intent, null)
        // finish() removes this screen from the back stack, so going back from the funding hub
        // does not return here.
        finish()
    }

    override fun openHelpAvailableWebPage() {
        // The URL is the module configuration's technical param under the help-available key, and
        // the string resource becomes the web view title.
        openGreenCoachWebView(
            this@GreenCoachGetKnowHelpAvailableActivity,
            pulsarConfiguration.findModuleConfiguration().formatTechnicalParam(GreenCoachParams.HELP_AVAILABLE_URL_KEY),
            getString(R.string.green_coach_help_available_title)
        )
    }

    override fun openDiscoverAidsWebPage() {
        openGreenCoachWebView(
            this@GreenCoachGetKnowHelpAvailableActivity,
            pulsarConfiguration.findModuleConfiguration().formatTechnicalParam(
                GreenCoachParams.DISCOVER_AIDS_URL_KEY
            ),
            getString(R.string.green_coach_discover_aids_title)
        )
    }

    /**
     * Hands the loaded flag to the base activity.
     */
    override val isKeepAliveEnabled: Boolean get() = loaded

    override fun openLocalHelpAvailablePage() {
        // Unlike the two pages above, this URL goes through openUrl rather than the in-app web
        // view helper, and no title is passed.
        this.openUrl(
            pulsarConfiguration.findModuleConfiguration().formatTechnicalParam(
                GreenCoachParams.LOCAL_HELP_AVAILABLE_URL_KEY
            )
        )
    }
}
