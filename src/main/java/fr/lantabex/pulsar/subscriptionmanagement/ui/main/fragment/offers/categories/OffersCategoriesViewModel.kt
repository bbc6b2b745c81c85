/*
 * Builds the offers-categories screen state, starting in a loading state. start fetches native-ad
 * promos, hands them to the promo use case, then loads offers and assembles one ordered entry
 * list: search, optional promo banner, title with category cards, optional legal footer. The
 * banner and footer share one feature flag and both read the first promo's legalFooter.first; when
 * that clause is present the banner ends with a superscript "1" that matches the footer's leading
 * "1". The click and load callbacks record a selection or the category list, then emit navigation
 * effects.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.main.fragment.offers.categories

import fr.lantabex.pulsar.promo.domain.model.PromoNativeAdSubFeature
import fr.lantabex.pulsar.promo.domain.usecase.PromoFeature
import fr.lantabex.pulsar.promo.domain.usecase.PromoUseCase
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.SpannableText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.configuration.SubscriptionManagementFeatures
import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.categories.OffersCategoryEntity
import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.categories.OffersEntity
import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.usecase.OffersUseCase
import fr.lantabex.pulsar.subscriptionmanagement.ui.main.adapter.SubscriptionManagementViewPagerItem
import fr.lantabex.pulsar.subscriptionmanagement.ui.offers.adapter.OffersCategoryEntry
import fr.lantabex.pulsar.ui.utils.applySuperscript
import kotlinx.coroutines.rx3.await

internal class OffersCategoriesViewModel(
    dispatcherProvider: DispatcherProvider,
    private val offersUseCase: OffersUseCase,
    private val viewPagerItem: SubscriptionManagementViewPagerItem,
    private val promoUseCase: PromoUseCase,
    private val configuration: PulsarConfiguration
) : BaseViewModel(dispatcherProvider, OffersState.OffersLoading) {

    /**
     * Null until onCategoriesLoaded runs; start does not assign it and only puts offers.categories
     * into the state.
     */
    var categories: List<OffersCategoryEntity>? = null
        private set


    fun navigateToOffersSearchActivity() {
        action {
            sendEffect(NavigateToOffersSearchActivity)
        }
    }

    /**
     * The categories are assigned before the effect is queued, so the field is already set when
     * the effect is sent.
     */
    fun onCategoriesLoaded(categories: List<OffersCategoryEntity>, paramInDeepLink: String) {
        this.categories = categories
        action {
            sendEffect(NavigateToDeepLink(paramInDeepLink))
        }
    }

    /**
     * The selected category is kept on the shared use case, and the effect carries only the
     * deep-link parameter, which defaults to null.
     */
    fun onCategoryClicked(category: OffersCategoryEntity, deepLinkParam: String? = null) {
        offersUseCase.selectedCategory = category
        action {
            sendEffect(NavigateToCategory(deepLinkParam))
        }
    }

    /**
     * Uses the same native-ad subfeature that start fetches with.
     */
    fun onPromoClicked(clickedPromo: Promo.NativeAd) {
        promoUseCase.updatePromo(PromoFeature.NativeAd(PromoNativeAdSubFeature.SUBSCRIPTION_MANAGEMENT), clickedPromo)
    }

    fun start() {
        launchAction({
            // Promos are awaited first; any non-NativeAd items are dropped, and the filtered list
            // goes to storePromos before the offers load starts.
            val promos = promoUseCase
                .fetchNativeAdPromos(PromoFeature.NativeAd(PromoNativeAdSubFeature.SUBSCRIPTION_MANAGEMENT))
                .await()
                .filterIsInstance<Promo.NativeAd>()
                .also(this::storePromos)
            // Runs only after the promo fetch has completed, so the two requests are sequential.
            val offers = offersUseCase.loadOffers(viewPagerItem).await()
            // With the flag on, a promo that has a clause and two categories gives six entries:
            // Search, Promotional, Title, Card, Card, FooterMessage.
            setState(
                OffersState.ShowOffers(
                    entries = listOf(OffersCategoryEntry.Search) +
                            getPromo(promos) +
                            buildCategoryEntries(offers) +
                            getLegalFooter(promos),
                    categories = offers.categories
                )
            )
        }) {
            // The trailing block replaces the state with an error state holding a single Error
            // entry.
            setState(OffersState.DisplayError(entries = listOf(OffersCategoryEntry.Error())))
        }
    }

    private fun buildCategoryEntries(offersEntity: OffersEntity): List<OffersCategoryEntry> {
        // One Card per category, in list order; an empty category list yields the title alone.
        return listOf(OffersCategoryEntry.Title(fromResources(R.string.k1))) +
                offersEntity.categories.map(OffersCategoryEntry::Card)
    }

    private fun getPromo(promoList: List<Promo.NativeAd>): List<OffersCategoryEntry> {
        // With the flag off, no banner is built whatever promos were fetched.
        if (!configuration.isFeatureEnabled(SubscriptionManagementFeatures.OFFERS_SUBSCRIPTION_AUTO_PROMO)) {
            return emptyList()
        }
        // Only the first promo is shown; any others are ignored.
        val promo = promoList.firstOrNull() ?: return emptyList()
        val clause = promo.legalFooter.first
        val message: StringFactory = if (clause.isNullOrEmpty()) {
            fromText(promo.message)
        } else {
            // For message "Save", the text becomes "Save 1", start = 4 + 1 = 5 and end = 6, so
            // only the "1" is superscripted.
            val messageWithExponent = "${promo.message} 1"
            val start = promo.message.length.orZero().inc()
            val end = messageWithExponent.length
            SpannableText(fromText(messageWithExponent)) { applySuperscript(start, end) }
        }
        return listOf(OffersCategoryEntry.Promotional(nativeAd = promo, labelFactory = message))
    }

    private fun getLegalFooter(promoList: List<Promo.NativeAd>): List<OffersCategoryEntry> {
        if (!configuration.isFeatureEnabled(SubscriptionManagementFeatures.OFFERS_SUBSCRIPTION_AUTO_PROMO)) {
            return emptyList()
        }
        // Reads the same first promo as getPromo; a null or empty clause gives no footer, just as
        // it gives a plain banner message.
        val clause = promoList.firstOrNull()?.legalFooter?.first
        if (clause.isNullOrEmpty()) {
            return emptyList()
        }
        // The range 0 to 1 superscripts the leading "1", pairing the footer with the banner's
        // marker.
        val displayedMessage = "1 $clause"
        return listOf(OffersCategoryEntry.FooterMessage(SpannableText(fromText(displayedMessage))
        { applySuperscript(0, 1) }))
    }

    /**
     * Called through also in start, with the NativeAd-only list.
     */
    private fun storePromos(nativeAdPromoList: List<Promo.NativeAd>) {
        promoUseCase.handlePromos(nativeAdPromoList)
    }
}
