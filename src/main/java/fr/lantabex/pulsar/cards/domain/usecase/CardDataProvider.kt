/*
 * Keeps the card state behind the card screens: the full card list, the subset shown to the user,
 * the selected card, a saved snapshot, the e-card contracts and the cards that can be enrolled in
 * mobile payment. Callers load cards with setCards, narrow displayedCards with
 * filterCardWithHolderMenu or selectCards, and pick currentCard with the select methods. Later
 * updates swap entries in cards for copies and call refreshDisplayedCard, which rebuilds
 * displayedCards by card id. Until they are reassigned, currentCard and displayedCards still hold
 * the older objects. Queries read either currentCard or the full list, and dateManager supplies
 * day counts and month-expiry checks.
 */
package fr.lantabex.pulsar.cards.domain.usecase

import fr.lantabex.pulsar.cards.domain.model.blocking.BlockingSettingEntity
import fr.lantabex.pulsar.cards.domain.model.card.AbroadPaymentStatus
import fr.lantabex.pulsar.cards.domain.model.card.CardEntity
import fr.lantabex.pulsar.cards.domain.model.card.CardGeoBlockingZone
import fr.lantabex.pulsar.cards.domain.model.card.RemotePaymentStatus
import fr.lantabex.pulsar.cards.domain.model.card.StatusRemotePaymentEntity
import fr.lantabex.pulsar.cards.domain.model.card.UserFunctionEntity
import fr.lantabex.pulsar.cards.domain.model.card.UserProfileCode
import fr.lantabex.pulsar.cards.domain.model.card.VoidRemotePaymentEntity
import fr.lantabex.pulsar.cards.domain.model.ecard.ECard
import fr.lantabex.pulsar.cards.domain.model.ecard.ECardContract
import fr.lantabex.pulsar.cards.domain.model.mobpay.DigitalCardEntity
import fr.lantabex.pulsar.cards.domain.model.mobpay.EligibilityEntity
import fr.lantabex.pulsar.cards.ui.model.card.CardHolderMenuItem
import fr.lantabex.pulsar.cards.ui.model.card.UserFunctionServiceCode
import fr.lantabex.pulsar.cards.ui.model.mobpay.MobPayStatus
import fr.lantabex.pulsar.comm.bapi.services.card.MobPayProviders
import fr.lantabex.pulsar.sdk.domain.model.card.CardFormType
import fr.lantabex.pulsar.sdk.domain.model.card.CardStatusCode
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.date.parseDateOrNull
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orTrue
import java.time.LocalDateTime
import java.util.concurrent.CopyOnWriteArrayList

