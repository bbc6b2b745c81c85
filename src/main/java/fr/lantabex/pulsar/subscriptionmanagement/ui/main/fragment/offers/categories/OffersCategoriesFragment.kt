/*
 * Shows the offer categories of one subscription-management tab as a list, and sends taps and deep
 * links to the matching screen. A view model is injected with the tab read from the fragment
 * arguments, and it emits states and effects. Loading states show the progress bar. Error and
 * offer states rebuild the list, mapping each entry to its item adapter, and offer states also
 * hand the loaded categories and the intent's "typecode" parameter back to the view model.
 * Navigation effects open the category detail or the search screen, or run deep-link handling,
 * which picks a category by title keyword and then clears the deep link from the activity intent.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.main.fragment.offers.categories

import android.os.Build
import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.promo.ui.adapter.PromoItemAdapter
import fr.lantabex.pulsar.sdk.ui.controller.navigation.DeepLinkNavigationProvider
import fr.lantabex.pulsar.sdk.ui.deeplink.DeepLink
import fr.lantabex.pulsar.sdk.ui.mvi.MviFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.databinding.OffersCategoriesFragmentBinding
import fr.lantabex.pulsar.subscriptionmanagement.ui.controller.openOffersDetailCategory
import fr.lantabex.pulsar.subscriptionmanagement.ui.controller.openOffersSearch
import fr.lantabex.pulsar.subscriptionmanagement.ui.main.adapter.SubscriptionManagementViewPagerItem
import fr.lantabex.pulsar.subscriptionmanagement.ui.offers.adapter.OffersCategoryEntry
import fr.lantabex.pulsar.subscriptionmanagement.ui.offers.adapter.OffersCategoryFooterItemAdapter
import fr.lantabex.pulsar.subscriptionmanagement.ui.offers.adapter.OffersCategoryItemAdapter
import fr.lantabex.pulsar.subscriptionmanagement.ui.offers.adapter.OffersDetailTitleAdapter
import fr.lantabex.pulsar.subscriptionmanagement.ui.offers.adapter.OffersSearchAdapter
import fr.lantabex.pulsar.subscriptionmanagement.ui.offers.detail.OffersWebViewDeepLink
import fr.lantabex.pulsar.ui.adapters.ErrorListItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

internal class OffersCategoriesFragment :
    MviFragment(R.layout.offers_categories_fragment) {
    /**
     * Resolved on first access, so arguments must be set before then; if there are no arguments or
     * the lookup gives null, the tab falls back to OFFERS.
     */
    private val pagerItem: SubscriptionManagementViewPagerItem by lazy {
        arguments?.let {
            // From Android 13 (TIRAMISU) the typed getParcelable overload is used; older releases
            // read the untyped value and cast it with as?, so a value of another type yields null
            // and the OFFERS fallback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    SUBSCRIPTION_MANAGEMENT_VIEW_PAGER_ARGUMENT_KEY,
                    SubscriptionManagementViewPagerItem::class.java
                )
            } else {
                it.get(SUBSCRIPTION_MANAGEMENT_VIEW_PAGER_ARGUMENT_KEY) as? SubscriptionManagementViewPagerItem
            }
        } ?: SubscriptionManagementViewPagerItem.OFFERS
    }

    /**
     * Injection is lazy and passes pagerItem as the parameter, so the first use of viewModel,
     * viewModel.start() in onViewCreated, also resolves the tab.
     */
    private val viewModel: OffersCategoriesViewModel by inject {
        parametersOf(pagerItem)
    }

    private val binding: OffersCategoriesFragmentBinding by createViewBindingDelegate(
        OffersCategoriesFragmentBinding::bind
    )

    private val deepLinkNavigationProvider: DeepLinkNavigationProvider by inject()

    /**
     * Picks the item adapter for each entry kind; because this when is an expression it must cover
     * every kind, so a new kind needs a branch here. Card taps go to onCategoryClicked, the search
     * row asks the view model to navigate to search, and a promo tap reports the entry's native
     * ad.
     */
    private fun createAdapter(item: OffersCategoryEntry): ItemAdapter<*> =
        when (item) {
            is OffersCategoryEntry.Card -> OffersCategoryItemAdapter(
                item,
                viewModel::onCategoryClicked
            )

            is OffersCategoryEntry.Title -> OffersDetailTitleAdapter(item)
            is OffersCategoryEntry.Search -> OffersSearchAdapter(item) {
                viewModel.navigateToOffersSearchActivity()
            }

            is OffersCategoryEntry.Promotional -> PromoItemAdapter(
                item,
                requireActivity(),
                pulsarConfiguration,
                deepLinkNavigationProvider,
                onClickCallback = { viewModel.onPromoClicked(item.nativeAd) })

            is OffersCategoryEntry.FooterMessage -> OffersCategoryFooterItemAdapter(item)
            is OffersCategoryEntry.Error -> ErrorListItemAdapter(item)
        }

    /**
     * Replaces the whole adapter on every state, so the list is rebuilt rather than updated item
     * by item; the item animator is set to null so these rebuilds play no item animations.
     */
    private fun showCategories(categories: List<OffersCategoryEntry>) {
        binding.recyclerView.apply {
            adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>(categories.map { createAdapter(it) })
            itemAnimator = null
            visibility = View.VISIBLE
        }
    }

    // Opens the category matching the deep link, then clears the deep link from the activity intent.
    private fun handleDeepLink(deepLinkParam: String) {
        // Compares the parameter with the first parameter value of each known deep link; the first
        // equal branch wins, a link with no parameters never matches, and when nothing matches no
        // category is opened. Hub links open only the category, while simulator links also pass an
        // OffersWebViewDeepLink code; for example, the LDDS link opens the saving category with
        // LDDS.code.
        when {
            deepLinkParam == DeepLink.CREDIT_SUBSCRIPTION_MANAGEMENT_SIMULATORS_HUB.parameters
                ?.firstOrNull()?.second -> openCategoryByKeyword(getString(R.string.offers_category_credit))

            deepLinkParam == DeepLink.INSURANCES_SUBSCRIPTION_MANAGEMENT_SIMULATORS_HUB.parameters
                ?.firstOrNull()?.second -> openCategoryByKeyword(
                getString(R.string.offers_category_insurances)
            )

            deepLinkParam == DeepLink.SAVING_SUBSCRIPTION_MANAGEMENT_SIMULATOR_HUB.parameters
                ?.firstOrNull()?.second -> openCategoryByKeyword(
                getString(R.string.offers_category_saving)
            )

            deepLinkParam == DeepLink.ACCOUNT_PAYMENT_METHOD_SUBSCRIPTION_MANAGEMENT_SIMULATOR_HUB.parameters
                ?.firstOrNull()?.second -> openCategoryByKeyword(
                getString(R.string.offers_category_account_payment_method)
            )

            // The family, Cristale and Facilipop links share the account/payment-method category
            // and differ only in the code passed on.
            deepLinkParam == DeepLink.ACCOUNT_PAYMENT_METHOD_SUBSCRIPTION_MANAGEMENT_SIMULATOR_FAMILY.parameters
                ?.firstOrNull()?.second -> openCategoryByKeyword(
                getString(R.string.offers_category_account_payment_method),
                OffersWebViewDeepLink.FAMILLE.code
            )

            deepLinkParam == DeepLink.ACCOUNT_PAYMENT_METHOD_SUBSCRIPTION_MANAGEMENT_SIMULATOR_CRISTALE.parameters
                ?.firstOrNull()?.second -> openCategoryByKeyword(
                getString(R.string.offers_category_account_payment_method),
                OffersWebViewDeepLink.CRISTALE.code
            )

            deepLinkParam == DeepLink.ACCOUNT_PAYMENT_METHOD_SUBSCRIPTION_MANAGEMENT_SIMULATOR_FACILIPOP.parameters
                ?.firstOrNull()?.second -> openCategoryByKeyword(
                getString(R.string.offers_category_account_payment_method),
                OffersWebViewDeepLink.FACILIPOP.code
            )

            deepLinkParam == DeepLink.SAVING_SUBSCRIPTION_MANAGEMENT_SIMULATOR_LDDS.parameters
                ?.firstOrNull()?.second -> openCategoryByKeyword(
                getString(R.string.offers_category_saving),
                OffersWebViewDeepLink.LDDS.code
            )

            deepLinkParam == DeepLink.SAVING_SUBSCRIPTION_MANAGEMENT_SIMULATOR_YOUTH_BOOKLET.parameters
                ?.firstOrNull()?.second -> openCategoryByKeyword(
                getString(R.string.offers_category_saving),
                OffersWebViewDeepLink.YOUTH_BOOKLET.code
            )

            deepLinkParam == DeepLink.CREDIT_SUBSCRIPTION_MANAGEMENT_SIMULATOR_RENEWABLE_CREDIT.parameters
                ?.firstOrNull()?.second -> openCategoryByKeyword(
                getString(R.string.offers_category_credit),
                OffersWebViewDeepLink.RENEWABLE_CREDIT.code
            )

            deepLinkParam == DeepLink.SAVING_SUBSCRIPTION_MANAGEMENT_SIMULATOR_LIVRET_A.parameters
                ?.firstOrNull()?.second -> openCategoryByKeyword(
                getString(R.string.offers_category_saving),
                OffersWebViewDeepLink.LIVRET_A.code
            )
        }

        // Runs whether or not a branch matched, so even an unrecognised parameter is cleared from
        // the intent.
        val intent = requireActivity().intent
        DeepLink.clearDeepLink(intent)
    }


    /**
     * Takes the first category whose title contains the keyword, ignoring case, and forwards it
     * with the optional code to onCategoryClicked. If viewModel.categories is null or no title
     * matches, nothing happens and no error is raised.
     */
    private fun openCategoryByKeyword(
        keyword: String,
        deepLinkParam: String? = null
    ) {
        viewModel.categories?.firstOrNull { it.title.contains(keyword, ignoreCase = true) }?.let {
            viewModel.onCategoryClicked(it, deepLinkParam)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the view model before subscribing to its states and effects.
        viewModel.start()
        observeStates(viewModel) { state ->
            when (state) {
                is OffersState.DisplayError -> {
                    // Error entries go through the same list as offers and are shown only after
                    // the progress bar has finished hiding.
                    binding.progressBar.hide {
                        showCategories(state.entries)
                    }
                }

                is OffersState.ShowOffers -> {
                    // The list display and the call below run only once the progress bar has
                    // hidden, so categories reach the view model after the list is on screen.
                    binding.progressBar.hide {
                        showCategories(state.entries)
                        // Passes the loaded categories together with the intent's "typecode"
                        // parameter, or an empty string when the intent carries none.
                        viewModel.onCategoriesLoaded(
                            state.categories,
                            DeepLink.getParameter(
                                requireActivity().intent, "typecode"
                            ).orEmpty()
                        )
                    }
                }

                is OffersState.OffersLoading -> binding.progressBar.show()
            }
        }

        // Each effect maps to one navigation. Category detail and search both receive pagerItem,
        // the tab this fragment was created for. A deep-link effect with a null parameter is
        // handled as an empty string.
        observeEffects(viewModel) { effect ->
            when (effect) {
                is NavigateToCategory -> {
                    requireActivity().openOffersDetailCategory(
                        subscriptionManagementViewPagerItem = pagerItem,
                        deepLinkItem = effect.deeplink
                    )
                }

                is NavigateToOffersSearchActivity -> requireActivity().openOffersSearch(
                    subscriptionManagementViewPagerItem = pagerItem
                )

                is NavigateToDeepLink -> handleDeepLink(effect.deepLinkParam.orEmpty())
            }
        }
    }

    companion object {

        /**
         * Argument keys written by newInstance; pagerItem reads the view-pager key back.
         */
        private const val SUBSCRIPTION_MANAGEMENT_DISPLAY_FRAGMENT_TITLE_ARGUMENT_KEY =
            "SUBSCRIPTION_MANAGEMENT_DISPLAY_FRAGMENT_TITLE_ARGUMENT_KEY"

        private const val SUBSCRIPTION_MANAGEMENT_VIEW_PAGER_ARGUMENT_KEY =
            "SUBSCRIPTION_MANAGEMENT_VIEW_PAGER_ARGUMENT_KEY"

        /**
         * Builds the fragment with an arguments bundle holding the title flag and the tab; the tab
         * is stored with putSerializable and read back lazily by pagerItem.
         */
        fun newInstance(
            displayTitle: Boolean,
            subscriptionManagementViewPagerItem: SubscriptionManagementViewPagerItem
        ): OffersCategoriesFragment {
            return OffersCategoriesFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(SUBSCRIPTION_MANAGEMENT_DISPLAY_FRAGMENT_TITLE_ARGUMENT_KEY, displayTitle)
                    putSerializable(SUBSCRIPTION_MANAGEMENT_VIEW_PAGER_ARGUMENT_KEY, subscriptionManagementViewPagerItem)
                }
            }
        }
    }
}
