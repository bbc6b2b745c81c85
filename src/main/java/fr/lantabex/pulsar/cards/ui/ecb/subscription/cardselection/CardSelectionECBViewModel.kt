/*
 * Drives a screen that lists cards, either to attach a card to an e-card contract or to cancel
 * one, chosen once by unsubscriptionMode. State starts at Loading; load fetches card eligibilities
 * or the user's contracts, turns them into rows and publishes Success or Failure. Clicks become
 * one-shot effects for the screen, and a confirmed cancellation deletes the matching contract. The
 * contracts field links load and onUnsubscribeConfirmed, so a cancellation only works after load
 * has filled it in cancellation mode. Analytics tags are sent at each step.
 */
package fr.lantabex.pulsar.cards.ui.ecb.subscription.cardselection

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.domain.model.card.ECardEligibilityItemEntity
import fr.lantabex.pulsar.cards.domain.model.ecard.ECardContract
import fr.lantabex.pulsar.cards.domain.repository.ecard.ECardRepository
import fr.lantabex.pulsar.cards.domain.usecase.CardDataProvider
import fr.lantabex.pulsar.cards.domain.usecase.card.CardManageUseCase
import fr.lantabex.pulsar.cards.ui.ecb.subscription.cardselection.CardSelectionECBEffect.OnOwnedSelected
import fr.lantabex.pulsar.cards.ui.ecb.subscription.cardselection.CardSelectionECBEffect.OnThirdPartySelected
import fr.lantabex.pulsar.cards.ui.ecb.subscription.cardselection.CardSelectionECBEffect.OnUnsubscribeSelected
import fr.lantabex.pulsar.cards.ui.ecb.subscription.cardselection.CardSelectionECBEffect.OnUnsubscribeSuccess
import fr.lantabex.pulsar.cards.ui.ecb.subscription.cardselection.CardSelectionECBState.Failure
import fr.lantabex.pulsar.cards.ui.ecb.subscription.cardselection.CardSelectionECBState.Loading
import fr.lantabex.pulsar.cards.ui.ecb.subscription.cardselection.CardSelectionECBState.Success
import fr.lantabex.pulsar.cards.ui.ecb.subscription.cardselection.CardSelectionECBState.UnsubscribeFailure
import fr.lantabex.pulsar.cards.ui.ecb.subscription.cardselection.adapter.ECardSelectionRow
import fr.lantabex.pulsar.cards.ui.ecb.subscription.cardselection.adapter.ECardSelectionRow.ECardAmountInformation
import fr.lantabex.pulsar.cards.ui.ecb.subscription.cardselection.adapter.ECardSelectionRow.SelectionInfo
import fr.lantabex.pulsar.cards.ui.model.card.CardHolderMenuItem
import fr.lantabex.pulsar.cards.ui.model.card.CardUiModel
import fr.lantabex.pulsar.cards.ui.model.card.toCardUi
import fr.lantabex.pulsar.comm.bapi.error.BAPIException
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.domain.model.amount.isZero
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import kotlinx.coroutines.rx3.await

/**
 * unsubscriptionMode is fixed for the whole life of the instance. It picks the data source, the
 * row shape, the texts and the effect sent on click.
 */
