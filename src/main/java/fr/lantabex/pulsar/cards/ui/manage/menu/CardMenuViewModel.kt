/*
 * Turns card-menu user events into view state and one-shot effects for the screen that manages the
 * current card. Most public entry points run inside the base class's action block, read the
 * current card from cardDataProvider, and then either set a CardMenuState (the built menu list or
 * the secret-code interstitial) or send a CardMenuEffect for navigation or an error. init builds
 * the menu and then collects the use case's action-with-state stream, turning lock and
 * cash-withdraw successes into refresh requests and failed or cancelled switches into
 * switch-failure effects. A user preference and display-feature flags record which interstitials
 * were already shown.
 */
package fr.lantabex.pulsar.cards.ui.manage.menu

import fr.lantabex.pulsar.sdk.domain.model.card.CardStatusCode
import androidx.lifecycle.viewModelScope
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.configuration.CardFeatures
import fr.lantabex.pulsar.cards.configuration.CardParams
import fr.lantabex.pulsar.cards.configuration.findCardModuleConfiguration
import fr.lantabex.pulsar.cards.domain.model.card.CardEntity
import fr.lantabex.pulsar.cards.domain.usecase.CardDataProvider
import fr.lantabex.pulsar.cards.domain.usecase.card.CardManageUseCase
import fr.lantabex.pulsar.cards.ui.manage.ActionWithState
import fr.lantabex.pulsar.cards.ui.manage.CardManageActionWithState
import fr.lantabex.pulsar.cards.ui.manage.CardManageState
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuDigitalSectionType
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuEntry
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuProvider
import fr.lantabex.pulsar.cards.ui.model.card.CardHolderMenuItem
import fr.lantabex.pulsar.cards.ui.model.card.CardMenuItemActionLabel
import fr.lantabex.pulsar.cards.ui.model.card.CardMenuItemActionSwitch
import fr.lantabex.pulsar.comm.ria.routes.buildCardUrl
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.datasource.ecr.RiskCollectLauncher
import fr.lantabex.pulsar.sdk.dispatcher.EventDispatcher
import fr.lantabex.pulsar.sdk.dispatcher.events.AccountTileEvent
import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import fr.lantabex.pulsar.sdk.ui.controller.AndroidUserPreferencesWrapper
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.await

/**
 * isFromCardModule gates both the account tile and the promotional interstitial check, and
 * cardManageState is only read by manageState, where null simply fails the NewCardSelected test.
 */