internal class CardDataProvider(
    private val dateManager: DateManager,
) {

    /**
     * Never null. When nothing matches, selection falls back to a blank CardEntity(), so checks on
     * it see empty fields instead of failing.
     */
    var currentCard: CardEntity = CardEntity()
        private set

    /**
     * A snapshot of currentCard taken by retrieveSavedCard. Later replacements in cards do not
     * update it.
     */
    var savedCard: CardEntity? = null
        private set

    var contracts: List<ECardContract> = listOf()
        private set

    // Card id to select on the next call to selectDefaultCard, consumed once used
    var cardIdToSelect: String = ""

    /**
     * Used only by getListedCards, which compares these raw codes against each card's status code.
     */
    private val visibleStatusCodes = listOf(
        CardStatusCode.ACTIVE,
        CardStatusCode.LOCKED,
        CardStatusCode.LIMITED,
        CardStatusCode.IN_ALERT,
    ).map(CardStatusCode::code)

    /**
     * A subset of cards. refreshDisplayedCard keeps which ids are shown but takes the order and
     * the objects from cards.
     */
    var displayedCards: MutableList<CardEntity> = mutableListOf()
        private set
    // The payment syncs update cards from the network's threads while the screens read them.
    private var cards: MutableList<CardEntity> = CopyOnWriteArrayList()

    /**
     * Rebuilt from scratch by updateEligibility, then kept in step with each digital card update
     * by updatePaylibDigitalCards.
     */
    private var enrollableCards = mutableListOf<CardEntity>()

    /**
     * The empty-id check keeps a blank CardEntity() from ever counting, whatever its status.
     */
    private val CardEntity.isActiveOrLocked: Boolean
        get() = cardId.isNotEmpty() &&
                (cardStatus.code == CardStatusCode.ACTIVE.code || cardStatus.code == CardStatusCode.LOCKED.code)

    /**
     * Enrollable means the card is ACTIVE and its digital card is either not enrolled or deleted.
     */
    private val CardEntity.isEnrollable: Boolean
        get() = cardStatus.code == CardStatusCode.ACTIVE.code &&
                (mobPayDigitalCard.status == MobPayStatus.CARD_NOT_ENROLLED.value
                        || mobPayDigitalCard.status == MobPayStatus.CARD_DELETED.value)

    /**
     * indexOf returns -1 when currentCard is not among displayedCards, so a card outside the
     * current filter is never reported as first.
     */
    fun isFirstCurrentCardVisible() = displayedCards.indexOf(currentCard) == 0 && currentCard.isActive

    fun applyBlockingSetting(cardId: String, blockingSetting: BlockingSettingEntity) {
        // Only cards is rewritten. currentCard and displayedCards keep the old blocking setting
        // until they are refreshed or reselected.
        cards.replaceAll {
            if (it.cardId == cardId) {
                it.copy(blockingSetting = blockingSetting)
            } else {
                it
            }
        }
    }

    fun selectCard(position: Int): Boolean {
        // An out-of-range position leaves currentCard unchanged and returns false. With an empty
        // displayedCards, every position returns false.
        return if (position in displayedCards.indices) {
            currentCard = displayedCards[position]
            true
        } else {
            false
        }
    }

    val displayedCardIds: List<String> get() = displayedCards.map { it.cardId }

    fun retrieveSavedCard() {
        savedCard = currentCard
    }

    fun cleanSavedCard() {
        savedCard = null
    }

    fun setCards(cards: List<CardEntity>?) {
        // A null argument gives an empty list. The copy means later changes to the caller's list
        // do not reach cards.
        this.cards = CopyOnWriteArrayList(cards.orEmpty())
    }

    fun replaceCard(card: CardEntity) {
        val index = cards.indexOfFirst { card.cardId == it.cardId }
        if (index > -1) {
            // The incoming card's mobPayEligibility and mobPayDigitalCard are replaced by the
            // stored ones, so payment data set by the digital card updates survives. An unknown id
            // changes nothing.
            val newCard = card.copy(
                mobPayEligibility = cards[index].mobPayEligibility,
                mobPayDigitalCard = cards[index].mobPayDigitalCard,
            )
            // Removing and re-adding at the same index keeps the card's position in the list.
            cards.removeAt(index)
            cards.add(index, newCard)
            // The replaced card becomes current even if another card was selected before.
            currentCard = newCard
            refreshDisplayedCard()
        }
    }

    fun refreshDisplayedCard() {
        // Membership comes from the old displayedCards. For example, displayed [B] with cards [A,
        // B', C] gives [B']. A card no longer in cards drops out.
        displayedCards = cards.filter { card -> displayedCards.any { it.cardId == card.cardId } }
            .toMutableList()
    }

    fun selectCards(cardId: String) {
        // An unknown id leaves displayedCards empty and currentCard blank.
        displayedCards = cards.filter { it.cardId == cardId }.toMutableList()
        currentCard = displayedCards.firstOrNull() ?: CardEntity()
    }

    fun selectDefaultCard() {
        // The pending id wins and is cleared even when no card matches it; in that case
        // currentCard stays as it was. Otherwise the first OWNED card is picked, else the first
        // card. With no pending id and no cards, nothing changes.
        if (cardIdToSelect.isNotEmpty()) {
            selectCard(cardIdToSelect)
            cardIdToSelect = ""
        } else if (cards.isNotEmpty()) {
            currentCard = cards.firstOrNull {
                it.cardUserHolder.userTypeCode == CardHolderMenuItem.OWNED.code
            } ?: cards[0]
        }
    }

    fun getUserFunction(isFeatureActive: Boolean, function: UserFunctionServiceCode): UserFunctionEntity? =
        currentCard.userFunctions.firstOrNull { isFeatureActive && it.serviceCode.code == function.code }

    /**
     * A card without this function gets null availability, which orTrue turns into true. So [A
     * unavailable, B lacking the function] gives true, and an empty list gives false.
     */
    fun isCodesVisualizationEnabled(): Boolean = cards.any { card ->
        card.userFunctions.firstOrNull {
            it.serviceCode.code == UserFunctionServiceCode.CODES_VISUALIZATION.code
        }?.availability.orTrue()
    }

    /**
     * Follows the same rule as codes visualization, applied to the digital card activation
     * function.
     */
    fun isDigitalCardActivationEnabled(): Boolean = cards.any { card ->
        card.userFunctions.firstOrNull {
            it.serviceCode.code == UserFunctionServiceCode.DIGITAL_CARD_ACTIVATION.code
        }?.availability.orTrue()
    }

    fun hasCardInAlertOrLimited(): Boolean = cards.any {
        it.cardStatus.code == CardStatusCode.IN_ALERT.code || it.cardStatus.code == CardStatusCode.LIMITED.code
    }

    fun isCurrentCardFlagged() = currentCard.cashWithdrawBlocking.isCashWithdrawFeatured

    fun isCurrentCardMinor() =
        currentCard.cashWithdrawBlocking.isCashWithdrawActive && currentCard.cardUserHolder.userProfileCode == UserProfileCode.PART_MINOR.code

    fun isCurrentCardLegalRepresentative() =
        currentCard.cashWithdrawBlocking.isCashWithdrawActive && currentCard.cardUserHolder.userProfileCode == UserProfileCode.PART_LEGAL_REPRESENTATIVE.code

    /**
     * Gives false when there is no blocked date, and true once daysFromToday reports 7 or more
     * days.
     */
    fun isStatusOlderThanAWeek(): Boolean =
        getStatusDateTime()?.let { dateManager.daysFromToday(it.toLocalDate()) >= 7L }.orFalse()

    /**
     * An empty or unparsable expiration date gives false. Expiry is judged by month through
     * isExpiredMonth.
     */
    fun isCurrentCardExpired(): Boolean =
        currentCard.expirationDate.parseDateOrNull()?.let { dateManager.isExpiredMonth(it) }
            .orFalse()

    /**
     * No contracts gives false. Otherwise the result is true only when no contract has
     * terminationIndicator set.
     */
    fun isAllContractsValid(): Boolean =
        if (contracts.isNotEmpty()) contracts.none(ECardContract::terminationIndicator) else false

    fun setContracts(contracts: List<ECardContract>) {
        this.contracts = contracts
    }

    /**
     * Searches the full list, not displayedCards. An unknown id leaves currentCard unchanged.
     */
    fun selectCard(cardId: String) {
        cards.find { it.cardId == cardId }?.let {
            currentCard = it
        }
    }

    private fun getStatusDateTime(): LocalDateTime? {
        return currentCard.cardStatus.blockedInfo.blockedDate
    }

    /**
     * Follows newCardId to the replacement card and selects it. If the card is not displayed, it
     * is pulled from cards and appended. Example: displayed [A→B], cards [A, B] appends B and
     * returns 1. Returns -1 when the card is in neither list, including a null newCardId.
     */
    fun findCardIndex(): Int {
        val cardId = currentCard.cardStatus.blockedInfo.newCardId
        var index = displayedCards.indexOfFirst { it.cardId == cardId }

        if (index >= 0) {
            currentCard = displayedCards[index]
        } else {
            index = findAndAddCurrentCard()
        }

        return index
    }

    private fun findAndAddCurrentCard(): Int {
        val cardId = currentCard.cardStatus.blockedInfo.newCardId
        val index = cards.indexOfFirst { it.cardId == cardId }

        return if (index >= 0) {
            displayedCards.add(cards[index])
            currentCard = displayedCards.last()
            displayedCards.lastIndex
        } else {
            -1
        }
    }

    fun isCardVirtual(): Boolean {
        val details = currentCard.cardStatus.blockedInfo
        // A loan card always counts as virtual. Otherwise the card counts when it is not flagged
        // isVirtual and its form is not PHYSICAL, because && binds tighter than ||.
        return currentCard.isLoanCard || !details.isVirtual && details.formType != CardFormType.PHYSICAL
    }

    fun canActivateCard(): Boolean =
        currentCard.cardStatus.blockedInfo.isAvailable == false && !isCurrentCardLinked()

    /*************
     * Filter logic
     */
    fun filterCardWithHolderMenu(selectedHolderMenuId: CardHolderMenuItem?, isWithThirdParty: Boolean) {
        // With a menu item selected, only that holder type is kept and isWithThirdParty is
        // ignored. Without one, every card is kept, minus third-party cards unless they are
        // allowed.
        val cards = if (selectedHolderMenuId != null) {
            cards.filter { it.cardUserHolder.userTypeCode == selectedHolderMenuId.code }
        } else {
            cards.filter {
                isWithThirdParty || it.cardUserHolder.userTypeCode != CardHolderMenuItem.THIRD_PARTY.code
            }
        }
        displayedCards = cards.toMutableList()
        // Here cards is the filtered local list, which shadows the field. An empty result gives a
        // blank current card.
        currentCard = cards.firstOrNull() ?: CardEntity()
    }

    fun isFirstCardEligible() =
        isFirstCurrentCardVisible() && currentCard.restitutionModalities.isAvailable

    fun getCardById(cardId: String?): CardEntity? =
        cards.firstOrNull { cardId != null && it.cardId == cardId }

    /**
     * A card counts as unlinked when its enrollmentId is null.
     */
    fun getUnlinkedCardIds() = cards.filter { it.enrollmentId == null }.map(CardEntity::cardId)

    fun getECards() = cards.filter { it.cardStatus.code == CardStatusCode.ECARD.code }

    fun getListedCards() = cards.filter {
        it.cardId.isNotEmpty() && it.cardStatus.code in visibleStatusCodes
    }

    fun getActiveOrLockedCards(): List<CardEntity> {
        // The unavailable copies of the other cards are built but not used
        cards.filter { !it.isActiveOrLocked }.map {
            it.copy(
                mobPayDigitalCard = DigitalCardEntity(
                    status = MobPayStatus.SERVICE_UNAVAILABLE.value,
                ),
            )
        }
        // Only ACTIVE or LOCKED cards with a non-empty id are returned.
        return cards.filter { it.isActiveOrLocked }
    }

    fun getCardsFilteringECard(withECard: Boolean = true) =
        cards.filter { withECard || it.cardStatus.code != CardStatusCode.ECARD.code }

    fun getRemotePaymentStatus(): RemotePaymentStatus =
        when (val remotePayment = currentCard.remotePayment) {
            is StatusRemotePaymentEntity -> if (remotePayment.blocked) {
                RemotePaymentStatus.BLOCKED
            } else {
                RemotePaymentStatus.ACTIVATED
            }

            is VoidRemotePaymentEntity -> RemotePaymentStatus.UNKNOWN
        }

    fun countBlockedRemotePayments() =
        displayedCards.count { (it.remotePayment as? StatusRemotePaymentEntity)?.blocked == true }

    fun getAbroadPaymentStatus(): AbroadPaymentStatus {
        // A null list gives UNKNOWN. France entries are ignored, so a list holding only France
        // gives BLOCKED, while one unblocked foreign zone gives ACTIVATED.
        val alerts = currentCard.abroadPayments ?: return AbroadPaymentStatus.UNKNOWN
        val abroadAlerts = alerts.filter { it.geoAreaCode != CardGeoBlockingZone.FRANCE.code }
        return if (abroadAlerts.isEmpty() || abroadAlerts.all { it.blocked }) {
            AbroadPaymentStatus.BLOCKED
        } else {
            AbroadPaymentStatus.ACTIVATED
        }
    }

    fun countAbroadEnabledCards() =
        displayedCards.count { card ->
            card.abroadPayments
                ?.filter { it.geoAreaCode != CardGeoBlockingZone.FRANCE.code }
                ?.any { !it.blocked }
                ?: false
        }

    fun isCurrentCardLinked() =
        currentCard.cardStatus.blockedInfo.newCardId?.let { cardId ->
            cards.any { it.cardId == cardId }
        } ?: false

    fun removeAndAddECards(eCards: List<CardEntity>) {
        // Every card with an enrollmentId is dropped. Cards without one stay, and eCards already
        // equal to a remaining card are not added twice.
        cards.removeIf { it.enrollmentId != null }
        cards.addAll(eCards.filter { it !in cards })
    }

    fun addECard(eCard: ECard) {
        // Duplicates are checked by id, so re-adding an e-card that is already present does
        // nothing.
        if (cards.none { it.cardId == eCard.eCardId }) {
            cards.add(CardEntity(eCard))
        }
    }

    fun getHolderMenuItem(): CardHolderMenuItem? {
        // Returns null unless both owned and third-party cards exist. Any code other than
        // THIRD_PARTY then maps to OWNED.
        if (!hasThirdPartyCard() || !hasOwnedCard()) {
            return null
        }
        val menuItemCode = currentCard.cardUserHolder.userTypeCode
        return if (menuItemCode == CardHolderMenuItem.THIRD_PARTY.code)
            CardHolderMenuItem.THIRD_PARTY
        else
            CardHolderMenuItem.OWNED
    }

    fun hasOwnedCard() = cards.any { it.cardUserHolder.userTypeCode == CardHolderMenuItem.OWNED.code }

    fun hasThirdPartyCard() = cards.any { it.cardUserHolder.userTypeCode == CardHolderMenuItem.THIRD_PARTY.code }

    fun updateEligibility(eligibilityList: List<EligibilityEntity>) {
        // The list is reset first, so cards missing from eligibilityList are no longer enrollable.
        enrollableCards = mutableListOf()
        cards.forEach { card ->
            eligibilityList.find { card.cardId == it.cardId }?.let { currentCardEligibility ->
                val paylibEligibility = currentCardEligibility.copy(
                    providers = currentCardEligibility.providers.filter {
                        it.id == MobPayProviders.PAYLIB.code
                    },
                )
                // This copy goes only into enrollableCards; the entry in cards is left unchanged.
                val currentCard = card.copy(mobPayEligibility = paylibEligibility)
                // Only PAYLIB providers remain after filtering, so the first provider decides
                // eligibility. No PAYLIB provider gives false.
                if (paylibEligibility.providers.firstOrNull()?.isEligible.orFalse()
                    && currentCard.isEnrollable
                ) {
                    enrollableCards.add(currentCard)
                }
            }
        }
    }

    // The matching card is replaced in cards by a copy holding the PAYLIB digital card
    fun updateDigitalCardStatus(cardId: String, digitalStatusList: List<DigitalCardEntity>) {
        // Without a PAYLIB entry, the method returns early and no card changes.
        val paylibDigitalCard = digitalStatusList.firstOrNull {
            it.providerId == MobPayProviders.PAYLIB.code
        } ?: return
        cards.replaceAll { if (it.cardId == cardId) it.copy(mobPayDigitalCard = paylibDigitalCard) else it }
    }

    fun disableDigitalCard(cardId: String): List<DigitalCardEntity> {
        // The matching card gets a SERVICE_UNAVAILABLE digital card. The returned list is always
        // empty.
        cards.replaceAll { card ->
            if (card.cardId == cardId) {
                card.copy(
                    mobPayDigitalCard = DigitalCardEntity(
                        status = MobPayStatus.SERVICE_UNAVAILABLE.value,
                    ),
                )
            } else {
                card
            }
        }
        return listOf()
    }

    fun enableEligibility(): List<EligibilityEntity> {
        // Every card's eligibility is marked errorOccurred, and the same error entry is returned
        // as a one-element list.
        cards.replaceAll { it.copy(mobPayEligibility = EligibilityEntity(errorOccurred = true)) }
        return listOf(EligibilityEntity(errorOccurred = true))
    }

    fun updatePaylibDigitalCards(digitalCards: List<DigitalCardEntity>) {
        // Only PAYLIB entries are applied. Each matching card is swapped in place, currentCard
        // follows if it has the same id, and ids not found in cards are skipped.
        digitalCards.filter { digital -> digital.providerId == MobPayProviders.PAYLIB.code }.forEach { digitalCard ->
                val index = cards.indexOfFirst { it.cardId == digitalCard.cardId }
                if (index > -1) {
                    val currentCard = cards[index].copy(mobPayDigitalCard = digitalCard)
                    cards.removeAt(index)
                    cards.add(index, currentCard)
                    if (currentCard.cardId == this.currentCard.cardId) {
                        this.currentCard = currentCard
                    }
                    var enrollableCardIndex = enrollableCards.indexOfFirst { it.cardId == currentCard.cardId }
                    if (enrollableCardIndex > -1) {
                        enrollableCards.removeAt(enrollableCardIndex)
                    } else {
                        // A card that was not enrollable before is inserted at the front if it now
                        // qualifies. One that no longer qualifies is simply dropped.
                        enrollableCardIndex = 0
                    }
                    if (currentCard.isEnrollable) {
                        enrollableCards.add(enrollableCardIndex, currentCard)
                    }
                    // Runs after each card, so displayedCards picks up the new copy right away.
                    refreshDisplayedCard()
                }
            }
    }
}
