/*
 * Shows the coach notifications menu as one recycler list, or an error layout in its place, as the
 * injected presenter directs. The presenter pushes menu entries through showMenu, placeholder rows
 * through showShimmering, or an error message. createAdapter turns each entry into a row adapter,
 * and row clicks go straight back to presenter methods. The presenter is told of every resume and
 * triggers navigation to the detail screen or to the promo web view, whose address it supplies.
 */
package fr.lantabex.pulsar.coach.ui.notifications.main

import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.databinding.CoachNotificationsMainActivityBinding
import fr.lantabex.pulsar.coach.ui.controller.openNotificationsDetail
import fr.lantabex.pulsar.coach.ui.notifications.common.adapters.CoachNotificationsMenuTitleAdapter
import fr.lantabex.pulsar.coach.ui.notifications.common.adapters.CoachNotificationsMenuTitleDescriptionDefaultAdapter
import fr.lantabex.pulsar.coach.ui.notifications.common.adapters.CoachNotificationsMenuTitleShimmeringAdapter
import fr.lantabex.pulsar.coach.ui.notifications.main.adapters.CoachNotificationsMainMenuEntry
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.startWebViewWithUniversalLink
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.ui.adapters.InfoBoxItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.android.ext.android.inject

class CoachNotificationsMainActivity :
    MvpActivity<CoachNotificationsMainContract.View, CoachNotificationsMainContract.Presenter>(),
    CoachNotificationsMainContract.View {
    /**
     * Inflated on first use, which is the setContentView call in initContent2;
     * LazyThreadSafetyMode.NONE adds no locking, so it must only be read from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CoachNotificationsMainActivityBinding.inflate(layoutInflater)
    }

    override val presenter: CoachNotificationsMainContract.Presenter by inject()

    /**
     * A single adapter serves the whole life of the activity; each update replaces its full row
     * list.
     */
    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()

    /**
     * Being an expression, the when must cover every entry type, so a new entry type needs a
     * branch here. Info boxes get the promo click handler only when withAction is true, and null
     * otherwise.
     */
    @Suppress("ComplexMethod")
    private fun createAdapter(item: CoachNotificationsMainMenuEntry) = when (item) {
        is CoachNotificationsMainMenuEntry.InfoBox -> InfoBoxItemAdapter(
            item,
            if (item.withAction) presenter::onPromoLinkClicked else null,
        )
        is CoachNotificationsMainMenuEntry.SectionTitleItem -> CoachNotificationsMenuTitleAdapter(item)
        is CoachNotificationsMainMenuEntry.NotificationsTitleDescriptionDefaultItem -> CoachNotificationsMenuTitleDescriptionDefaultAdapter(
            item,
            presenter::onSimpleNotificationClicked,
        )
        is CoachNotificationsMainMenuEntry.NotificationsShimmering -> CoachNotificationsMenuTitleShimmeringAdapter(item)
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = true)
        setupRecyclerView()
        tagManager.tag("comptes_application_Pageload_mesalertes")
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addDivider()
    }

    private fun showList() {
        binding.recyclerView.visibility = View.VISIBLE
        binding.errorLayout.root.visibility = View.GONE
    }

    /**
     * Entries are converted in order, so the presenter's list order is the row order on screen.
     */
    override fun showMenu(adapterMenuList: List<CoachNotificationsMainMenuEntry>) {
        showList()
        adapter.replaceAllItems(adapterMenuList.map { createAdapter(it) })
    }

    override fun goToNotificationsDetail() {
        openNotificationsDetail(this)
    }

    override fun openWebView() {
        startWebViewWithUniversalLink(
            pulsarConfiguration,
            presenter.promoUrl,
            getString(R.string.A1),
            WebViewType.STATELESS_WEB_VIEW_HEADER,
        )
    }

    override fun showShimmering() {
        showList()
        // Three placeholder rows while the menu is loading
        adapter.replaceAllItems(
            listOf(
                CoachNotificationsMainMenuEntry.NotificationsShimmering,
                CoachNotificationsMainMenuEntry.NotificationsShimmering,
                CoachNotificationsMainMenuEntry.NotificationsShimmering,
            ).map { createAdapter(it) },
        )
    }

    /**
     * Undoes showList by hiding the list and showing the error layout with the given string
     * resource; callers that omit it get the contract's default message.
     */
    override fun hideLoaderWithError(description: Int) {
        binding.recyclerView.visibility = View.GONE
        binding.errorLayout.root.visibility = View.VISIBLE
        binding.errorLayout.message.setText(description)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun handleBackPressed() {
        finish()
    }
}
