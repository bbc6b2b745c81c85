/*
 * Shows the carbon footprint result as a RecyclerView list and turns view callbacks into
 * navigation to web pages, the converter screen or a reset dialog. On start, initContent2 sets the
 * layout and asks the presenter to load entries; showEntries then maps each entry to its row
 * adapter and adds spacing decorations. Every web destination goes through openWebUrl, which turns
 * a configuration key into a URL. Confirming the reset dialog restarts the simulation, opens the
 * simulator web view and closes this screen.
 */
package fr.lantabex.pulsar.greencoach.ui.carbonfootprintresult

import android.content.Intent
import android.os.Bundle
import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.configuration.GreenCoachParams
import fr.lantabex.pulsar.greencoach.configuration.findModuleConfiguration
import fr.lantabex.pulsar.greencoach.databinding.GreenCoachAdemeResetModalDialogBinding
import fr.lantabex.pulsar.greencoach.databinding.GreenCoachCarbonFootprintResultActivityBinding
import fr.lantabex.pulsar.greencoach.ui.carbonfootprintresult.adapters.GreenCoachCarbonFootprintEntry
import fr.lantabex.pulsar.greencoach.ui.carbonfootprintresult.adapters.GreenCoachCarbonFootprintIlluAdapter
import fr.lantabex.pulsar.greencoach.ui.carbonfootprintresult.adapters.GreenCoachCarbonFootprintRowAdapter
import fr.lantabex.pulsar.greencoach.ui.carbonfootprintresult.adapters.GreenCoachCarbonFootprintTextAdapter
import fr.lantabex.pulsar.greencoach.ui.carbonfootprintresult.adapters.GreenCoachFootprintButtonAdapter
import fr.lantabex.pulsar.greencoach.ui.carbonfootprintresult.adapters.GreenCoachFootprintTertiaryButtonAdapter
import fr.lantabex.pulsar.greencoach.ui.co2convertor.ConvertorActivity
import fr.lantabex.pulsar.greencoach.ui.webview.AdemeWebViewActivity
import fr.lantabex.pulsar.greencoach.ui.webview.openGreenCoachWebView
import fr.lantabex.pulsar.sdk.configuration.TechnicalKey
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.ui.recyclerview.addIncludedLayoutDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.showBasicDialog
import org.koin.android.ext.android.inject

internal class GreenCoachCarbonFootprintResultActivity : MvpActivity<GreenCoachCarbonFootprintResultContract.View, GreenCoachCarbonFootprintResultContract.Presenter>(),
    GreenCoachCarbonFootprintResultContract.View {

    /**
     * Inflated on first access without locking, which fits main-thread use; initContent2 must
     * attach it with setContentView before showEntries reaches recyclerView.
     */
    private val binding: GreenCoachCarbonFootprintResultActivityBinding by lazy(LazyThreadSafetyMode.NONE) { GreenCoachCarbonFootprintResultActivityBinding.inflate(layoutInflater) }

    override val menuResId = R.menu.a

    override val presenter: GreenCoachCarbonFootprintResultContract.Presenter by inject()

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(false, true)
        // Requested only after the content view is set, so the list's RecyclerView is already on
        // screen when entries are shown.
        presenter.loadEntries()
    }

    override fun showEntries(entryMenuList: List<GreenCoachCarbonFootprintEntry>) {
        binding.recyclerView.apply {
            setHasFixedSize(false)
            // Each entry becomes one row through createAdapter, keeping the list order.
            adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>(entryMenuList.map(::createAdapter))
            addItemDecoration(CarbonResultItemDecoration())
            addIncludedLayoutDivider(R.layout.z)
            // With no animator, item changes are not animated.
            itemAnimator = null
        }
    }

    override fun openTransportUrl() {
        openWebUrl(GreenCoachParams.ADEME_TRANSPORT_URL_KEY)
    }

    override fun openConvertor() {
        // Finishing first drops this screen from the back stack, so going back from
        // ConvertorActivity does not return here; finish does not end this method, so the start
        // still runs.
        finish()
        startActivity(Intent(this@GreenCoachCarbonFootprintResultActivity, ConvertorActivity::class.java), null)
    }

    override fun openHousingUrl() {
        openWebUrl(GreenCoachParams.ADEME_LOGEMENT_URL_KEY)
    }

    override fun showResetDialog() {
        val modalBinding = GreenCoachAdemeResetModalDialogBinding.inflate(layoutInflater)
        val dialog = showBasicDialog(this, modalBinding.root)

        // Confirm path: tags the event, lets the presenter restart, dismisses the dialog so it
        // does not outlive this window, then opens the simulator web view and closes this screen.
        modalBinding.secondButton.setOnClickListener {
            tagManager.tag("coachgreen_application_Clickevent_coachgreen_empreintecarbone_popinrecommencersimulation")
            presenter.onRestartSimulation()
            dialog.dismiss()
            startActivity(Intent(this@GreenCoachCarbonFootprintResultActivity, AdemeWebViewActivity::class.java), null)
            finish()
        }

        // Cancel only closes the dialog and leaves the result screen unchanged.
        modalBinding.firstButton.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    override fun openPublicServicesUrl() {
        openWebUrl(GreenCoachParams.ADEME_PUBLIC_SERVICES_URL_KEY)
    }

    override fun openDiversUrl() {
        openWebUrl(GreenCoachParams.ADEME_DIVERS_URL_KEY)
    }

    override fun openFoodUrl() {
        openWebUrl(GreenCoachParams.ADEME_ALIMENTATION_URL_KEY)
    }

    /**
     * Resolves the key through the module configuration into a URL and opens it with
     * openGreenCoachWebView under the R.string.f1 title.
     */
    private fun openWebUrl(technicalParam: TechnicalKey) {
        val url = pulsarConfiguration.findModuleConfiguration().formatTechnicalParam(technicalParam)
        openGreenCoachWebView(this, url, getString(R.string.f1))
    }

    /**
     * As a when expression without else, it must cover every entry subtype, so a new subtype will
     * not compile until it is mapped to an adapter here.
     */
    private fun createAdapter(item: GreenCoachCarbonFootprintEntry): ItemAdapter<*> =
        when (item) {
            is GreenCoachCarbonFootprintEntry.IlluItem -> GreenCoachCarbonFootprintIlluAdapter(item)
            is GreenCoachCarbonFootprintEntry.TextItem -> GreenCoachCarbonFootprintTextAdapter(item)
            is GreenCoachCarbonFootprintEntry.RowItem -> GreenCoachCarbonFootprintRowAdapter(item)
            is GreenCoachCarbonFootprintEntry.ButtonItem -> GreenCoachFootprintButtonAdapter(item)
            is GreenCoachCarbonFootprintEntry.ButtonTertiaryItem -> GreenCoachFootprintTertiaryButtonAdapter(item)
        }
}
