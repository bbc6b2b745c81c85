/*
 * Drives the card management screen. loadCards fetches the cards and Visa benefits, stores them in
 * cardDataProvider, and then syncs blocking and mobile payment data for each card. The results
 * reach the UI through three PublishSubjects: screen state, one-shot actions, and actions with a
 * START, CANCELED, SUCCEEDED or FAILED state. Each toggle sends a repository update, refetches the
 * card, replaces it in cardDataProvider and emits the outcome. Most getters and toggles read
 * cardDataProvider.currentCard, so they assume loadCards has already stored and selected cards.
 * The flags loading, fraudCheckInProgress and userEnrolledLocally are mutated only inside reactive
 * side effects, so they change only once the returned streams are subscribed.
 */
package fr.lantabex.pulsar.cards.domain.usecase.card

import fr.lantabex.pulsar.cards.domain.model.card.ECardEligibilityItemEntity
import fr.lantabex.pulsar.cards.domain.model.card.DigitalCardActivationEntity
import fr.lantabex.pulsar.cards.configuration.CardFeatures
import fr.lantabex.pulsar.cards.configuration.CardParams
import fr.lantabex.pulsar.cards.configuration.findCardModuleConfiguration
import fr.lantabex.pulsar.cards.domain.model.blocking.BlockingSettingEntity
import fr.lantabex.pulsar.cards.domain.model.card.AbroadPaymentEntity
import fr.lantabex.pulsar.cards.domain.model.card.AbroadPaymentStatus
import fr.lantabex.pulsar.cards.domain.model.card.CardEntity
import fr.lantabex.pulsar.cards.domain.model.card.CardGeoBlockingZone
import fr.lantabex.pulsar.cards.domain.model.card.HolderLegalCapacityCode
import fr.lantabex.pulsar.cards.domain.model.card.RemotePaymentStatus
import fr.lantabex.pulsar.cards.domain.model.card.StatusRemotePaymentEntity
import fr.lantabex.pulsar.cards.domain.model.card.UserProfileCode
import fr.lantabex.pulsar.cards.domain.model.ecard.ECard
import fr.lantabex.pulsar.cards.domain.model.ecard.ECardContract
import fr.lantabex.pulsar.cards.domain.model.fraudalert.CardFraudCenterInformationEntity
import fr.lantabex.pulsar.cards.domain.model.visabenefits.VisaPromoBenefits
import fr.lantabex.pulsar.cards.domain.repository.card.CardRepository
import fr.lantabex.pulsar.cards.domain.repository.ecard.ECardRepository
import fr.lantabex.pulsar.cards.domain.repository.fraudalert.FraudAlertRepository
import fr.lantabex.pulsar.cards.domain.repository.mobpay.MobPayRepository
import fr.lantabex.pulsar.cards.domain.usecase.CardDataProvider
import fr.lantabex.pulsar.cards.domain.usecase.CardVisaPromoBenefitsProvider
import fr.lantabex.pulsar.cards.ui.manage.ActionWithState
import fr.lantabex.pulsar.cards.ui.manage.CardManageAction
import fr.lantabex.pulsar.cards.ui.manage.CardManageActionWithState
import fr.lantabex.pulsar.cards.ui.manage.CardManageState
import fr.lantabex.pulsar.cards.ui.model.card.CardHolderMenuItem
import fr.lantabex.pulsar.cards.ui.model.card.UserFunctionServiceCode
import fr.lantabex.pulsar.cards.ui.model.card.toCardUi
import fr.lantabex.pulsar.comm.bapi.services.card.MobPayProviders
import fr.lantabex.pulsar.comm.extension.rx.resumeOnErrorWith
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassRepository
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.model.card.CardStatusCode
import fr.lantabex.pulsar.sdk.domain.model.securpass.SecurPassEnrolmentStatus
import fr.lantabex.pulsar.sdk.domain.repository.user.UserBapiRepository
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orTrue
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import timber.log.Timber

/**
 * isThirdPartCardAuthorizedForSecretPin is read only by canSetPin. Every other getter queries
 * cardDataProvider and configuration on each access, so the answers follow whichever card is
 * current at that moment.
 */
