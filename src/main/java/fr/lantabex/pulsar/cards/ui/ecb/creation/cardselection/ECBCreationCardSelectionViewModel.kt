/*
 * Loads the user's e-card contracts, keeps those flagged for e-card initiation, pairs each with a
 * matching active or locked card and publishes the outcome as view state. The view model starts in
 * Loading, and loadCards tags the page view before running its work through launchAction. The
 * first lambda ends in either a card list or NoCardError. The second lambda tags the
 * unavailable-service page and sets CardsLoadingFailure.
 */
package fr.lantabex.pulsar.cards.ui.ecb.creation.cardselection

import fr.lantabex.pulsar.cards.domain.repository.ecard.ECardRepository
import fr.lantabex.pulsar.cards.domain.usecase.CardDataProvider
import fr.lantabex.pulsar.cards.ui.ecb.creation.cardselection.model.EDBCreationCardSelectionCard
import fr.lantabex.pulsar.cards.ui.ecb.creation.cardselection.model.EDBCreationCardSelectionDescription
import fr.lantabex.pulsar.cards.ui.model.card.toCardUi
import fr.lantabex.pulsar.comm.errors.HTMLErrorPageException
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import kotlinx.coroutines.rx3.await

/**
 * View model for the ECB creation card selection.
 *
 * @property eCardRepository the [ECardRepository]
 * @property cardDataProvider the [CardDataProvider]
 * @property tagManager the [TagManager]
 */
internal class ECBCreationCardSelectionViewModel(
    dispatcherProvider: DispatcherProvider,
    private val eCardRepository: ECardRepository,
    private val cardDataProvider: CardDataProvider,
    private val tagManager: TagManager,
) : BaseViewModel(
    dispatcherProvider,
    ECBCreationCardSelectionState.Loading,
) {

    /**
     * Load cards that are eligible to e-card creation.
     * Redirect to the failure state if the loading fails.
     */
    fun loadCards() {
        // The page-view tag is sent on every call, before any data is fetched.
        tagManager.tag(
            "moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_ecarte_creationecarte_choixcarte"
        )

        launchAction({
            // await suspends the coroutine until the Rx source yields the contracts. Only
            // contracts whose initiateECardIndicator is true stay in the list.
            val contracts = eCardRepository.getContractByUserId().await().filter {
                it.initiateECardIndicator
            }

            // This checks eligible contracts, not matched cards. For example, two eligible
            // contracts with no matching card still lead to ShowCardList, holding only the
            // description row.
            if (contracts.isNotEmpty()) {
                // Fetched only when at least one contract is eligible, so an empty contract list
                // skips this call.
                val cards = cardDataProvider.getActiveOrLockedCards()
                // One row per eligible contract, in contract order. Contracts whose cardId matches
                // no usable card are skipped.
                val cardsSelection = contracts.mapNotNull { ecardContract ->
                    val card = cards.firstOrNull { it.cardId == ecardContract.cardId }
                        ?: return@mapNotNull null

                    // isSigned comes from the contract, not the card, and later goes back to the
                    // click callback.
                    EDBCreationCardSelectionCard(
                        card = card.toCardUi(),
                        isSigned = ecardContract.contractSignedIndicator,
                    )
                }

                // The description item always comes first, so the list holds the matched rows plus
                // one. For example, three contracts with two matching cards give three items.
                setState(
                    state = ECBCreationCardSelectionState.ShowCardList(
                        listOf(EDBCreationCardSelectionDescription) + cardsSelection
                    )
                )
            } else {
                setState(ECBCreationCardSelectionState.NoCardError)
            }
        }, {
            tagManager.tag(
                "moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_ecarte_serviceindisponible"
            )

            // The state always carries a new HTMLErrorPageException, whatever error caused the
            // failure.
            setState(ECBCreationCardSelectionState.CardsLoadingFailure(HTMLErrorPageException()))
        })
    }
}
