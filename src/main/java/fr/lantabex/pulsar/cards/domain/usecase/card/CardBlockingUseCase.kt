/*
 * Holds the state of one card-blocking flow and wraps the card repository calls it needs.
 * initialize must run first: it sets the card id and the entry point and resets every flag and the
 * reason. loadCardAndSettings then fills cardEntity, which the selection and status checks read.
 * Navigation requests are pushed to actionSubject as BlockingAction events for any subscriber, and
 * the block and order calls set the submitted flag from the response's digital PIN indicator.
 */
package fr.lantabex.pulsar.cards.domain.usecase.card

import fr.lantabex.pulsar.cards.configuration.CardFeatures
import fr.lantabex.pulsar.cards.domain.model.blocking.BlockingAction
import fr.lantabex.pulsar.cards.domain.model.blocking.BlockingEntryPoint
import fr.lantabex.pulsar.cards.domain.model.card.CardBlockingReasonType
import fr.lantabex.pulsar.cards.domain.model.card.CardEntity
import fr.lantabex.pulsar.cards.domain.repository.card.CardRepository
import fr.lantabex.pulsar.cards.domain.usecase.CardDataProvider
import fr.lantabex.pulsar.cards.ui.model.card.CardHolderMenuItem
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.model.card.CardStatusCode
import fr.lantabex.pulsar.sdk.utils.date.formatDateAndTime
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

