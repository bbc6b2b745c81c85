/*
 * Reads the current card from CardDataProvider, works out the used part of its limit and publishes
 * a state for the screen. It records an analytics tag for the page view, for the info tap and for
 * the unavailable case. start() should run once the screen observes. onAmountDetailClick() only
 * tags and sends an effect, without touching state.
 */
package fr.lantabex.pulsar.cards.ui.ecb.amountdetail

import fr.lantabex.pulsar.cards.domain.model.card.CardEntity
import fr.lantabex.pulsar.cards.domain.usecase.CardDataProvider
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.domain.model.getOngoingColors
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager

internal class ECBAmountDetailViewModel(
    dispatcherProvider: DispatcherProvider,
    private val cardDataProvider: CardDataProvider,
    private val tagManager: TagManager
) : BaseViewModel(dispatcherProvider, Empty) {

    fun onAmountDetailClick() {
        tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_ecarte_visualisationplafondsinfossupplementaires")
        action {
            sendEffect(ECBAmountDetailEffect.OnAmountDetailClicked)
        }
    }

    fun start() {
        tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_ecarte_visualisationplafonds")
        action {
            val card: CardEntity = cardDataProvider.currentCard

            val available = card.eCardAvailableAmount
            val limit = card.eCardLimitAmount

            // Both values are needed to compute the ongoing amount and the ratio. If either is
            // missing, the error state is shown instead.
            if (available != null && limit != null) {
                val availableAmount = Amount(available)
                val limitAmount = Amount(limit)
                // Part of the limit that is no longer available
                val onGoingAmount = Amount(limit - available)
                // Used share of the limit: with limit 1000 and available 250, ongoing is 750 and
                // percentage is 0.75, which getOngoingColors maps to the color pair.
                val percentage: Double = onGoingAmount.amount / limitAmount.amount
                setState(
                    ECBAmountDetailState.Content(
                        availableAmount = availableAmount,
                        limitAmount = limitAmount,
                        onGoingAmount = onGoingAmount,
                        colors = getOngoingColors(percentage)
                    )
                )
            } else {
                // This tag marks the unavailable case, separate from the page-view tag already
                // sent at the start of start().
                tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_ecarte_serviceindisponible")
                setState(ECBAmountDetailState.AmountError)
            }
        }
    }
}