@Suppress("LongParameterList", "TooManyFunctions")
internal class CardManageUseCase(
    private val isThirdPartCardAuthorizedForSecretPin: Boolean,
    private val cardRepository: CardRepository,
    private val mobPayRepository: MobPayRepository,
    private val userBapiRepository: UserBapiRepository,
    private val configuration: PulsarConfiguration,
    private val cardDataProvider: CardDataProvider,
    private val cardVisaPromoBenefitsProvider: CardVisaPromoBenefitsProvider,
    private val fraudAlertRepository: FraudAlertRepository,
    private val securPassRepository: SecurPassRepository,
    private val eCardRepository: ECardRepository
) {

    /**
     * Set to true synchronously in loadCards and reset by that stream's doOnError or doOnComplete.
     * It stays true if the returned Completable is never subscribed.
     */
    private var loading: Boolean = false
    /**
     * Set by checkSecurAndFraudCenter before the check starts. The check's own success or error
     * callbacks clear it again.
     */
    private var fraudCheckInProgress = false
    /**
     * Stays null until checkSecurePassAndGetFraudCenterInfo succeeds. It is also null when no
     * fraud center entry has the user's bank code.
     */
    private var fraudCenterInformation: CardFraudCenterInformationEntity? = null
    /**
     * Copied from the SecurPass full status. A failed status lookup in the fraud path yields
     * SecurPassEnrolmentStatus.OnError, whose isUserEnrolledLocally is stored here instead.
     */
    private var userEnrolledLocally = false
    /**
     * PublishSubject does not replay past events. Anything emitted before the UI subscribes,
     * including the synchronous Loading from loadCards, is lost to late subscribers.
     */
    private val actionSubject: PublishSubject<CardManageAction> = PublishSubject.create()
    /**
     * Carries the START, CANCELED, SUCCEEDED and FAILED phases of the lock, remote payment, abroad
     * payment and cash withdraw flows.
     */
    private val actionWithStateSubject = PublishSubject.create<CardManageActionWithState>()
    private val stateSubject = PublishSubject.create<CardManageState>()

    /**
     * Both cash withdraw checks go through isCashWithdrawFeatureActive. That check already
     * requires the current card's holder to have the minor legal capacity code.
     */
    val isCashWithdrawUnlockable: Boolean
        get() = isCashWithdrawFeatureActive && cardDataProvider.isCurrentCardMinor()
    val isCashWithdrawLockable: Boolean
        get() = isCashWithdrawFeatureActive && cardDataProvider.isCurrentCardLegalRepresentative()

    /**
     * Short-circuits left to right, so the configuration and user function lookups are skipped for
     * inactive cards.
     */
    fun canActivateDigitalCard(): Boolean =
        cardDataProvider.currentCard.isActive && isDigitalCardActivationEnabled && cardDataProvider.canActivateCard()

    /**
     * Needs both the configuration flag and the user function. hasUserFunction passes a missing
     * function through orTrue rather than counting it as false.
     */
    private val isDigitalCardActivationEnabled: Boolean
        get() = configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_DIGITAL_CARD_ACTIVATION
        ) && hasUserFunction(
            UserFunctionServiceCode.DIGITAL_CARD_ACTIVATION
        )

    /**
     * The navigate methods only push a one-shot action. They change no state and make no request.
     */
    fun navigateToECBSubscribe() {
        actionSubject.onNext(CardManageAction.NavigateToECBSubscribe)
    }

    fun navigateToECBUnsubscribe() {
        actionSubject.onNext(CardManageAction.NavigateToECBUnsubscribe)
    }

    fun navigateToECBCreation() {
        actionSubject.onNext(CardManageAction.NavigateToECBCreation)
    }

    fun navigateToDigitalCardActivation() {
        actionSubject.onNext(CardManageAction.NavigateToDigitalCardActivation)
    }

    /**
     * Only "1" yields DigitalCardActivated(true). Both "0" and "2" yield
     * DigitalCardActivated(false), and any other string, including an empty one, emits
     * DigitalCardActivationFailed.
     */
    fun onDigitalCardActivationResponse(responseCode: String) {
        when (responseCode) {
            "0" -> actionSubject.onNext(CardManageAction.DigitalCardActivated(false))
            "1" -> actionSubject.onNext(CardManageAction.DigitalCardActivated(true))
            "2" -> actionSubject.onNext(CardManageAction.DigitalCardActivated(false))
            else -> actionSubject.onNext(CardManageAction.DigitalCardActivationFailed)
        }
    }

    fun navigateToSecretCodeFaq() {
        actionSubject.onNext(CardManageAction.NavigateToSecretCodeFaq)
    }

    fun navigateToSecretInformation() {
        actionSubject.onNext(CardManageAction.NavigateToSecretInformation)
    }

    /**
     * The abroad payment, remote payment, lock and cash withdraw entries emit START on the
     * action-with-state subject. cancelActionWithState or the matching toggle later emits the
     * closing state.
     */
    fun navigateToAbroadPayment() {
        actionWithStateSubject.onNext(CardManageActionWithState.AbroadPayment(ActionWithState.START))
    }

    fun navigateToDigitalCardVisualization() {
        actionSubject.onNext(CardManageAction.NavigateToDigitalCardVisualization)
    }

    fun startRemotePayment() {
        actionWithStateSubject.onNext(CardManageActionWithState.RemotePayment(ActionWithState.START))
    }

    fun startCardLocking() {
        actionWithStateSubject.onNext(CardManageActionWithState.Locking(ActionWithState.START))
    }

    fun startCashWithdraw() {
        actionWithStateSubject.onNext(CardManageActionWithState.CashWithdraw(ActionWithState.START))
    }

    /**
     * Reads the benefits cached by setBenefits in loadCards and makes no request. For example, if
     * one benefit lists codes A and B and the current card's productCode is B, the result is true.
     */
    fun hasVisaPromoBenefits(): Boolean =
        if (configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_VISA_BENEFITS)) {
            cardVisaPromoBenefitsProvider.getBenefits().any { visaPromoBenefits ->
                visaPromoBenefits.codes.contains(cardDataProvider.currentCard.productCode)
            }
        } else {
            false
        }

    /**
     * Blocked for flagged cards even when the cash withdraw feature applies to the card.
     */
    val canUseCashWithdraw: Boolean
        get() = isCashWithdrawFeatureActive && !cardDataProvider.isCurrentCardFlagged()

    /**
     * Both parent-child checks also require isXoxProduct. A major or minor holder on another
     * product therefore gives false.
     */
    val isMajorParentChildOffer: Boolean
        get() = configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_PARENT_CHILD_OFFER
        ) && cardDataProvider.currentCard.cardUserHolder.holderLegalCapacityCode == HolderLegalCapacityCode.MAJOR.code && isXoxProduct

    val isMinorParentChildOffer: Boolean
        get() = configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_PARENT_CHILD_OFFER
        ) && cardDataProvider.currentCard.cardUserHolder.holderLegalCapacityCode == HolderLegalCapacityCode.MINOR.code && isXoxProduct

    val hasSamsungConfiguration: Boolean
        get() = configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_SAMSUNG_CONFIGURATION
        )

    /**
     * The card must be owned, or third-party cards must be allowed by the constructor flag. It
     * must also have at least one user function, and the PIN function must be available. An owned
     * card with an empty userFunctions list gives false.
     */
    val canSetPin: Boolean
        get() = (cardDataProvider.currentCard.cardUserHolder.userTypeCode == CardHolderMenuItem.OWNED.code ||
                isThirdPartCardAuthorizedForSecretPin) &&
                cardDataProvider.currentCard.userFunctions.isNotEmpty() &&
                hasUserFunction(UserFunctionServiceCode.PIN)

    val isUserEnrolledLocally: Boolean
        get() = userEnrolledLocally

    /**
     * Chains three conditions: the minor parent-child offer, the cash withdraw feature flag, and
     * the card's own isCashWithdrawFeatured field.
     */
    val isCashWithdrawFeatureActive: Boolean
        get() = isMinorParentChildOffer && configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_CASH_WITHDRAW
        ) && cardDataProvider.currentCard.cashWithdrawBlocking.isCashWithdrawFeatured

    val isFraudCheckInProgress: Boolean
        get() = fraudCheckInProgress

    fun isLoading(): Boolean {
        return loading
    }

    // Runs the request for a known card id, otherwise reports the given failure state
    private fun itemClicked(
        cardId: String,
        failedAction: CardManageActionWithState,
        request: (String) -> Completable
    ): Completable =
        if (cardId.isNotEmpty()) {
            request(cardId)
        } else {
            // An empty id reports the failure state and still completes normally, so the caller's
            // subscriber sees no error.
            actionWithStateSubject.onNext(failedAction)
            Completable.complete()
        }

    /**
     * With a cardId, the provider selects that card directly. Otherwise the list is filtered by
     * holder tab, and third-party cards are included only when that feature flag is on.
     */
    fun refreshCardList(
        selectedHolderMenuId: CardHolderMenuItem?,
        cardId: String? = null,
        cardFocused: String? = null
    ) {
        if (cardId != null) {
            cardDataProvider.selectCards(cardId)
        } else {
            cardDataProvider.filterCardWithHolderMenu(
                selectedHolderMenuId = selectedHolderMenuId,
                isWithThirdParty = configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_THIRD_PARTY_ACCOUNTS
                )
            )
        }
        val cards = cardDataProvider.displayedCards.map { it.toCardUi() }
        // Focus falls back from an explicit cardFocused to the saved card's id, then to the
        // current card's id.
        val cardToFocus = if (cardFocused == null) {
            cardDataProvider.savedCard?.cardId ?: cardDataProvider.currentCard.cardId
        } else {
            cardFocused
        }

        // Tabs are shown only when a holder menu item was given. cardNumber counts the non-ECard
        // cards that have no attached card id.
        stateSubject.onNext(
            CardManageState.Content(
                cards = cards,
                selectedCardId = cardToFocus,
                shouldShowCardHolderTabs = selectedHolderMenuId != null,
                hasOwnedCards = cardDataProvider.hasOwnedCard(),
                hasThirdPartCards = cardDataProvider.hasThirdPartyCard(),
                cardNumber = cardDataProvider.getCardsFilteringECard()
                    .filter(this::hasEmptyField).size
            )
        )
    }

    /**
     * A null or empty attachedCardId counts as empty. For example, cards with ids null, "" and "X"
     * give a count of 2.
     */
    private fun hasEmptyField(cardEntity: CardEntity) = cardEntity.attachedCardId?.isEmpty() ?: true

    /**
     * Digital card features are on when either visualization is enabled in both configuration and
     * the provider, or activation is enabled in both.
     */
    private fun hasDigitalCardFeature(): Boolean {
        return (configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_DIGITAL_CARD_VISUALIZATION
        ) && cardDataProvider.isCodesVisualizationEnabled()) ||
                (configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_DIGITAL_CARD_ACTIVATION
                ) && cardDataProvider.isDigitalCardActivationEnabled())
    }

    /**
     * A contract qualifies if it has the initiate indicator, or its card is not in the provider,
     * or its card is not third party. Only a known third-party card without the indicator is
     * excluded.
     */
    private fun isEcbContractActivatable(it: ECardContract): Boolean {
        val card = cardDataProvider.getCardById(it.cardId)
        return it.initiateECardIndicator || card == null || !card.isThirdParty
    }

    /**
     * Errors and a disabled feature both yield an empty list. A failing benefits call therefore
     * never fails the zip in loadCards.
     */
    private fun loadVisaBenefits(): Single<List<VisaPromoBenefits>> =
        when {
            configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_VISA_BENEFITS
            ) -> cardVisaPromoBenefitsProvider.loadBenefits().onErrorReturn {
                listOf()
            }

            else -> Single.just(listOf())
        }

    /**
     * Compares the product code to the formatted CARD_XOX_PRODUCT_ID parameter and is recomputed
     * on each access.
     */
    private val isXoxProduct: Boolean
        get() =
            cardDataProvider.currentCard.productCode ==
                    configuration.findCardModuleConfiguration().formatTechnicalParam(
                        CardParams.CARD_XOX_PRODUCT_ID
                    )

    /**
     * Only the first space-separated word is rewritten, ignoring case. "MONSIEUR X" becomes "M.
     * X", and a title elsewhere in the string is left alone. An empty string still splits into one
     * element, so indexing 0 cannot fail.
     */
    private fun abbreviateCivilTitles(relatedPersons: List<String>) = relatedPersons.map {
        val details = it.split(" ").toMutableList()
        details[0] =
            details[0].replace("monsieur", "M.", true)
                .replace("madame", "Mme", true)
                .replace("mademoiselle", "Mlle", true)
        details.joinToString(" ")
    }

    /**
     * Authorized representative profiles, whether pro or part, get an empty list without any
     * request. Other profiles load the user data first, then the related persons, and abbreviate
     * their titles.
     */
    fun loadRelatedPersons(): Single<List<String>> =
        if (
            cardDataProvider.currentCard.cardUserHolder.userProfileCode == UserProfileCode.PRO_AUTHORIZED_REPRESENTATIVE.code ||
            cardDataProvider.currentCard.cardUserHolder.userProfileCode == UserProfileCode.PART_AUTHORIZED_REPRESENTATIVE.code
        ) {
            Single.just(listOf())
        } else {
            userBapiRepository.loadUserData().flatMap {
                cardRepository.getRelatedPersonList(it).map(::abbreviateCivilTitles)
            }
        }

    /**
     * These return the subjects themselves, not read-only views. Callers can therefore also push
     * events into them.
     */
    fun getStateSubject(): PublishSubject<CardManageState> {
        return stateSubject
    }

    fun getActionSubject(): PublishSubject<CardManageAction> {
        return actionSubject
    }

    fun getActionWithStateSubject(): PublishSubject<CardManageActionWithState> {
        return actionWithStateSubject
    }

    fun getFraudCenterInformation(): CardFraudCenterInformationEntity? {
        return fraudCenterInformation
    }

    /**
     * Checks ECard eligibility only for the card ids the provider reports as unlinked.
     */
    fun loadUserCards(): Single<List<ECardEligibilityItemEntity>> {
        return cardRepository.eCardEligibility(cardDataProvider.getUnlinkedCardIds())
    }

    /**
     * Emits CardSelected with the new card's product label only when the provider accepted the
     * position.
     */
    fun selectCardAt(position: Int) {
        if (cardDataProvider.selectCard(position)) {
            actionSubject.onNext(CardManageAction.CardSelected(cardDataProvider.currentCard.productLabel))
        }
    }

    /**
     * Only locking, e-commerce blocking and geo blocking map to a CANCELED event. Every other
     * code, cash withdraw included, emits nothing.
     */
    fun cancelActionWithState(cardHolderMenu: UserFunctionServiceCode) {
        when (cardHolderMenu) {
            UserFunctionServiceCode.LOCKING ->
                actionWithStateSubject.onNext(CardManageActionWithState.Locking(ActionWithState.CANCELED))
            UserFunctionServiceCode.ECOMBLOCKING ->
                actionWithStateSubject.onNext(CardManageActionWithState.RemotePayment(ActionWithState.CANCELED))
            UserFunctionServiceCode.GEOBLOCKING ->
                actionWithStateSubject.onNext(CardManageActionWithState.AbroadPayment(ActionWithState.CANCELED))
            else -> Unit
        }
    }

    /**
     * Only invalidates the repository's card list. Nothing is reloaded or emitted here.
     */
    fun refreshCards() {
        cardRepository.invalidateCardList()
    }

    /**
     * Emits only while the current card has an index in the list. Unlike refreshCardList, it
     * always selects the current card rather than the saved one.
     */
    fun emitCardListState() {
        if (cardDataProvider.findCardIndex() > -1) {
            stateSubject.onNext(
                CardManageState.Content(
                    cards = cardDataProvider.displayedCards.map(CardEntity::toCardUi),
                    selectedCardId = cardDataProvider.currentCard.cardId,
                    shouldShowCardHolderTabs = cardDataProvider.getHolderMenuItem() != null,
                    hasOwnedCards = cardDataProvider.hasOwnedCard(),
                    hasThirdPartCards = cardDataProvider.hasThirdPartyCard(),
                    cardNumber = cardDataProvider.getCardsFilteringECard()
                        .filter(this::hasEmptyField).size
                )
            )
        }
    }

    /**
     * The first value of the pair comes from activation and the second from deactivation. Each
     * null, including a null function, goes through orTrue.
     */
    fun getUserFunctionPair(userFunctionServiceCode: UserFunctionServiceCode): Pair<Boolean, Boolean> {
        return cardDataProvider.getUserFunction(
            configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_USER_FUNCTION),
            userFunctionServiceCode
        ).let {
            Pair(it?.activation.orTrue(), it?.deactivation.orTrue())
        }
    }

    fun hasUserFunction(userFunctionServiceCode: UserFunctionServiceCode): Boolean {
        return cardDataProvider.getUserFunction(
            configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_USER_FUNCTION),
            userFunctionServiceCode
        )?.availability.orTrue()
    }

    /**
     * The throwable is dropped. The locally built card is returned in place of the server copy.
     */
    private fun returnCardOnError(newValueOfCard: CardEntity, it: Throwable): CardEntity =
        newValueOfCard

    /**
     * Keeps only contracts with a valid id and stores them all before filtering further. Failing
     * to fetch contracts maps to ECBErrorException, and no activatable contract gives
     * NoECBContractException. Among activatable contracts, those with an enrollment id and the get
     * indicator each trigger an ACTIVE ECard fetch; none gives NoECBException.
     */
    fun loadECards(): Completable =
        eCardRepository.getContractByUserId()
            .resumeOnErrorWith { ECBErrorException() }
            .flatMapCompletable { contracts ->
                val ecardContracts = contracts.filter { it.isContractIdValid }
                cardDataProvider.setContracts(ecardContracts)

                val activatableContracts = ecardContracts.filter {
                    isEcbContractActivatable(it)
                }
                if (activatableContracts.isEmpty()) {
                    Completable.error(NoECBContractException())
                } else {
                    val eCards =
                        activatableContracts.filter { it.enrollmentId.isNotEmpty() && it.getECardIndicator }
                            .map {
                                eCardRepository.getECards(it, filterStatus = "ACTIVE")
                            }

                    if (eCards.isEmpty()) {
                        Completable.error(NoECBException())
                    } else {
                        // Single.zip fails as a whole if any fetch fails, which maps to
                        // ECBErrorException. The combiner receives untyped results, hence the
                        // cast. If every fetched list is empty, the flattened result is empty and
                        // NoECBException follows.
                        Single.zip(eCards) { results ->
                            results.map { it as List<ECard> }
                        }.resumeOnErrorWith { ECBErrorException() }.flatMapCompletable {
                            val flatten = it.flatten()
                            if (flatten.isNotEmpty()) {
                                mapAndStoreECards(flatten)
                                Completable.complete()
                            } else Completable.error(NoECBException())
                        }
                    }
                }
            }

    /**
     * Loading is emitted and the flag is set at call time, before any subscription. Cards and
     * benefits are fetched together, so a failed card fetch fails the whole Completable.
     */
    fun loadCards(cardId: String? = null): Completable {
        stateSubject.onNext(CardManageState.Loading)
        // loading is cleared in doOnComplete, or in doOnError if getCards or a later step fails.
        loading = true

        return Single.zip(
            cardRepository.getCards(),
            loadVisaBenefits(),
            { cards, visaBenefits -> Pair(cards, visaBenefits) }
        )
            .doOnSuccess { (cards, visaBenefits) ->
                cardVisaPromoBenefitsProvider.setBenefits(visaBenefits)

                // Empty list: NoCard, then the provider is cleared. A non-empty cardId: the cards
                // are stored, and WrongId is emitted if no card has that id, but refreshCardList
                // still selects by it. Otherwise the default card is selected.
                when {
                    cards.isEmpty() -> {
                        stateSubject.onNext(CardManageState.NoCard)
                        cardDataProvider.setCards(null)
                        refreshCardList(cardDataProvider.getHolderMenuItem())
                    }

                    cardId.isNullOrEmpty().not() -> {
                        cardDataProvider.setCards(cards.toMutableList())
                        cards.find {
                            it.cardId == cardId
                        } ?: run {
                            stateSubject.onNext(CardManageState.WrongId)
                        }
                        refreshCardList(selectedHolderMenuId = null, cardId = cardId)
                    }

                    else -> {
                        cardDataProvider.setCards(cards)
                        cardDataProvider.selectDefaultCard()
                        refreshCardList(cardDataProvider.getHolderMenuItem())
                    }
                }
            }
            .flatMapCompletable { buildPaymentSyncCompletable() }
            .doOnError {
                loading = false
            }
            .doOnComplete {
                loading = false
                cardDataProvider.refreshDisplayedCard()
            }
    }

    /**
     * Stores the cards without emitting any state. An empty list clears the provider and then ends
     * in an "empty card list" error, so refreshDisplayedCard runs only for a non-empty list.
     */
    fun refreshCardsForList(): Completable {
        return cardRepository.getCards()
            .doOnSuccess { cards ->
                when {
                    cards.isEmpty() -> {
                        cardDataProvider.setCards(null)
                    }

                    else -> {
                        cardDataProvider.setCards(cards)
                    }
                }
            }
            .flatMapCompletable {
                when {
                    it.isEmpty() -> {
                        Completable.error(Throwable("empty card list"))
                    }
                    else -> {
                        Completable.complete()
                    }
                }
            }
            .doOnComplete {
                cardDataProvider.refreshDisplayedCard()
            }
    }

    /**
     * Cards in alert or limited status take priority and also load fraud center info. Otherwise
     * only the SecurPass enrolment is checked, and only if a digital card feature is on.
     */
    fun checkSecurAndFraudCenter(): Completable {
        return when {
            cardDataProvider.hasCardInAlertOrLimited() -> {
                fraudCheckInProgress = true
                checkSecurePassAndGetFraudCenterInfo()
            }
            hasDigitalCardFeature() -> {
                fraudCheckInProgress = true
                checkSecurePassEnrolment()
            }
            else -> {
                fraudCheckInProgress = false
                Completable.complete()
            }
        }
    }

    /**
     * Each merged source swallows its own errors, so the merge completes even when some calls
     * fail. For example, 2 listed and 3 usable cards with mobile payment enabled give 2 blocking
     * syncs, 3 status syncs and 1 eligibility sync, 6 in total.
     */
    private fun buildPaymentSyncCompletable(): CompletableSource {
        val usableCards = cardDataProvider.getActiveOrLockedCards()
        val listedCards = cardDataProvider.getListedCards()
        if (listedCards.isEmpty() && usableCards.isEmpty()) {
            return Completable.complete()
        }
        val completables = arrayListOf<Completable>()
        // sync blocking settings for all listed cards
        if (listedCards.isNotEmpty()) {
            completables.addAll(listedCards.map { syncBlockingSettings(cardId = it.cardId) })
        }
        if (configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_MOBILEPAYMENT)) {
            // sync digital status for all usable cards
            if (usableCards.isNotEmpty()) {
                completables.addAll(
                    usableCards.map { syncMobilePaymentStatus(cardId = it.cardId) } +
                            syncMobilePaymentCards(usableCards.map { it.cardId })
                )
            }
        }
        return Completable.merge(completables)
    }

    /**
     * doOnSuccess sits before onErrorReturn. The default setting returned on error is therefore
     * never applied to the provider; the error is only logged.
     */
    fun syncBlockingSettings(cardId: String): Completable {
        return cardRepository.getBlockingSetting(cardId)
            .doOnSuccess { blockingSetting ->
                cardDataProvider.applyBlockingSetting(
                    cardId,
                    blockingSetting
                )
            }
            .onErrorReturn(::blockingSettingOnError)
            .ignoreElement()
    }

    /**
     * Unlike the fraud path, a status error here is not replaced. It fails the Completable after
     * clearing the in-progress flag.
     */
    private fun checkSecurePassEnrolment(): Completable =
        securPassRepository.getFullStatus()
            .doOnSuccess {
                userEnrolledLocally = it.isUserEnrolledLocally
                fraudCheckInProgress = false
                stateSubject.onNext(CardManageState.CardFullyLoaded)
            }
            .doOnError {
                fraudCheckInProgress = false
            }
            .ignoreElement()

    /**
     * A LOCKED card is unlocked, and any other status is locked. Both calls receive the current
     * status object.
     */
    private fun toggleCardLockRequest(cardId: String): Completable =
        if (cardDataProvider.currentCard.cardStatus.code == CardStatusCode.LOCKED.code) {
            cardRepository.unlockCard(
                cardId,
                cardDataProvider.currentCard.cardStatus
            )
        } else {
            cardRepository.lockCard(cardId, cardDataProvider.currentCard.cardStatus)
        }.ignoreElement()

    private fun toErrorEnrolmentStatus(it: Throwable) = SecurPassEnrolmentStatus.OnError
    /**
     * Fraud info and SecurPass status are fetched in parallel. A SecurPass error becomes OnError,
     * but a fraud info error still fails the whole check. CardFullyLoaded is emitted only on
     * success.
     */
    private fun checkSecurePassAndGetFraudCenterInfo(): Completable =
        Single.zip(
            fraudAlertRepository.getFraudsCentersInfos(),
            securPassRepository
                .getFullStatus()
                .onErrorReturn(::toErrorEnrolmentStatus),
            { fraudCenterInfos, securPassStatus -> Pair(fraudCenterInfos, securPassStatus) }
        )
            .doOnSuccess { (fraudInfos, securPassStatus) ->
                fraudCenterInformation =
                    fraudInfos.firstOrNull { it.bankCode == configuration.userParameters.bankCode }
                userEnrolledLocally = securPassStatus.isUserEnrolledLocally
                fraudCheckInProgress = false
                stateSubject.onNext(CardManageState.CardFullyLoaded)
            }
            .doOnError {
                fraudCheckInProgress = false
            }
            .ignoreElement()

    /**
     * Logs the error and returns a setting with all three flags false and an empty list.
     */
    private fun blockingSettingOnError(throwable: Throwable): BlockingSettingEntity {
        Timber.e(throwable)
        return BlockingSettingEntity(false, false, false, emptyList())
    }

    /**
     * An UNKNOWN status throws at call time, before any Completable is returned, so no FAILED
     * event is emitted for it. ACTIVATED sends true and BLOCKED sends false.
     */
    fun toggleRemotePayment(): Completable {
        val enable = when (cardDataProvider.getRemotePaymentStatus()) {
            RemotePaymentStatus.UNKNOWN -> throw IllegalStateException("Remote payment status is not known")
            RemotePaymentStatus.ACTIVATED -> true
            RemotePaymentStatus.BLOCKED -> false
        }
        return itemClicked(
            cardDataProvider.currentCard.cardId,
            CardManageActionWithState.RemotePayment(ActionWithState.FAILED)
        ) {
            cardRepository.updateDigitalPinIndicator(
                it,
                enable
            )
                .andThen(
                    updateCardAndNotify(
                        cardId = it,
                        newValueOfCard = cardDataProvider.currentCard.copy(
                            remotePayment = StatusRemotePaymentEntity(enable)
                        ),
                        action = CardManageActionWithState.RemotePayment(
                            ActionWithState.SUCCEEDED
                        )
                    )
                )
                .doOnError {
                    actionWithStateSubject.onNext(CardManageActionWithState.RemotePayment(ActionWithState.FAILED))
                }
        }
    }

    /**
     * Invalidates and refetches the card; on error the caller's locally built card is used
     * instead. Locking is re-emitted with the refetched card, and any other action is emitted
     * unchanged.
     */
    private fun updateCardAndNotify(
        cardId: String,
        newValueOfCard: CardEntity,
        action: CardManageActionWithState
    ): Completable {
        return cardRepository.getCard(cardId, invalidate = true)
            .onErrorReturn {
                returnCardOnError(newValueOfCard = newValueOfCard, it = it)
            }
            .doOnSuccess { updatedCard ->
                cardDataProvider.replaceCard(card = updatedCard)
                when (action) {
                    is CardManageActionWithState.Locking -> {
                        actionWithStateSubject.onNext(
                            CardManageActionWithState.Locking(
                                state = ActionWithState.SUCCEEDED,
                                updatedCard = updatedCard.toCardUi()
                            )
                        )
                    }
                    else -> actionWithStateSubject.onNext(action)
                }
            }
            .ignoreElement()
    }

    /**
     * newValueOfCard is built from the status before the request. Unlocking sets ACTIVE with an
     * empty title, and locking sets LOCKED with the locked title resource.
     */
    fun toggleCardLock(): Completable =
        itemClicked(
            cardDataProvider.currentCard.cardId,
            CardManageActionWithState.Locking(ActionWithState.FAILED)
        ) {
            val newCodeStatusCode = if (CardStatusCode.LOCKED.code == cardDataProvider.currentCard.cardStatus.code) {
                cardDataProvider.currentCard.cardStatus.copy(
                    code = CardStatusCode.ACTIVE.code,
                    title = ""
                )
            } else {
                cardDataProvider.currentCard.cardStatus.copy(
                    code = CardStatusCode.LOCKED.code,
                    titleResourceId = fr.lantabex.pulsar.cards.R.string.card_status_locked
                )
            }
            val newValueOfCard = cardDataProvider.currentCard.copy(
                cardStatus = newCodeStatusCode
            )
            // The updatedCard given with the Locking action is replaced in updateCardAndNotify by
            // the card that comes back from getCard.
            toggleCardLockRequest(it)
                .andThen(
                    updateCardAndNotify(
                        cardId = it,
                        newValueOfCard = newValueOfCard,
                        action = CardManageActionWithState.Locking(
                            ActionWithState.SUCCEEDED,
                            updatedCard = newValueOfCard.toCardUi()
                        )
                    )
                )
                .doOnError {
                    actionWithStateSubject.onNext(
                        CardManageActionWithState.Locking(
                            ActionWithState.FAILED
                        )
                    )
                }
        }

    /**
     * The flipped setting is computed once, up front, from the current card. The same value is
     * sent to the repository and used as the local copy.
     */
    fun toggleCashWithdraw(): Completable {
        val withdrawSetting = cardDataProvider.currentCard.cashWithdrawBlocking.let {
            it.copy(
                isCashWithdrawActive = !it.isCashWithdrawActive
            )
        }

        return itemClicked(
            cardDataProvider.currentCard.cardId,
            CardManageActionWithState.CashWithdraw(ActionWithState.FAILED)
        ) {
            cardRepository.updateCashWithdrawBlocking(it, withdrawSetting)
                .andThen(
                    updateCardAndNotify(
                        cardId = it,
                        newValueOfCard = cardDataProvider.currentCard.copy(
                            cashWithdrawBlocking = withdrawSetting
                        ),
                        action = CardManageActionWithState.CashWithdraw(
                            ActionWithState.SUCCEEDED
                        )
                    )
                )
                .doOnError {
                    actionWithStateSubject.onNext(CardManageActionWithState.CashWithdraw(ActionWithState.FAILED))
                }
        }
    }

    /**
     * Zones other than FRANCE get blocked set from the status. ACTIVATED gives true, BLOCKED gives
     * false, and UNKNOWN throws. FRANCE entries are copied unchanged.
     */
    private fun updateAbroadPaymentStatus(it: AbroadPaymentEntity): AbroadPaymentEntity {
        val enable = when (cardDataProvider.getAbroadPaymentStatus()) {
            AbroadPaymentStatus.UNKNOWN -> throw IllegalStateException("Abroad payment status is not known")
            AbroadPaymentStatus.ACTIVATED -> true
            AbroadPaymentStatus.BLOCKED -> false
        }
        return if (it.geoAreaCode != CardGeoBlockingZone.FRANCE.code) {
            it.copy(blocked = enable)
        } else {
            it.copy()
        }
    }

    /**
     * A null zone list returns an error Completable without any FAILED event. An UNKNOWN status
     * throws while mapping the list, before itemClicked runs.
     */
    fun toggleAbroadPayment(): Completable {
        val gpsSettings =
            cardDataProvider.currentCard.abroadPayments
                ?: return Completable.error(IllegalStateException("Geographical zones are compulsory"))
        return gpsSettings.map {
            updateAbroadPaymentStatus(it)
        }.let { updatedGeoBlockingList ->
            itemClicked(
                cardDataProvider.currentCard.cardId,
                CardManageActionWithState.AbroadPayment(ActionWithState.FAILED)
            ) {
                cardRepository.updateGeoBlockingStatus(it, updatedGeoBlockingList)
                    .andThen(
                        updateCardAndNotify(
                            cardId = it,
                            newValueOfCard = cardDataProvider.currentCard.copy(
                                abroadPayments = updatedGeoBlockingList
                            ),
                            action = CardManageActionWithState.AbroadPayment(
                                ActionWithState.SUCCEEDED
                            )
                        )
                    )
                    .doOnError {
                        actionWithStateSubject.onNext(CardManageActionWithState.AbroadPayment(ActionWithState.FAILED))
                    }
            }
        }
    }

    /**
     * Queries the PAYLIB provider for one card. On error it logs and disables that card's digital
     * status through the provider.
     */
    private fun syncMobilePaymentStatus(cardId: String): Completable =
        mobPayRepository.getDigitalCards(cardId, MobPayProviders.PAYLIB.code, false)
            .doOnSuccess { digitalStatusList -> cardDataProvider.updateDigitalCardStatus(cardId, digitalStatusList) }
            .onErrorReturn {
                Timber.e(it)
                cardDataProvider.disableDigitalCard(cardId = cardId)
            }
            .ignoreElement()

    /**
     * Sends one eligibility request for all usable cards. On error it logs and calls
     * enableEligibility.
     */
    private fun syncMobilePaymentCards(cardIds: List<String>): Completable =
        mobPayRepository.getEligibility(cardIds)
            .doOnSuccess { cards ->
                cardDataProvider.updateEligibility(cards)
            }
            .onErrorReturn {
                Timber.e(it)
                cardDataProvider.enableEligibility()
            }
            .ignoreElement()

    /**
     * Every parameter comes from the current card and the user's bank code, so this must be called
     * after a card is selected.
     */
    fun loadCardDetails(): Single<DigitalCardActivationEntity> =
        cardRepository.cardOnlineActivation(
            cardId = cardDataProvider.currentCard.cardId,
            bankId = configuration.userParameters.bankCode,
            expirationDate = cardDataProvider.currentCard.expirationDate,
            productLabel = cardDataProvider.currentCard.productLabel,
            primaryAccountNumberMask = cardDataProvider.currentCard.maskedPan
        )

    /**
     * Logs the error and emits the same failure action as an unrecognized response code in
     * onDigitalCardActivationResponse.
     */
    fun onDigitalCardActivationError(error: Throwable) {
        Timber.e(error)
        actionSubject.onNext(CardManageAction.DigitalCardActivationFailed)
    }

    /**
     * Wraps each ECard in a CardEntity and hands the whole list to removeAndAddECards in a single
     * call.
     */
    private fun mapAndStoreECards(eCards: List<ECard>) {
        val cards = eCards.map { CardEntity(it) }
        cardDataProvider.removeAndAddECards(cards)
    }
}