internal class CardBlockingUseCase(
    private val repository: CardRepository,
    private val cardDataProvider: CardDataProvider,
    private val pulsarConfig: PulsarConfiguration,
) {
    private var cardEntity: CardEntity = CardEntity()
    /**
     * A PublishSubject passes on only the events emitted after a subscriber joins, so calls to
     * lockCard or requestNextStep made before subscription are lost.
     */
    private val actionSubject: PublishSubject<BlockingAction> = PublishSubject.create()

    /**
     * getEntryPoint throws UninitializedPropertyAccessException if it runs before initialize.
     */
    private lateinit var entryPoint: BlockingEntryPoint

    private var reasonType: CardBlockingReasonType? = null
        private set

    private var blockingConfirmed = false
    private var submitted = false
    private var autoManufactureEnabled = false
    private var fromDoubtRemoval = false

    private var cardId = ""

    private var stepBackAllowed = false
    private var cardLockPending = false
    private var cardUnlockPending = false

    /**
     * Orders a card for cardId, stores the response's digitalPinIndicator as the submitted flag,
     * and drops the value so callers see only completion or error.
     */
    fun runCardInteraction(): Completable =
        repository
            .orderCard(cardId)
            .doOnSuccess { setSubmitted(it.digitalPinIndicator) }
            .ignoreElement()

    fun setBlockingConfirmed(value: Boolean) {
        blockingConfirmed = value
    }

    fun setSubmitted(submitted: Boolean) {
        this.submitted = submitted
    }

    fun setCardLockPending(cardLockPending: Boolean) {
        this.cardLockPending = cardLockPending
    }

    fun setCardUnlockPending(cardUnlockPending: Boolean) {
        this.cardUnlockPending = cardUnlockPending
    }

    fun setStepBackAllowed(stepBackAllowed: Boolean) {
        this.stepBackAllowed = stepBackAllowed
    }

    fun lockCard() = actionSubject.onNext(BlockingAction.LockingCard)

    /**
     * Reads the cardEntity loaded by loadCardAndSettings. If the card allows automatic manufacture
     * and a setting reason has the same code, that reason's flag is used; if the card disallows
     * it, no code matches, or blockingSetting is null, the result is false.
     */
    fun selectBlockingReason(reason: CardBlockingReasonType) {
        reasonType = reason
        autoManufactureEnabled = if (cardEntity.cardStatus.blockedInfo.isAutomaticManufacture.orFalse()) {
            cardEntity
                .blockingSetting
                ?.autoManufactureReasons
                ?.firstOrNull { it.code == reason.code }
                ?.isAutoManufacture
                .orFalse()
        } else false
    }

    /**
     * Runs in order: the card is stored first, then its blocking setting is fetched and merged in
     * with copy. If getCard fails, the setting is never requested and cardEntity keeps its old
     * value.
     */
    fun loadCardAndSettings(): Completable =
        repository
            .getCard(cardId)
            .doOnSuccess { cardEntity = it }
            .flatMap { repository.getBlockingSetting(getCardId()) }
            .doOnSuccess { blockingSetting -> cardEntity = cardEntity.copy(blockingSetting = blockingSetting) }
            .ignoreElement()

    /**
     * With no reason selected, returns an error Completable and does not call the repository. On
     * success, records this card id in cardDataProvider.cardIdToSelect.
     */
    fun blockCard(): Completable =
        reasonType?.let {
            repository
                .blockCard(cardId, it)
                .doOnSuccess { response ->
                    cardDataProvider.cardIdToSelect = getCardId()
                    // The digital PIN indicator tells whether the order counts as submitted.
                    setSubmitted(response.digitalPinIndicator)
                }
                .ignoreElement()
        } ?: Completable.error(IllegalArgumentException("A blocking reason is compulsory"))

    fun getActionSubject() = actionSubject

    fun getCardId() = cardId

    fun getEntryPoint(): BlockingEntryPoint = entryPoint

    /**
     * Finds this card in a fresh card list, follows its blockedInfo.newCardId to the replacement
     * card, and formats that card's planned delivery date.
     */
    fun getBlockingDate(): Single<String> = repository
        .getCards()
        .map { cards ->
            val newCardId = cards
                .firstOrNull { it.cardId == cardEntity.cardId }
                ?.cardStatus
                ?.blockedInfo
                ?.newCardId
            val newCard = cards.firstOrNull { it.cardId == newCardId }!!
            newCard.cardStatus.blockedInfo.plannedDeliveryDate!!.formatDateAndTime()
        }

    fun requestNextStep() {
        actionSubject.onNext(BlockingAction.NextStep)
    }

    fun requestPreviousStep() {
        actionSubject.onNext(BlockingAction.PreviousStep)
    }

    /**
     * Resets all flow flags and the reason so that a new flow keeps nothing from the last one;
     * cardEntity is not reset and holds the last loaded card until loadCardAndSettings runs again.
     */
    fun initialize(
        id: String,
        entry: BlockingEntryPoint,
        isFromDoubtRemoval: Boolean
    ) {
        this.cardId = id
        this.entryPoint = entry
        this.reasonType = null

        blockingConfirmed = false
        cardUnlockPending = false
        autoManufactureEnabled = false
        stepBackAllowed = false
        cardLockPending = false
        submitted = false
        fromDoubtRemoval = isFromDoubtRemoval
    }

    fun isAutoManufactureEnabled(): Boolean = autoManufactureEnabled

    fun isBlockingConfirmed() = blockingConfirmed

    fun getBlockingReasonType(): CardBlockingReasonType? = reasonType

    fun isCardLocked(): Boolean = cardEntity.cardStatus.code == CardStatusCode.LOCKED.code

    fun isCardOwned(): Boolean = cardEntity.cardUserHolder.userTypeCode == CardHolderMenuItem.OWNED.code

    /**
     * Third-party status comes from cardDataProvider.currentCard, not from the cardEntity loaded
     * here.
     */
    fun isSubmittedByOwner(): Boolean = submitted && !isThirdPartyCard()

    fun isSubmitted(): Boolean = submitted

    fun isFromDoubtRemoval(): Boolean = fromDoubtRemoval


    /**
     * True only if a blocking setting is loaded, it allows online blocking, and the blocking
     * feature is enabled in the configuration; a null setting gives false.
     */
    fun isBlockingAvailable() =
        cardEntity.blockingSetting?.let {
            it.isOnlineBlockingAvailable && pulsarConfig.isFeatureEnabled(CardFeatures.CARD_FEATURE_BLOCKING)
        } ?: false

    private fun isThirdPartyCard(): Boolean = cardDataProvider.currentCard.cardUserHolder.userTypeCode == CardHolderMenuItem.THIRD_PARTY.code


    /**
     * A missing blocking setting or a null isOnlineOrder yields false.
     */
    fun isBlockingActive(): Boolean =
        cardEntity.blockingSetting?.isOnlineOrder.orFalse()
    fun isCardLockPending() = cardLockPending

    fun isCardUnlockPending() = cardUnlockPending

    fun isStepBackAllowed() = stepBackAllowed
}
