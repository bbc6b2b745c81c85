/*
 * Builds the card-management list screen state: bank cards grouped as owned then third-party,
 * followed by an optional virtual-card (e-card) section whose content depends on how e-card
 * loading ends. refresh is the entry point: the first call builds the list from provider data, and
 * later calls reload cards first, then either rebuild the full list or rerun the current search. A
 * search flag, a first-load flag and an e-card flag are shared mutable fields read across calls.
 * The security-status check decides whether e-card creation can start, and contract count then
 * picks which creation effect to emit.
 */
package fr.lantabex.pulsar.cards.ui.manage.list

import android.content.Context
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.configuration.CardFeatures
import fr.lantabex.pulsar.cards.domain.model.card.CardEntity
import fr.lantabex.pulsar.cards.domain.usecase.CardDataProvider
import fr.lantabex.pulsar.cards.domain.usecase.card.CardManageUseCase
import fr.lantabex.pulsar.cards.domain.usecase.card.ECBErrorException
import fr.lantabex.pulsar.cards.domain.usecase.card.NoECBContractException
import fr.lantabex.pulsar.cards.domain.usecase.card.NoECBException
import fr.lantabex.pulsar.cards.ui.manage.list.adapter.CardManageListModel
import fr.lantabex.pulsar.cards.ui.model.card.CardHolderMenuItem
import fr.lantabex.pulsar.cards.ui.model.card.CardStatus
import fr.lantabex.pulsar.cards.ui.model.card.CardUiModel
import fr.lantabex.pulsar.cards.ui.model.card.toCardUi
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassRepository
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.OsDeprecationManager
import fr.lantabex.pulsar.sdk.domain.model.card.CardFormType
import fr.lantabex.pulsar.sdk.domain.model.card.CardStatusCode
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.ui.mvi.GenericError
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.date.parseDateOrNull
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveCharSequence
import fr.lantabex.pulsar.sdk.utils.url.CardVisualHelper
import java.time.LocalDate
import kotlinx.coroutines.rx3.await

/**
 * Exposes list states (Loading, RefreshOrLoad, WithCards, WithCardsOnSearch, SearchWithoutCard,
 * security errors, GenericError) and one-shot navigation effects; starts in the Empty state.
 */