internal class CardMenuViewModel(
    dispatcherProvider: DispatcherProvider,
    private val cardMenuProvider: CardMenuProvider,
    private val cardManageUseCase: CardManageUseCase,
    private val riskCollectLauncher: RiskCollectLauncher,
    private val androidUserPreferencesWrapper: AndroidUserPreferencesWrapper,
    private val userDisplayFeaturesDao: UserDisplayFeaturesDao,
    private val configuration: PulsarConfiguration,
    private val cardDataProvider: CardDataProvider,
    private val dispatcher: EventDispatcher,
    private val isFromCardModule: Boolean,
    private val cardManageState: CardManageState?
) : BaseViewModel(dispatcherProvider, Empty) {

    //region internal
    private fun cardPaymentSwitchDisable(isActivated: Boolean, isCashWithdrawSwitch: Boolean) {
        // Reached only when a switch is turned off. It sends nothing unless cash withdraw cannot
        // be unlocked.
        action {
            // Example: isCashWithdrawUnlockable false on a LOCKING switch passes, whatever
            // isCashWithdrawLockable is; a CASH_WITHDRAW switch also needs isCashWithdrawLockable
            // false.
            if (!cardManageUseCase.isCashWithdrawUnlockable
                && (!isCashWithdrawSwitch || !cardManageUseCase.isCashWithdrawLockable)
            ) {
                // An activated non-cash switch counts as unavailable; a cash-withdraw switch, or
                // any switch that is not activated, counts as locked.
                if (isActivated && !isCashWithdrawSwitch) {
                    sendEffect(CardMenuEffect.OnUnavailableMenuItemClicked)
                } else {
                    sendEffect(CardMenuEffect.OnLockedCardMenuItemClicked)
                }
            }
        }
    }

    /**
     * FAILED and CANCELED both count as a failed switch, so the view handles a user cancel the
     * same way as an error.
     */
    private fun isFailedOrCanceled(state: ActionWithState) =
        state == ActionWithState.FAILED || state == ActionWithState.CANCELED

    /**
     * All three must hold. Once verifyDisplaySecretPromotionalInterstitial has stored the
     * preference as true, this returns false.
     */
    private fun shouldShowInterstitialPromotional(isFromCardModule: Boolean) =
        configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_INTERSTITIAL_PROMOTIONAL) &&
                isFromCardModule &&
                !androidUserPreferencesWrapper.getBoolean("CARD_INTERSTITIAL_FIRST_CONNECTION")

    /**
     * Each call asks the provider for a fresh list and replaces the state, so an account-info
     * entry appended by displayAccountTile is not kept across a refresh.
     */
    private suspend fun refreshMenuItems() {
        val cardMenuList = cardMenuProvider.buildMenu()
        setState(CardMenuState.ShowMenu(cardMenuList))
    }

    /**
     * Pending while the digital flag is unset and the first card is eligible; both
     * verifyDisplaySecretPromotionalInterstitial and onSecretCodeInterstitialDismissed set that
     * flag.
     */
    private fun isDigitalInterstitialPending() =
        !userDisplayFeaturesDao.isFeatureEnabled("CARD_SECRET_CODE_DIGITAL_PROMOTIONAL_INTERSTITIAL") && cardDataProvider.isFirstCardEligible()

    /**
     * True while the non-digital flag is unset and the first current card is visible; only
     * verifyDisplaySecretPromotionalInterstitial sets this flag.
     */
    private fun needsSecretCodeInterstitial() =
        !userDisplayFeaturesDao.isFeatureEnabled("CARD_SECRET_CODE_PROMOTIONAL_INTERSTITIAL") &&
                cardDataProvider.isFirstCurrentCardVisible()

    /**
     * Requires the feature flag, an owning holder type, and a card that is either active or
     * locked; a card in neither state gets no tile.
     */
    private fun shouldShowAccountTile(card: CardEntity) =
        configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_ACCOUNT_TILE)
            && card.cardUserHolder.userTypeCode == CardHolderMenuItem.OWNED.code
            && (card.isActive || card.isLocked)

    /**
     * collect suspends for as long as the underlying subject stays open, so any code placed after
     * this call in the same action block waits on that stream.
     */
    private suspend fun collectCardManageActions() {
        cardManageUseCase.getActionWithStateSubject().asFlow().collect { actionWithState ->
            when (actionWithState) {
                is CardManageActionWithState.Locking -> {
                    when {
                        // Only locking and cash-withdraw successes ask for a refresh; abroad and
                        // remote payment successes send no effect.
                        actionWithState.state == ActionWithState.SUCCEEDED -> {
                            sendEffect(CardMenuEffect.OnRefreshNeeded)
                        }
                        isFailedOrCanceled(actionWithState.state) -> sendEffect(CardMenuEffect.OnListItemSwitchFailed("LOCKING")
                        )
                    }
                }
                is CardManageActionWithState.CashWithdraw -> {
                    when {
                        actionWithState.state == ActionWithState.SUCCEEDED -> {
                            sendEffect(CardMenuEffect.OnRefreshNeeded)
                        }
                        isFailedOrCanceled(actionWithState.state) -> sendEffect(CardMenuEffect.OnListItemSwitchFailed("CASH_WITHDRAW")
                        )
                    }
                }
                is CardManageActionWithState.AbroadPayment -> {
                    when {
                        isFailedOrCanceled(actionWithState.state) -> sendEffect(CardMenuEffect.OnListItemSwitchFailed("ABROAD_PAYMENT")
                        )
                    }
                }
                is CardManageActionWithState.RemotePayment -> {
                    when {
                        isFailedOrCanceled(actionWithState.state) -> sendEffect(CardMenuEffect.OnListItemSwitchFailed("REMOTE_PAYMENT")
                        )
                    }
                }
                else -> Unit
            }
        }
    }
    //endregion

    //region public
    fun displayAccountTile() {
        action {
            with(cardDataProvider.currentCard) {
                // The account tile needs both the ownership/status checks and an entry from the
                // card module.
                if (shouldShowAccountTile(this) && isFromCardModule) {
                    // The event carries a callback. When the receiver replies with account info,
                    // the menu is rebuilt and the account-info entry is appended at its end.
                    val accountTileEvent = AccountTileEvent(
                        cardId = cardId
                    ) { accountInfo: AccountTileEvent.AccountInfo ->
                        viewModelScope.launch {
                            val cardMenuList = cardMenuProvider.buildMenu().toMutableList().apply {
                                add(CardMenuEntry.AccountInfo(accountInfo))
                            }
                            setState(CardMenuState.ShowMenu(cardMenuList))
                        }
                    }
                    dispatcher.dispatch(accountTileEvent)
                }
            }
        }
    }

    /**
     * Rebuilds the menu only; unlike init, it does not start another collector on the action
     * stream.
     */
    fun forceRefresh() {
        action {
            refreshMenuItems()
        }
    }

    /**
     * Order matters: the menu is shown first, because the collector that follows does not return
     * while the stream stays open.
     */
    fun init() {
        action {
            refreshMenuItems()
            collectCardManageActions()
        }
    }

    fun manageState() {
        action {
            // The effect asks the view to check the list's scroll position, and is sent only for a
            // newly selected card when the promotional interstitial is due.
            if (cardManageState is CardManageState.NewCardSelected && shouldShowInterstitialPromotional(isFromCardModule)
            ) {
                sendEffect(CardMenuEffect.CheckRecyclerViewPosition)
            }
        }
    }

    fun onCardFraudDeclarationClicked() {
        action {
            val card = cardDataProvider.currentCard
            // The URL joins the configured fraud-declaration parameter, the current card's id and
            // the user's bank code.
            val cardFraudUrl = buildCardUrl(
                configuration.findCardModuleConfiguration().formatTechnicalParam(CardParams.CARD_FRAUD_DECLARATION),
                card.cardId,
                configuration.userParameters.bankCode
            )
            sendEffect(CardMenuEffect.StartCardFraudDeclaration(cardFraudUrl))
        }
    }

    fun onCardOrderClicked() {
        action {
            val cardId = cardDataProvider.currentCard.cardId
            sendEffect(CardMenuEffect.OnCardOrder(cardId))
        }
    }

    fun onContactClicked() {
        action {
            sendEffect(CardMenuEffect.GoToContact)
        }
    }

    fun onDigitalItemActionClicked(digitalSectionType: CardMenuDigitalSectionType) {
        action {
            // Companion and digital card info share one branch. The realtime-activation feature
            // flag picks which of the two string resources is shown.
            when (digitalSectionType) {
                CardMenuDigitalSectionType.CompanionCardActiveInfo,
                CardMenuDigitalSectionType.DigitalCardInfo -> {
                    if (configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_DIGITAL_CARD_ACTIVATION_REAL_TIME)) {
                        sendEffect(CardMenuEffect.OnDigitalCardMoreInfoClicked(R.string.V4))
                    } else {
                        sendEffect(CardMenuEffect.OnDigitalCardMoreInfoClicked(R.string.U4))
                    }
                }
                // Extended card info emits the card list state, as onCardDetailsClicked does.
                CardMenuDigitalSectionType.ExtendedCardInfo -> cardManageUseCase.emitCardListState()
                else -> Unit
            }
        }
    }

    /**
     * Returns the Job from action, so a caller can wait for or cancel the click handling.
     */
    fun onItemClicked(actionLabel: CardMenuItemActionLabel): Job = action {
        when (actionLabel) {
            CardMenuItemActionLabel.INSURANCE -> {
                with(cardDataProvider.currentCard) {
                    sendEffect(CardMenuEffect.GoToInsurance(productCode, productLabel))
                }
            }
            CardMenuItemActionLabel.ECB_INSURANCE -> {
                // The ECB card is looked up by the current card's attached id. If none is found,
                // no effect is sent.
                val ecbCard = with(cardDataProvider) { getCardById(currentCard.attachedCardId) }
                ecbCard?.let {
                    sendEffect(CardMenuEffect.GoToInsurance(ecbCard.productCode, ecbCard.productLabel))
                }
            }
            CardMenuItemActionLabel.BENEFITS -> {
                with(cardDataProvider.currentCard) {
                    sendEffect(CardMenuEffect.GoToBenefits(productCode, productLabel))
                }
            }
            CardMenuItemActionLabel.VISA_BENEFITS -> {
                with(cardDataProvider.currentCard) {
                    sendEffect(CardMenuEffect.GoToCardVisaBenefits(productCode, cardVisualName))
                }
            }
            CardMenuItemActionLabel.SERVICE_DETAILS -> sendEffect(CardMenuEffect.GoToFAQ)
            CardMenuItemActionLabel.DIGITAL_CARD_VISUALIZATION ->
                cardManageUseCase.navigateToDigitalCardVisualization()
            CardMenuItemActionLabel.SAMSUNG_PAY -> sendEffect(CardMenuEffect.GoToSamsungPay)
            CardMenuItemActionLabel.CARD_STATE_INFO -> {
                with(cardDataProvider.currentCard) {
                    sendEffect(
                        CardMenuEffect.GoToCardInfoDetail(
                            isInAlert = isInAlert,
                            isLimited = isLimited,
                            isExtended = cardDataProvider.isCardVirtual() &&
                                    CardStatusCode.fromCode(cardStatus.code).extendedEnabled
                        )
                    )
                }
            }
            CardMenuItemActionLabel.THRESHOLDS -> {
                // Limit risk collection starts before the thresholds effect is sent, just as PIN
                // collection precedes the secret-code navigation.
                riskCollectLauncher.launchCardLimitCollect()
                with(cardDataProvider.currentCard) {
                    sendEffect(
                        CardMenuEffect.GoToThresholds(
                            isParentChildOffer = cardManageUseCase.isMinorParentChildOffer,
                            cardId = cardId,
                            isCompanionCard = isLoanCard
                        )
                    )
                }
            }
            CardMenuItemActionLabel.BLOCKING -> {
                with(cardDataProvider.currentCard) {
                    sendEffect(CardMenuEffect.GoToOnlineBlocking(cardId))
                }
            }
            // Runs the same path as a direct secret-code click, including the PIN risk collection.
            CardMenuItemActionLabel.SECRET_CODE -> onSecretCodeClicked()
            CardMenuItemActionLabel.ECB_THRESHOLD -> {
                sendEffect(CardMenuEffect.GoToECBThreshold)
            }
            else -> Unit
        }
    }

    /**
     * Runs without action and emits the list state directly through the use case.
     */
    fun onCardDetailsClicked() {
        cardManageUseCase.emitCardListState()
    }

    fun onSecretCodeClicked() {
        // The PIN risk collection is launched before leaving for the secret information screen.
        // THRESHOLDS launches the limit collection before its own navigation.
        riskCollectLauncher.launchCardPinCollect()
        cardManageUseCase.navigateToSecretInformation()
    }

    /**
     * Setting the digital flag makes isDigitalInterstitialPending false from then on, before going
     * on to the secret-code screen.
     */
    fun onSecretCodeInterstitialDismissed() {
        userDisplayFeaturesDao.setFeatureEnabled("CARD_SECRET_CODE_DIGITAL_PROMOTIONAL_INTERSTITIAL", true)
        onSecretCodeClicked()
    }

    fun onSecretCodeInfoClicked() {
        cardManageUseCase.navigateToSecretCodeFaq()
    }

    /**
     * When isEnabled is true, the use case starts the action, and its outcome comes back through
     * collectCardManageActions. Both abroad switches navigate instead of toggling. When isEnabled
     * is false, only the locked or unavailable feedback is given, e.g. a disabled activated
     * REMOTE_PAYMENT switch with cash withdraw not unlockable yields OnUnavailableMenuItemClicked.
     */
    fun onItemSwitchChanged(actionSwitch: CardMenuItemActionSwitch, isEnabled: Boolean, isActivated: Boolean) {
        if (isEnabled) {
            when (actionSwitch) {
                CardMenuItemActionSwitch.REMOTE_PAYMENT -> cardManageUseCase.startRemotePayment()
                CardMenuItemActionSwitch.LOCKING -> cardManageUseCase.startCardLocking()
                CardMenuItemActionSwitch.CASH_WITHDRAW -> cardManageUseCase.startCashWithdraw()
                CardMenuItemActionSwitch.ABROAD_PAYMENT, CardMenuItemActionSwitch.DIGITAL_ABROAD_PAYMENT -> {
                    cardManageUseCase.navigateToAbroadPayment()
                }
                else -> Unit
            }
        } else {
            cardPaymentSwitchDisable(isActivated, actionSwitch == CardMenuItemActionSwitch.CASH_WITHDRAW)
        }
    }

    fun onUnsubscribeClicked() {
        action {
            // All contracts valid leads to the unsubscribe error effect; otherwise the normal
            // unsubscribe flow is started.
            if (cardDataProvider.isAllContractsValid()) {
                sendEffect(CardMenuEffect.GoToUnsubscribeError)
            } else {
                sendEffect(CardMenuEffect.GoToUnsubscribe)
            }
        }
    }

    /**
     * Asks the provider to reload the saved card; no state or effect is set here.
     */
    fun onCardDataRefreshRequested() {
        cardDataProvider.retrieveSavedCard()
    }

    fun verifyDisplaySecretPromotionalInterstitial() {
        action {
            // Written before the checks, so shouldShowInterstitialPromotional returns false
            // afterwards, whichever branch runs.
            androidUserPreferencesWrapper.putBoolean("CARD_INTERSTITIAL_FIRST_CONNECTION", true)
            // At most one interstitial per call, and the secret-code one is checked first.
            // Example: with both flags unset, a visible first card and an eligible first card, the
            // first call sets the secret-code flag, the second sets the digital flag, and a third
            // shows nothing. Both branches set the same state.
            when {
                needsSecretCodeInterstitial() -> {
                    setState(CardMenuState.ShowSecretCodePromotionalInterstitial)
                    userDisplayFeaturesDao.setFeatureEnabled("CARD_SECRET_CODE_PROMOTIONAL_INTERSTITIAL", true)
                }
                isDigitalInterstitialPending() -> {
                    setState(CardMenuState.ShowSecretCodePromotionalInterstitial)
                    userDisplayFeaturesDao.setFeatureEnabled("CARD_SECRET_CODE_DIGITAL_PROMOTIONAL_INTERSTITIAL", true)
                }
            }
        }
    }
    //endregion

    companion object

}
