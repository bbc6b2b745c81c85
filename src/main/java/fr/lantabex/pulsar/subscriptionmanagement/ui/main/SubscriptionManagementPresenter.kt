/*
 * Builds the subscription management screen's tabs from feature flags and the stored customer
 * synthesis, keeps the requests counter loaded and tags tab selections for analytics. start() is
 * the entry point: it sets offersUseCase.marketingMarket, then the chain setupTabs, addOffersTabs,
 * addMyRequestsTab and loadMyRequestsCounter fills tabItems, hands it to the view and fetches the
 * counter. The market must be set before addOffersTabs, which reads it to pick the pro-only case.
 * tabItems is the shared state; it is cleared at the start of each setup and filled in order, so
 * offers tabs always come before the requests tab.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.main

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.configuration.subscriptionaccess.SubscriptionAccessFeatures
import fr.lantabex.pulsar.sdk.domain.repository.customer.CustomerDoubleRelation
import fr.lantabex.pulsar.sdk.domain.repository.customer.CustomerMarketingMarket
import fr.lantabex.pulsar.sdk.domain.repository.customer.CustomerSynthesisPreferencesWrapper
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.subscriptionmanagement.configuration.SubscriptionManagementFeatures
import fr.lantabex.pulsar.subscriptionmanagement.configuration.SubscriptionManagementTags
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.useCase.MyRequestsUseCase
import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.usecase.OffersUseCase
import fr.lantabex.pulsar.subscriptionmanagement.ui.main.adapter.SubscriptionManagementViewPagerItem

internal class SubscriptionManagementPresenter(
    scheduler: SchedulerProvider,
    pulsarConfiguration: PulsarConfiguration,
    private val myRequestsUseCase: MyRequestsUseCase,
    private val offersUseCase: OffersUseCase,
    private val tagManager: TagManager,
    private val customerSynthesisPreferencesWrapper: CustomerSynthesisPreferencesWrapper,
    private val fromNotificationsByRequestsDetail: Boolean
) : AbstractPresenter<SubscriptionManagementContract.View>(scheduler),
    SubscriptionManagementContract.Presenter {

    /**
     * The three flags are read once at construction, so a later configuration change does not
     * alter the tabs until a new presenter is built.
     */
    private val offersFeatureEnabled = pulsarConfiguration.isFeatureEnabled(SubscriptionManagementFeatures.OFFERS_FEATURE)
    private val offersProFeatureEnabled = pulsarConfiguration.isFeatureEnabled(SubscriptionManagementFeatures.OFFERS_PRO_FEATURE)
    private val myRequestsFeatureEnabled = pulsarConfiguration.isFeatureEnabled(SubscriptionAccessFeatures.MY_REQUESTS_MAIN)

    /**
     * Only the offers and requests flags are counted; the pro flag is not, so pro offers alone
     * never count as an active tab. Example: offers off and requests on gives 1.
     */
    private val activeTabCount = listOf(
        offersFeatureEnabled,
        myRequestsFeatureEnabled
    ).count { it }

    private val hasActiveTabs get() = activeTabCount > 0

    /**
     * liste des onglets à afficher
     */
    private val tabItems = mutableListOf<SubscriptionManagementViewPagerItem>()

    override fun start() {
        // A missing market code at any step of the chain is passed to fromCode as an empty string.
        val customerMarketingMarket = customerSynthesisPreferencesWrapper.getCustomerSynthesisView()
            ?.subscriberInformations?.marketingMarket?.code
        offersUseCase.marketingMarket =
            CustomerMarketingMarket.fromCode(customerMarketingMarket.orEmpty())

        setupTabs()
    }

    private fun setupTabs() {
        // Clearing first means calling start() again rebuilds the list instead of appending
        // duplicate tabs.
        tabItems.clear()
        // The coming-soon screen is shown only when both counted flags are off and the screen was
        // not opened from a request-detail notification. In the notification case the pager is
        // still set up, with an empty tab list if both flags are off.
        if (!hasActiveTabs && !fromNotificationsByRequestsDetail) {
            view.openComingSoon()
        } else {
            addOffersTabs()
        }
    }

    private fun addMyRequestsTab() {
        if (myRequestsFeatureEnabled) {
            tabItems.add(SubscriptionManagementViewPagerItem.MY_REQUESTS)
        }
        view.apply {
            setupViewPager(tabItems)
            // The tab strip is hidden only for exactly one tab; with zero tabs it stays visible.
            if (tabItems.size == 1) {
                hideTabLayout()
            }
        }

        // The counter is loaded after the pager exists, so the badge it sets has a tab to attach
        // to.
        loadMyRequestsCounter()
    }

    private fun addOffersTabs() {
        if (offersFeatureEnabled) {
            val doubleRelationCode =
                customerSynthesisPreferencesWrapper.getCustomerSynthesisView()
                    ?.subscriberInformations?.doubleRelation?.code
            val doubleRelation = CustomerDoubleRelation.fromCode(doubleRelationCode.orEmpty())
            // With offers on: double relation YES and the pro flag give two tabs, OFFERS_PART then
            // OFFERS_PRO. Double relation NO, a market other than PART and the pro flag give
            // OFFERS_PRO alone. Any other case, such as YES with the pro flag off, gives the
            // single OFFERS tab.
            when {
                doubleRelation == CustomerDoubleRelation.YES && offersProFeatureEnabled -> {
                    tabItems.add(SubscriptionManagementViewPagerItem.OFFERS_PART)
                    tabItems.add(SubscriptionManagementViewPagerItem.OFFERS_PRO)
                }

                doubleRelation == CustomerDoubleRelation.NO && offersUseCase.marketingMarket != CustomerMarketingMarket.PART && offersProFeatureEnabled -> {
                    tabItems.add(SubscriptionManagementViewPagerItem.OFFERS_PRO)
                }

                else -> {
                    tabItems.add(SubscriptionManagementViewPagerItem.OFFERS)
                }
            }

        }
        // Called whether or not offers are enabled, since this step also hands the list to the
        // view.
        addMyRequestsTab()
    }

    /**
     * Refreshes the requests list in the view first, then reloads the counter with the caller's
     * forceLoad.
     */
    override fun reloadMyRequestsAndCounter(forceLoad: Boolean) {
        view.refreshMyRequests()
        loadMyRequestsCounter(forceLoad)
    }

    private fun loadMyRequestsCounter(forceLoad: Boolean = false) {
        if (myRequestsFeatureEnabled) {
            // The use case is reset before every fetch, both on start and on each reload.
            myRequestsUseCase.reset()
            myRequestsUseCase.getMyRequestsItems(forceLoad)
                .handleSubscription({
                    myRequestsUseCase.setProposalsItems(it)
                    view.onRequestsChanged()
                    // The badge is set only for a non-empty result, so an empty list leaves any
                    // earlier badge as it was.
                    if (it.isNotEmpty()) {
                        view.setTabBadge(it.size)
                    }
                }, {
                    // On failure the use case is marked failed and the view notified. A null
                    // error message is tagged as an empty string.
                    myRequestsUseCase.markLoadFailed()
                    view.onRequestsChanged()
                    tagManager.tag(
                        tagKey = "espacesouscrire_application_Pageload_espacesouscrire:rave:erreur",
                        customArguments = *arrayOf(
                            "typeErreur" to it.message.orEmpty()
                        )
                    )
                })
        }
    }

    override fun setMyRequestsTabSelected(isMyRequestsTabSelected: Boolean) {
        // Only records the selection on the use case; no load is started here.
        myRequestsUseCase.forceRefresh = isMyRequestsTabSelected
    }

    override fun onItemSelected(subscriptionManagementViewPagerItem: SubscriptionManagementViewPagerItem) {
        when (subscriptionManagementViewPagerItem) {
            // OFFERS_PART is always tagged with the PART market, whatever the customer's market.
            // Every other tab, including OFFERS_PRO, uses the market set in start(). Both branches
            // send the same tag key with an empty prefix.
            SubscriptionManagementViewPagerItem.OFFERS_PART -> {
                tagManager.tag(
                    tagKey = "espacesouscrire_application_Pageload_ecranhome",
                    customArguments = *arrayOf(
                        "pages.pageName" to this.buildPageName(
                            tabItem = SubscriptionManagementViewPagerItem.OFFERS_PART,
                            customerMarketingMarket = CustomerMarketingMarket.PART
                        ),
                        "pages.pageType" to this.buildPageType(
                            tabItem = SubscriptionManagementViewPagerItem.OFFERS_PART,
                            customerMarketingMarket = CustomerMarketingMarket.PART
                        )
                    ),
                    customPrefix = ""
                )
            }

            else -> {
                tagManager.tag(
                    tagKey = "espacesouscrire_application_Pageload_ecranhome",
                    customArguments = *arrayOf(
                        "pages.pageName" to this.buildPageName(
                            tabItem = subscriptionManagementViewPagerItem,
                            customerMarketingMarket = offersUseCase.marketingMarket
                        ),
                        "pages.pageType" to this.buildPageType(
                            tabItem = subscriptionManagementViewPagerItem,
                            customerMarketingMarket = offersUseCase.marketingMarket
                        )
                    ),
                    customPrefix = ""
                )
            }
        }
    }

    /**
     * The page name uses getTag, while the page type uses resolveDefaultTag for the same tab and
     * market. Example: a tag "x" gives "espace souscrire : home x".
     */
    private fun buildPageName(
        tabItem: SubscriptionManagementViewPagerItem,
        customerMarketingMarket: CustomerMarketingMarket
    ): String {
        val tabName = SubscriptionManagementTags.getTag(tabItem, customerMarketingMarket)
        return "espace souscrire : home " + tabName
    }

    private fun buildPageType(
        tabItem: SubscriptionManagementViewPagerItem,
        customerMarketingMarket: CustomerMarketingMarket
    ): String {
        val tabName = SubscriptionManagementTags.resolveDefaultTag(tabItem, customerMarketingMarket)
        return "espace souscrire : " + tabName
    }
}
