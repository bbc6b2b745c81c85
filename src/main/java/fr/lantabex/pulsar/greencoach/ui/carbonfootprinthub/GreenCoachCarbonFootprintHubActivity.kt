/*
 * Screen for the carbon-footprint hub menu. On creation it sets the layout, asks the presenter to
 * build the menu and sends a page-load analytics tag. The presenter answers through showMenu,
 * which turns each entry into an item adapter for the recycler view. The presenter also calls the
 * three open methods, and each of them starts another activity.
 */
package fr.lantabex.pulsar.greencoach.ui.carbonfootprinthub

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import fr.lantabex.pulsar.greencoach.databinding.GreenCoachCarbonFootprintHubActivityBinding
import fr.lantabex.pulsar.greencoach.ui.carbonfootprinthub.adapters.AdemeSimulator
import fr.lantabex.pulsar.greencoach.ui.carbonfootprinthub.adapters.GreenCoachCarbonFootprintAdvertisingAdapter
import fr.lantabex.pulsar.greencoach.ui.carbonfootprinthub.adapters.GreenCoachCarbonFootprintHubMenuEntry
import fr.lantabex.pulsar.greencoach.ui.carbonfootprinthub.adapters.GreenCoachMenuHubTextAdapter
import fr.lantabex.pulsar.greencoach.ui.carbonfootprinthub.adapters.GreenCoachMenuHubTextItem
import fr.lantabex.pulsar.greencoach.ui.carbonfootprintresult.GreenCoachCarbonFootprintResultActivity
import fr.lantabex.pulsar.greencoach.ui.co2convertor.ConvertorActivity
import fr.lantabex.pulsar.greencoach.ui.webview.AdemeWebViewActivity
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.android.ext.android.inject

@StabilityInferred(parameters = 0)
class GreenCoachCarbonFootprintHubActivity :
    MvpActivity<GreenCoachCarbonFootprintHubContract.View, GreenCoachCarbonFootprintHubContract.Presenter>(),
    GreenCoachCarbonFootprintHubContract.View {

    /**
     * The binding is inflated on first access with no locking, so it must only be touched from the
     * main thread. Its first use is setContentView in initContent2.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { GreenCoachCarbonFootprintHubActivityBinding.inflate(layoutInflater) }

    /**
     * The presenter is resolved through Koin injection rather than built by the activity.
     */
    override val presenter: GreenCoachCarbonFootprintHubContract.Presenter by inject()

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(true, true)
        // This runs after setContentView, so the recycler view that showMenu fills is already
        // attached when the presenter replies.
        presenter.initializeMenu()

        tagManager.tag("coachgreen_application_Pageload_coachgreen_empreintecarbone_menu")
    }

    override fun showMenu(menuEntryList: List<GreenCoachCarbonFootprintHubMenuEntry>) {
        // Each call installs a fresh adapter, so the new entry list fully replaces whatever was
        // shown before.
        binding.recyclerView.adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>(menuEntryList.map { createMenuAdapter(it) })
    }

    override fun openAdemeWebView() {
        startActivity(Intent(this, AdemeWebViewActivity::class.java))
    }

    override fun openConvertor() {
        startActivity(Intent(this, ConvertorActivity::class.java))
    }

    override fun openCarbonFootprintResult() {
        startActivity(Intent(this, GreenCoachCarbonFootprintResultActivity::class.java))
    }

    private fun createMenuAdapter(item: GreenCoachCarbonFootprintHubMenuEntry): ItemAdapter<*> {
        // This when is used as an expression and has no else branch, so it compiles only while
        // these two types cover every menu entry. A new entry type must be added here.
        return when (item) {
            is GreenCoachMenuHubTextItem -> {
                GreenCoachMenuHubTextAdapter(item)
            }
            is AdemeSimulator -> {
                GreenCoachCarbonFootprintAdvertisingAdapter(item)
            }
        }
    }
}