internal class CardSelectionECBViewModel(
    dispatcherProvider: DispatcherProvider,
    private val useCase: CardManageUseCase,
    private val cardDataProvider: CardDataProvider,
    private val ecbRepository: ECardRepository,
    private val tagManager: TagManager,
    private val unsubscriptionMode: Boolean
) : BaseViewModel(
    dispatcherProvider,
    Loading
) {

    /**
     * Filled only by buildModels in cancellation mode. It stays empty in subscription mode or
     * before load succeeds.
     */
    private var contracts = emptyList<ECardContract>()

    /**
     * Any exception from fetching or building rows ends in the generic Failure state after the
     * unavailable-service tag. An empty row list also ends in Failure, through createState.
     */
    fun load() = launchAction(
        block = {
            val models = buildModels()
            setState(createState(models))
        },
        onError = {
            tagManager.tag(
                "moyensdepaiement_application_Pageload_" +
                        "moyensdepaiement_cartesbancaires_ecarte_" +
                        "serviceindisponible"
            )
            setState(createFailure())
        }
    )

    // region user callbacks
    fun onSelectionClicked(card: CardUiModel) = action(
        block = {
            if (!unsubscriptionMode) {
                // Only reached in subscription mode. A holder whose type code matches THIRD_PARTY
                // gets an effect carrying extra texts. Every other holder goes straight to the
                // owned-card path with just the card id.
                if (card.holder.userTypeCode == CardHolderMenuItem.THIRD_PARTY.code) {
                    tagManager.tag(
                        "moyensdepaiement_application_Pageload_" +
                                "moyensdepaiement_cartesbancaires_ecarte_" +
                                "souscrirepouruntiers"
                    )
                    sendEffect(
                        OnThirdPartySelected(
                            selectedCardId = card.id,
                            title = R.string.d6.fromResources(),
                            description = R.string.c6.fromResources(),
                            actionText = R.string.H4.fromResources()
                        )
                    )
                } else {
                    sendEffect(OnOwnedSelected(card.id))
                }
            } else {
                // In cancellation mode the holder type is ignored. Every card click asks for
                // confirmation, and only onUnsubscribeConfirmed performs the deletion.
                tagManager.tag(
                    "moyensdepaiement_application_Pageload_" +
                            "moyensdepaiement_cartesbancaires_ecarte_" +
                            "resiliation_voulezvousresilier"
                )
                sendEffect(
                    OnUnsubscribeSelected(card.id)
                )
            }
        }
    )

    /**
     * Looks up the contract by card id in the contracts loaded earlier. If none matches, for
     * example when load has not run, the block returns without deleting, tagging, sending an
     * effect or changing state.
     */
    fun onUnsubscribeConfirmed(selectedCardId: String) = launchAction(
        block = {
            val contract = contracts.find { it.cardId == selectedCardId }
                ?: return@launchAction
            ecbRepository.deleteContract(contract.id)
                .await()
            tagManager.tag(
                "moyensdepaiement_application_Pageload_" +
                        "moyensdepaiement_cartesbancaires_ecarte_" +
                        "resiliation_confirmationresiliation"
            )
            val effect = OnUnsubscribeSuccess(
                MessageOptions(
                    screenTitle = R.string.q6.fromResources(),
                    title = R.string.p6.fromResources(),
                    message = R.string.r6.fromResources(),
                    illustration = R.drawable.v
                )
            )
            sendEffect(effect)
        },
        onError = {
            tagManager.tag(
                "moyensdepaiement_application_Pageload_" +
                        "moyensdepaiement_cartesbancaires_ecarte_" +
                        "serviceindisponible"
            )
            val state = when (it) {
                is BAPIException -> {
                    // Only the first error's code is checked. "convention" gives
                    // UnsubscribeFailure with that error's message, or an empty string when the
                    // message is null. Any other code, no errors, or a non-BAPI exception gives
                    // the generic Failure. The unavailable-service tag above is sent in every
                    // case.
                    when (it.errors?.firstOrNull()?.code) {
                        "convention" -> {
                            UnsubscribeFailure(it.errors?.firstOrNull()?.message.orEmpty())
                        }
                        else -> createFailure()
                    }
                }
                else -> createFailure()
            }
            setState(state)
        }
    )
    // endregion

    // region private
    private suspend fun buildModels(): List<ECardSelectionRow> {
        // Each branch awaits its fetch before tagging, so the page tag is only sent when the fetch
        // succeeds.
        return if (unsubscriptionMode) {

            // Stores the full contract list, before any filtering, so a confirmation can find any
            // contract by card id.
            contracts = ecbRepository.getContractByUserId().await()
            tagManager.tag(
                "moyensdepaiement_application_Pageload_" +
                        "moyensdepaiement_cartesbancaires_ecarte_" +
                        "resiliation_cartearesilier"
            )
            buildUnsubscriptionRows(contracts)
        } else {
            // The eligibility entries go through buildEligibleCardRows. Only the entries that are
            // eligible and have a price produce rows.
            val items = useCase.loadUserCards().await()
            tagManager.tag(
                "moyensdepaiement_application_Pageload_" +
                        "moyensdepaiement_cartesbancaires_ecarte_" +
                        "souscrire_cartearattacher"
            )
            buildEligibleCardRows(items)
        }
    }

    private fun createState(models: List<ECardSelectionRow>): CardSelectionECBState {
        return if (models.isNotEmpty()) {
            // For example, a single row gives isOnlyOneChoice true, which picks the single-choice
            // info message. Two or more rows give false.
            val isOnlyOneChoice = models.size == 1
            Success(
                createSelectionInfo(isOnlyOneChoice),
                isOnlyOneChoice,
                models
            )
        } else {
            // The no-eligible-card tag is sent only in subscription mode. In both modes an empty
            // list becomes the same generic Failure.
            if (!unsubscriptionMode) tagManager.tag(
                "moyensdepaiement_application_Pageload_" +
                        "moyensdepaiement_cartesbancaires_ecarte_" +
                        "souscrire_aucunecarteeligible"
            )
            createFailure()
        }
    }

    /**
     * screenTitle, title and infoTitle depend only on the mode. Within a mode, only infoMessage
     * changes between one choice and several.
     */
    private fun createSelectionInfo(isOnlyOneChoice: Boolean): SelectionInfo {
        return if (unsubscriptionMode) {
            if (isOnlyOneChoice) {
                SelectionInfo(
                    screenTitle = R.string.p6.fromResources(),
                    title = R.string.Z5.fromResources(),
                    infoTitle = R.string.Y5.fromResources(),
                    infoMessage = R.string.k6.fromResources(),
                    isUnsubscribe = true
                )
            } else {
                SelectionInfo(
                    screenTitle = R.string.p6.fromResources(),
                    title = R.string.Z5.fromResources(),
                    infoTitle = R.string.Y5.fromResources(),
                    infoMessage = R.string.i6.fromResources(),
                    isUnsubscribe = true
                )
            }
        } else {
            if (isOnlyOneChoice) {
                SelectionInfo(
                    screenTitle = R.string.e6.fromResources(),
                    title = R.string.l5.fromResources(),
                    infoTitle = R.string.X5.fromResources(),
                    infoMessage = R.string.l6.fromResources(),
                    isUnsubscribe = false
                )
            } else {
                SelectionInfo(
                    screenTitle = R.string.e6.fromResources(),
                    title = R.string.l5.fromResources(),
                    infoTitle = R.string.X5.fromResources(),
                    infoMessage = R.string.j6.fromResources(),
                    isUnsubscribe = false
                )
            }
        }
    }

    private fun buildEligibleCardRows(eCardEligibilityEntities: List<ECardEligibilityItemEntity>): List<ECardSelectionRow> {
        // Keeps entries that are eligible and have a non-null price amount. Each becomes a
        // (cardId, Amount) pair, and its currency may still be null. A card id repeated in the
        // entries yields two pairs.
        val amounts = eCardEligibilityEntities
            .filter { it.cardEligibilityIndicator && it.eCardContractPrice?.amount != null }
            .map { it.cardId to Amount(it.eCardContractPrice?.amount, it.eCardContractPrice?.currency) }
        // Keeps only the provider's cards that have at least one priced pair, then converts each
        // to its UI model.
        val cards = cardDataProvider.getCardsFilteringECard()
            .filter { card -> amounts.any { pair -> pair.first == card.cardId } }
            .map { c -> c.toCardUi() }
        // This is true only when every price is zero, and it then sets hideIfFree on every row.
        // With prices 0 and 5 it is false, so the zero-priced row is marked free but not hidden.
        val isFreeOffer = amounts.all { it.second.isZero() }
        // Each row takes the amount whose card id matches its card. Rows are built only when the
        // filtered cards and the priced eligibility entries match in count. Any mismatch yields
        // no rows, and createState then turns that into Failure.
        return if (cards.size == amounts.size) {
            cards.map { cardUi ->
                val amount = amounts.first { it.first == cardUi.id }.second
                ECardAmountInformation(
                    amount,
                    isFree = amount.isZero(),
                    card = cardUi,
                    hideIfFree = isFreeOffer
                )
            }
        } else {
            emptyList()
        }
    }

    /**
     * Keeps contracts whose terminationIndicator is set. A contract whose card id is unknown to
     * cardDataProvider is dropped without error.
     */
    private fun buildUnsubscriptionRows(contracts: List<ECardContract>) = contracts
        .filter { it.terminationIndicator }
        .mapNotNull { contract -> cardDataProvider.getCardById(contract.cardId)?.toCardUi() }
        .map {
            // Cancellation rows carry no price, so a default Amount is used. Each row is flagged
            // both free and hide-if-free.
            ECardAmountInformation(
                amount = Amount(),
                isFree = true,
                card = it,
                hideIfFree = true
            )
        }

    /**
     * Shared by load errors, empty row lists and non-"convention" cancellation errors. Each call
     * builds a new Failure with the same message, illustration and action text.
     */
    private fun createFailure() = Failure(
        MessageOptions(
            message = R.string.x6.fromResources(),
            illustration = R.drawable.s
        ),
        R.string.F4.fromResources()
    )
    // endregion

    companion object
}