internal class CardManageListViewModel(
    dispatcherProvider: DispatcherProvider,
    private val useCase: CardManageUseCase,
    private val securPassRepository: SecurPassRepository,
    private val configuration: PulsarConfiguration,
    private val cardDataProvider: CardDataProvider,
    private val dateManager: DateManager,
    private val cardVisualHelper: CardVisualHelper,
    private val osDeprecation: OsDeprecationManager,
    private val tagManager: TagManager
) : BaseViewModel(
    dispatcherProvider,
    Empty
) {
    /**
     * True until the first refresh; that first refresh skips useCase.loadCards and builds straight
     * from the provider.
     */
    private var refreshPending = true
    /**
     * Set by the latest search filter or refresh query; onSearchClicked reads it to choose between
     * the empty-search and filled-search effects.
     */
    private var searchQueryEmpty = true
    /**
     * Forwarded unchanged into every WithCards and WithCardsOnSearch state, including search
     * results, so search states reuse the value left by the last buildModels run.
     */
    private var ecbMissing = false

    /**
     * Both lists are locals captured by the block and by onError, so the error branches reuse
     * whatever bank-card entries were built before the failure.
     */
    private fun buildModels() {
        var cardManageListModelList = listOf<CardManageListModel>()
        val isCardEnabled = configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_ECB)
        val eCardsManageListModelList = mutableListOf<CardManageListModel>()

        launchAction(
            block = {

                cardDataProvider.getCardsFilteringECard(withECard = false).map(CardEntity::toCardUi)
                    .takeIf(List<CardUiModel>::isNotEmpty)?.let { cards ->
                        cardManageListModelList = cards.filterCardsByHolder(CardHolderMenuItem.OWNED) +
                                cards.filterCardsByHolder(CardHolderMenuItem.THIRD_PARTY)
                    } ?: run {
                    // An empty bank-card list ends the build here with a generic error, even when
                    // e-cards might exist.
                    setState(GenericError(Throwable("empty card list")))
                    return@launchAction
                }
                if (isCardEnabled) {
                    // Failures from this call reach onError below, where the three e-card
                    // exception types each map to their own e-card section.
                    useCase.loadECards().await()

                    tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_ecarte_accueil")

                    ecbMissing = true
                    // Section order is title, one Card per e-card, then the subscription notice
                    // and unsubscribe button from getECBSubscriptionItems.
                    eCardsManageListModelList.add(CardManageListModel.Title(R.string.CARD_JOT_MANAGE_MENU_ECARTE_TITLE))

                    cardDataProvider.getECards()
                        .forEach {
                            // E-card rows always use the signed-in user's full name, the fixed
                            // "ecb.dark" mini visual, DIGITAL form and isExtended false, whatever
                            // the e-card entity holds.
                            eCardsManageListModelList.add(
                                CardManageListModel.Card(
                                    productLabel = fromResources(R.string.CARDS_E_BANK_CARD_VIRTUAL_CARD, it.productLabel),
                                    holderName = configuration.userParameters.fullName,
                                    pan = it.maskedPan,
                                    cardIconUrl = cardVisualHelper.getMiniVisualUrl("ecb.dark"),
                                    cardId = it.cardId,
                                    cardStatus = CardStatus(statusLabel = it.cardStatus.title.fromText()),
                                    cardFormType = CardFormType.DIGITAL,
                                    isExtended = false,
                                    isEcard = true
                                )
                            )
                        }
                    // Adds an ECBSubscription entry, so indexOfECBEntry points at it rather than
                    // returning -1.
                    eCardsManageListModelList.addAll(getECBSubscriptionItems())
                }

                (cardManageListModelList + eCardsManageListModelList).let { models ->
                    setState(CardManageListState.WithCards(models, ecbMissing, models.indexOfECBEntry()))
                }
            },
            onError = { buildException ->
                ecbMissing = false
                when (buildException) {
                    is NoECBException -> {
                        // No e-card yet: the list ends with title, add-first-card prompt and the
                        // subscription items, and ecbMissing is set true.
                        tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_ecarte_accueil")

                        ecbMissing = true
                        (cardManageListModelList +
                                eCardsManageListModelList +
                                CardManageListModel.Title(R.string.CARD_JOT_MANAGE_MENU_ECARTE_TITLE) +
                                CardManageListModel.ECBAddFirstCard +
                                getECBSubscriptionItems()).also { models ->
                            setState(CardManageListState.WithCards(models, ecbMissing, models.indexOfECBEntry()))
                        }
                    }
                    is NoECBContractException -> {
                        // No contract: only a subscription entry with no description is appended,
                        // and ecbMissing stays false from the reset above.
                        tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_ecarte_souscrireauservice")
                        (cardManageListModelList + eCardsManageListModelList + CardManageListModel.ECBSubscription(R.string.CARDS_E_BANK_CARD_ABOUT_REINFORCED_TITLE, null, R.string.EXTERNALLINKS_ECB_CGV_LINK)).also { models ->
                            setState(CardManageListState.WithCards(models, ecbMissing, models.indexOfECBEntry()))
                        }
                    }
                    is ECBErrorException -> {
                        // E-card service error: an ECBLoadingError row is appended and becomes the
                        // index passed in the state.
                        tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_ecarte_serviceindisponible")
                        (cardManageListModelList + eCardsManageListModelList + CardManageListModel.ECBLoadingError).also { models ->
                            setState(CardManageListState.WithCards(models, ecbMissing, models.indexOfECBEntry()))
                        }
                    }
                    else -> setState(GenericError(buildException))
                }
            }
        )
    }

    /**
     * Only contracts whose id is valid count toward the choice below.
     */
    private suspend fun emitECardCreationEffect() {
        cardDataProvider.contracts.filter { it.isContractIdValid }
            .apply {
                // Example: two valid contracts go to card selection, one goes straight to type
                // selection with its card id, none raises the creation error.
                when (size) {
                    0 -> {
                        tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_ecarte_souscrire_aucunecarteeligible")
                        sendEffect(CardManageListEffect.OnGoToECBCreationError)
                    }
                    1 -> this[0].let {
                        sendEffect(CardManageListEffect.OnGoToECBCreationTypeSelection(cardId = it.cardId, isContractSigned = it.contractSignedIndicator))
                    }
                    else -> sendEffect(CardManageListEffect.OnGoToECBCreationCardSelection)
                }
            }
    }

    /**
     * Shows the no-result state only when both filtered lists are empty; a search never adds
     * subscription or error rows, so the index passed in the state is always -1.
     */
    private suspend fun emitSearchResults(cardFiltered: List<CardUiModel>, eCardFiltered: List<CardUiModel>) {
        if (cardFiltered.isEmpty() && eCardFiltered.isEmpty()) {
            setState(CardManageListState.SearchWithoutCard)
        } else {
            val cardManageListModelList = cardFiltered.filterCardsByHolder(CardHolderMenuItem.OWNED) +
                    cardFiltered.filterCardsByHolder(CardHolderMenuItem.THIRD_PARTY)


            val eCardsManageListModelList = mutableListOf<CardManageListModel>()

            // E-card results are hidden when the e-card feature is off, even if some matched.
            if (configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_ECB) && eCardFiltered.isNotEmpty()) {
                eCardsManageListModelList.add(CardManageListModel.Title(R.string.CARD_JOT_MANAGE_MENU_ECARTE_TITLE))

                eCardFiltered.forEach {
                    eCardsManageListModelList.add(
                        CardManageListModel.Card(
                            productLabel = fromResources(R.string.CARDS_E_BANK_CARD_VIRTUAL_CARD, it.productLabel),
                            holderName = configuration.userParameters.fullName,
                            pan = it.pan,
                            cardIconUrl = cardVisualHelper.getMiniVisualUrl("ecb.dark"),
                            cardId = it.id,
                            cardStatus = CardStatus(statusLabel = it.cardStatus.statusLabel),
                            cardFormType = CardFormType.DIGITAL,
                            isExtended = false,
                            isEcard = true
                        )
                    )
                }
            }

            (cardManageListModelList + eCardsManageListModelList).let { models ->
                setState(CardManageListState.WithCardsOnSearch(models, ecbMissing, models.indexOfECBEntry()))
            }
        }
    }

    /**
     * Shared tail for the e-card section, used after a successful load and in the no-e-card
     * branch.
     */
    private fun getECBSubscriptionItems() = listOf(
        CardManageListModel.ECBSubscription(
            title = R.string.CARDS_E_BANK_CARD_UNSUBSCRIPTION_ECB_TITLE,
            description = R.string.CARDS_E_BANK_CARD_UNSUBSCRIPTION_ECB_LEGAL_NOTICE,
            buttonText = R.string.EXTERNALLINKS_ECARD
        ),
        CardManageListModel.ECBUnsubscriptionButton(fromResources(R.string.CARDS_E_BANK_CARD_UNSUBSCRIBE_CTA))
    )

    /**
     * Index of the first subscription or loading-error row, or -1 when neither is present; for
     * example [Title, Card, ECBSubscription] gives 2.
     */
    private fun List<CardManageListModel>.indexOfECBEntry() =
        indexOfFirst { it is CardManageListModel.ECBSubscription || it is CardManageListModel.ECBLoadingError }

    /**
     * Returns an empty list when no card has this holder type, so no orphan section title is
     * shown.
     */
    private fun List<CardUiModel>.filterCardsByHolder(holderType: CardHolderMenuItem): List<CardManageListModel> =
        mutableListOf<CardManageListModel>().apply {
            if (this@filterCardsByHolder.any { it.holder.userTypeCode == holderType.code }) {
                add(CardManageListModel.Title(holderType.label))
                this@filterCardsByHolder
                    .filter { card -> card.holder.userTypeCode == holderType.code }
                    .map {
                        // map is used only for the side effect of adding to the receiver list; its
                        // result is discarded.
                        add(
                            CardManageListModel.Card(
                                it,
                                cardVisualHelper.getMiniVisualUrl(it.visualName),
                                isCardUsable(
                                    date = it.expirationDate.parseDateOrNull(),
                                    code = it.cardStatus.statusCode
                                )
                            )
                        )
                    }
            }
        }

    /**
     * An expiration that fails to parse (null) counts as invalid because orFalse turns null into
     * false.
     */
    private fun isValidDate(date: LocalDate?) = date?.let { !dateManager.isExpiredMonth(it) }.orFalse()
    /**
     * A card is usable only when its expiry month has not passed and its status code allows the
     * extended state.
     */
    private fun isCardUsable(date: LocalDate?, code: CardStatusCode) = isValidDate(date) && code.extendedEnabled

    /**
     * Losing focus emits nothing; focus gained picks the effect from the last known query state.
     */
    fun onSearchClicked(hasFocus: Boolean) {
        action(
            block = {
                if (hasFocus && searchQueryEmpty) {
                    sendEffect(CardManageListEffect.OnEmptySearchClick)
                } else if (hasFocus) {
                    sendEffect(CardManageListEffect.OnFilledSearchClick)
                }
            }
        )
    }

    /**
     * Shows Loading, then fetches the full security status before deciding.
     */
    fun checkSecurPassStatus() {
        launchAction(
            block = {
                setState(CardManageListState.Loading)
                securPassRepository.getFullStatus().await().also {
                    // Order matters: an unsupported OS wins over every enrollment flag, and
                    // pending validation wins over local enrollment; only a locally enrolled user
                    // continues to e-card creation.
                    when {
                        osDeprecation.isOsUnsupported() -> setState(CardManageListState.SecurPassCheckError(it))
                        it.isUserEnrolledOnValidation -> setState(CardManageListState.SecurPassCheckError(it))
                        it.isUserEnrolledLocally -> emitECardCreationEffect()
                        it.isUserEnrolledActive -> setState(CardManageListState.AuthenticationError)
                        else -> setState(CardManageListState.SecurPassCheckError(it))
                    }
                }
            },
            onError = { setState(GenericError(it)) }
        )
    }

    /**
     * Both card sets are reread from the provider on each call, so results track the latest loaded
     * data.
     */
    fun filterCardsByQuery(filter: CharSequence, context: Context) {
        action(
            block = {
                searchQueryEmpty = filter.isEmpty()

                val cards = cardDataProvider.getCardsFilteringECard(withECard = false).map(CardEntity::toCardUi)
                val eCards = cardDataProvider.getECards().map(CardEntity::toCardUi)

                if (cards.isEmpty() && eCards.isEmpty()) setState(GenericError(Throwable("empty card list")))
                else cards
                    .filter { model ->
                        with(model) {
                            // Name, status label and product label match ignoring case, last PAN
                            // digits match exactly; an empty filter matches every card because
                            // contains("") is true.
                            holder.holderName.contains(filter, ignoreCase = true)
                                    || lastPanNumbers().contains(filter)
                                    || cardStatus.statusLabel.resolveCharSequence(context).contains(filter, ignoreCase = true)
                                    || model.productLabel.contains(filter, ignoreCase = true)
                        }
                    }
                    .let { cardsFiltered ->
                        eCards
                            .filter { model ->
                                with(model) {
                                    // Same four criteria as the bank-card filter, applied to
                                    // e-cards.
                                    holder.holderName.contains(filter, ignoreCase = true)
                                            || lastPanNumbers().contains(filter)
                                            || cardStatus.statusLabel.resolveCharSequence(context).contains(filter, ignoreCase = true)
                                            || model.productLabel.contains(filter, ignoreCase = true)
                                }
                            }
                            .let { eCardsFiltered ->
                                emitSearchResults(cardsFiltered, eCardsFiltered)
                            }
                    }
            })

    }

    /**
     * Unsubscribing is refused with an error effect while code visualization is enabled.
     */
    fun onUnsubscribeClicked() {
        action({
            if (cardDataProvider.isCodesVisualizationEnabled()) sendEffect(CardManageListEffect.GoToUnsubscribeError)
            else sendEffect(CardManageListEffect.GoToUnsubscribe)
        })
    }

    /**
     * query defaults to empty, which makes a non-first refresh rebuild the full list rather than
     * search.
     */
    fun refresh(context: Context, query: CharSequence = "") {
        launchAction(
            block = {
                setState(CardManageListState.RefreshOrLoad)
                if (refreshPending) {
                    // Cleared before building, so every later refresh reloads cards through the
                    // use case first.
                    refreshPending = false
                    // buildModels starts its own action, so the build may not be finished when
                    // this block continues to the search-bar effect.
                    buildModels()
                } else {
                    // Awaited first so the search or rebuild below reads freshly loaded cards.
                    useCase.loadCards().await()
                    searchQueryEmpty = query.isEmpty()
                    when {
                        // A non-empty query keeps the user's search applied after reload instead
                        // of showing the full list.
                        !searchQueryEmpty -> filterCardsByQuery(query, context)
                        else -> buildModels()
                    }
                }

                if (configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_LIST_SEARCH)) {
                    // Sent on every successful refresh while list search is enabled, after the
                    // list build or search has been started.
                    sendEffect(CardManageListEffect.OnRefreshSearchBarDisplay)
                }
            },
            onError = { setState(GenericError(it)) }
        )

    }

    companion object
}
