/*
 * Shows the offer list for one subscription-management category and routes taps to web views or
 * in-app navigation. The view-pager item read from the launch intent is passed as the Koin
 * parameter of the view model. initContent sets the layout and toolbar title, subscribes to
 * view-model states and effects, and only then calls start. Each content state rebuilds the list
 * from its entries and hands any pending deep-link extra to the view model once. Effects either
 * open a stateless web view or resolve a deep link into a navigation key.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.offers.detail

import android.os.Build
import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.comm.extension.android.makeToast
import fr.lantabex.pulsar.sdk.ui.controller.navigation.startWebViewWithUniversalLink
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.ui.utils.image.ImageLoader
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.databinding.OffersDetailCategoryActivityBinding
import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.detail.CardOffersEntity
import fr.lantabex.pulsar.subscriptionmanagement.ui.main.adapter.SubscriptionManagementViewPagerItem
import fr.lantabex.pulsar.subscriptionmanagement.ui.offers.adapter.OffersCardItemAdapter
import fr.lantabex.pulsar.subscriptionmanagement.ui.offers.adapter.OffersDetailAllProductAdapter
import fr.lantabex.pulsar.subscriptionmanagement.ui.offers.adapter.OffersDetailEntry
import fr.lantabex.pulsar.subscriptionmanagement.ui.offers.adapter.OffersDetailTitleAdapter
import fr.lantabex.pulsar.subscriptionmanagement.ui.offers.adapter.OffersFooterItemAdapter
import fr.lantabex.pulsar.subscriptionmanagement.ui.offers.adapter.OffersHelpItemAdapter
import fr.lantabex.pulsar.subscriptionmanagement.ui.offers.adapter.OffersNeedsAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import kotlin.LazyThreadSafetyMode

internal class OffersDetailCategoryActivity : MviActivity() {

    // Falls back to the offers tab when the intent carries no item
    private val viewPagerItem: SubscriptionManagementViewPagerItem by lazy {
        // From API 33 the typed getParcelable is used; older versions use the untyped get with a
        // safe cast, so an extra of another type becomes null and falls back too.
        intent?.extras?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getParcelable(
                    "SUBSCRIPTION_MANAGEMENT_VIEW_PAGER_ARGUMENT_KEY",
                    SubscriptionManagementViewPagerItem::class.java
                )
            else
                it.get("SUBSCRIPTION_MANAGEMENT_VIEW_PAGER_ARGUMENT_KEY") as? SubscriptionManagementViewPagerItem
        } ?: SubscriptionManagementViewPagerItem.OFFERS
    }

    /**
     * Koin's inject is lazy, so viewPagerItem and the view model are first resolved when
     * initContent reads viewModel.category, after the intent is available.
     */
    private val viewModel: OffersDetailCategoryViewModel by inject {
        parametersOf(
            viewPagerItem
        )
    }
    /**
     * NONE skips synchronisation, so this binding must only be touched from the main thread; it is
     * inflated on its first use in setContentView.
     */
    val binding: OffersDetailCategoryActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        OffersDetailCategoryActivityBinding.inflate(layoutInflater)
    }
    private val imageLoader: ImageLoader by inject()

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        binding.toolbar.title = viewModel.category.title
        initNavigationBar(
            showHome = true
        )

        // Observers are registered before viewModel.start is called at the end of this method.
        observeStates(viewModel) { state ->
            when (state) {
                is OffersDetailState.ShowContent -> {
                    renderEntries(state.entries)
                    // Runs on every content state, but only does work while the deep-link extra is
                    // still on the intent.
                    applyDeepLink(state.cards)
                }
            }
        }
        observeEffects(viewModel) { effect ->
            when (effect) {
                is OffersDetailEffect.AllProducts -> openAllProducts(effect)
                is OffersDetailEffect.NavigationToDeepLink -> openDeepLink(effect)
                is OffersDetailEffect.NavigateToProductWithDeeplink -> {
                    // A null key means the deep link matched no destination, and the user gets a
                    // toast instead of navigating.
                    val navigationKey = viewModel.resolveDeepLink(effect.deepLink)
                    if (navigationKey != null) {
                        pulsarConfiguration.navigateTo(this, navigationKey)
                    } else {
                        makeToast(getString(R.string.offers_detail_product_not_found))
                    }
                }

                is OffersDetailEffect.NavigateToProductWithUrl -> {
                    startWebViewWithUniversalLink(
                        configuration = pulsarConfiguration,
                        url = effect.url,
                        title = effect.title,
                        type = if (effect.header) WebViewType.STATELESS_WEB_VIEW_HEADER else WebViewType.STATELESS_WEB_VIEW
                    )
                }
            }
        }

        viewModel.start()
    }

    /**
     * Used as an expression, this when must cover every OffersDetailEntry subtype; Card, Needs and
     * Help clicks all go to onProductClicked, while AllProducts goes to onAllProductsClicked.
     */
    private fun createItemAdapter(offersDetailEntry: OffersDetailEntry): ItemAdapter<*> {
        return when (offersDetailEntry) {
            is OffersDetailEntry.Title -> OffersDetailTitleAdapter(offersDetailEntry)
            is OffersDetailEntry.Card -> {
                OffersCardItemAdapter(offersDetailEntry, viewModel::onProductClicked)
            }

            is OffersDetailEntry.Needs -> {
                OffersNeedsAdapter(offersDetailEntry, imageLoader, viewModel::onProductClicked)
            }

            is OffersDetailEntry.Footer -> OffersFooterItemAdapter(offersDetailEntry)
            is OffersDetailEntry.AllProducts ->
                OffersDetailAllProductAdapter(offersDetailEntry, viewModel::onAllProductsClicked)

            is OffersDetailEntry.Help -> {
                OffersHelpItemAdapter(offersDetailEntry, viewModel::onProductClicked)
            }
        }
    }

    /**
     * The extra is removed after forwarding, so the deep link is applied once: a first state with
     * the extra forwards it and clears it, and any later state finds null and skips the view
     * model.
     */
    private fun applyDeepLink(loadedCategories: List<CardOffersEntity>) {
        intent.getStringExtra("SUBSCRIPTION_MANAGEMENT_DEEP_LINK_ITEM")?.also { deeplinkItem ->
            viewModel.onCategoriesLoaded(loadedCategories, deeplinkItem)
            intent.removeExtra("SUBSCRIPTION_MANAGEMENT_DEEP_LINK_ITEM")
        }
    }

    private fun renderEntries(entries: List<OffersDetailEntry>) = with(binding) {
        with(recyclerView) {
            // Each render replaces the whole adapter rather than updating the existing one, and
            // item animations are switched off.
            adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>(entries.map(::createItemAdapter))
            itemAnimator = null
            // The list is made visible only once content has been rendered.
            visibility = View.VISIBLE
        }
    }

    /**
     * Always opens the header web view type and passes no title.
     */
    private fun openAllProducts(navigationToUrl: OffersDetailEffect.AllProducts) {
        startWebViewWithUniversalLink(
            configuration = pulsarConfiguration,
            url = navigationToUrl.url,
            type = WebViewType.STATELESS_WEB_VIEW_HEADER
        )
    }

    /**
     * headerMobile chooses between the header and plain stateless web view types, as the product
     * URL effect does with its header flag.
     */
    private fun openDeepLink(navigationToUrl: OffersDetailEffect.NavigationToDeepLink) {
        startWebViewWithUniversalLink(
            configuration = pulsarConfiguration,
            url = navigationToUrl.link,
            title = navigationToUrl.title,
            type = if (navigationToUrl.headerMobile) WebViewType.STATELESS_WEB_VIEW_HEADER else WebViewType.STATELESS_WEB_VIEW,
        )
    }
}
