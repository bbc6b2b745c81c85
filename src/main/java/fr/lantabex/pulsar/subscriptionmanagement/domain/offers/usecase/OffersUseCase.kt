/*
 * Chooses which customer marketing market the offers screens query and passes it to the
 * repository. Callers set marketingMarket and, for category detail, selectedCategory. Each load
 * method then maps the market through resolveMarket for the current tab and returns the result of
 * a single repository call.
 */
package fr.lantabex.pulsar.subscriptionmanagement.domain.offers.usecase

import fr.lantabex.pulsar.sdk.domain.repository.customer.CustomerMarketingMarket
import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.categories.OffersCategoryEntity
import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.repository.OffersRepository
import fr.lantabex.pulsar.subscriptionmanagement.ui.main.adapter.SubscriptionManagementViewPagerItem

internal class OffersUseCase(
    private val offersRepository: OffersRepository,
) {

    /**
     * Must hold a category with a non-null title before loadOffersInCategory is called, or that
     * call throws.
     */
    var selectedCategory: OffersCategoryEntity? = null

    /**
     * Shared by all three load methods and starts as PART until a caller changes it.
     */
    var marketingMarket: CustomerMarketingMarket = CustomerMarketingMarket.PART

    /**
     * PART tab always uses PART, PRO tab keeps a non-PART market or falls back to PRO.
     */
    private fun resolveMarket(
        market: CustomerMarketingMarket?,
        subscriptionManagementViewPagerItem: SubscriptionManagementViewPagerItem
    ): CustomerMarketingMarket {
        var newMarket = market
        when (subscriptionManagementViewPagerItem) {
            SubscriptionManagementViewPagerItem.OFFERS_PART -> newMarket = CustomerMarketingMarket.PART
            SubscriptionManagementViewPagerItem.OFFERS_PRO -> {
                // Example: PART on the PRO tab is cleared here, then becomes PRO on the next line,
                // while any other market is kept.
                if (newMarket == CustomerMarketingMarket.PART) newMarket = null
                if (newMarket == null) newMarket = CustomerMarketingMarket.PRO
            }
            else -> {}
        }
        // Other tabs return the input unchanged, and the callers here always pass the non-null
        // marketingMarket.
        return newMarket!!
    }

    fun loadOffers(subscriptionManagementViewPagerItem: SubscriptionManagementViewPagerItem) =
        offersRepository.getOffersCategories(
            resolveMarket(
                market = marketingMarket,
                subscriptionManagementViewPagerItem = subscriptionManagementViewPagerItem
            )
        )

    fun loadOffersInCategory(
        subscriptionManagementViewPagerItem: SubscriptionManagementViewPagerItem
    ) = checkNotNull(selectedCategory?.title) { "A category must be selected" }.let {
        offersRepository.getOffersDetailCategory(
            it,
            resolveMarket(
                market = marketingMarket,
                subscriptionManagementViewPagerItem = subscriptionManagementViewPagerItem
            )
        )
    }

    fun loadCategories(subscriptionManagementViewPagerItem: SubscriptionManagementViewPagerItem) =
        offersRepository.getOffersWithCards(
            resolveMarket(
                market = marketingMarket,
                subscriptionManagementViewPagerItem = subscriptionManagementViewPagerItem
            )
        )
}
