/*
 * Loads the cards eligible for an e-card and lets the user pick one, reporting progress as
 * CardSelectionECBState values that start at Loading. loadCards keeps the eligibility entries that
 * are eligible and priced, matches them to the user's cards by id, pairs each with its price, and
 * emits OnSuccess or OnFailure depending on how many cards remain. onSelectionClicked then turns
 * the chosen card into a state based on its holder's user type.
 */
package fr.lantabex.pulsar.cards.ui.manage.ecb.cardselection

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.domain.usecase.card.CardManageUseCase
import fr.lantabex.pulsar.cards.ui.manage.ecb.cardselection.adapter.ECardAmountInformation
import fr.lantabex.pulsar.cards.ui.model.card.Card
import fr.lantabex.pulsar.cards.ui.model.card.CardHolderMenuItem
import fr.lantabex.pulsar.cards.ui.model.card.toCardUi
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.CurrencySymbol
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.asStringFactory
import kotlinx.coroutines.rx3.await

class CardSelectionECBViewModel(
    dispatcherProvider: DispatcherProvider,
    private val useCase: CardManageUseCase,
) : BaseViewModel(dispatcherProvider, CardSelectionECBState.Loading) {

    fun loadCards() {
        launchActionCatching({
            // The eligibility result is awaited inside the coroutine, so an error from the use
            // case goes to the failure handler.
            val eligibility = useCase
                .eCardEligibility()
                .await()
                .filter { eligibility ->
                    // We filter for eligible cards which have a contract price
                    eligibility.isEligible && eligibility.contractPrice != null
                }
            // There is always a contract price when we got an eligible card
            val shouldNotDisplayCard = eligibility.any { it.contractPrice == null }

            val cardListId = eligibility.map { it.cardId }

            // Prices are built in eligibility order, one per kept entry, so they line up by index
            // with cardListId.
            val cardsAmountList = eligibility.map {
                Amount(
                    amount = it.contractPrice?.amount.orZero(),
                    currency = it.contractPrice?.currency ?: CurrencySymbol.EUROS.symbol,
                )
            }

            // Only cards whose id is in the eligible list are kept. If their count differs from
            // the price count, the result is an empty list, which leads to OnFailure. For example,
            // two eligible ids but only one matching card gives an empty list.
            val cardInformationList = useCase
                .getCards()
                .filter { card -> cardListId.contains(card.id) }
                .map { card -> card.toCardUi() }
                .let { cards ->
                    if (cards.size == cardsAmountList.size && !shouldNotDisplayCard) {
                        // Each card takes the price at its own position in the filtered list. For
                        // example, eligibility [A: 0.0, B: 12.0] with cards [A, B] makes A free
                        // and B cost 12.0.
                        cards.map { card ->
                            val amount: Amount = cardsAmountList[cards.indexOf(card)]
                            ECardAmountInformation(
                                amount = amount,
                                isFree = amount.amount == 0.0,
                                card = card)
                        }
                    } else {
                        listOf()
                    }
                }

            // One card shows the action with the single title, two or more hide it with the
            // multiple title, and zero cards is treated as a failure.
            emitState(
                if (cardInformationList.size == 1) {
                    CardSelectionECBState.OnSuccess(
                        eligibleCards = cardInformationList,
                        shouldDisplayAction = true,
                        title = R.string.eCardManageCardSelectionSingleTitle.asStringFactory
                    )
                } else if (cardInformationList.size >= 2) {
                    CardSelectionECBState.OnSuccess(
                        eligibleCards = cardInformationList,
                        shouldDisplayAction = false,
                        title = R.string.eCardManageCardSelectionMultipleTitle.asStringFactory
                    )
                } else {
                    CardSelectionECBState.OnFailure
                }
            )
        }, {
            // Any exception thrown while loading ends in the failure state rather than staying on
            // Loading.
            emitState(CardSelectionECBState.OnFailure)
        })
    }

    fun onSelectionClicked(card: Card) {
        launchAction {
            // A third-party holder gets an alert state with an OK action, and any other holder
            // goes straight to owned selection.
            if (card.holder.userTypeCode == CardHolderMenuItem.THIRD_PARTY.code) {
                emitState(
                    CardSelectionECBState.OnThirdPartySelected(
                        selectedCardId = card.id,
                        title = R.string.eCardManageCardSelectionThirdPartyDialogTitle.asStringFactory,
                        description = R.string.eCardManageCardSelectionThirdPartyDialogDescription.asStringFactory,
                        actionText = R.string.common_ok.asStringFactory
                    )
                )
            } else {
                emitState(CardSelectionECBState.OnOwnedSelected(selectedCardId = card.id))
            }
        }
    }
}
