/*
 * Drives the card management menu by turning menu actions into view items whose click callbacks
 * come back through the label and switch handlers, which then call the card use case or ask the
 * view to navigate. The blocked, header and shipping texts are built as joined string factories
 * from the card that the use case returns on each call, so they follow whatever card it holds at
 * that moment. After start, outcomes from the use case's action-state stream become progress,
 * scrolling or empty-state updates in the view. Interstitial flags are shared between the display
 * checks and the cancel and load handlers through the preferences wrapper and the display features
 * DAO, keyed by fixed strings.
 */
package fr.lantabex.pulsar.cards.ui.manage.menu.menu

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.configuration.CardFeatures
import fr.lantabex.pulsar.cards.configuration.CardParams
import fr.lantabex.pulsar.cards.configuration.cardModuleConfiguration
import fr.lantabex.pulsar.cards.domain.model.card.CardBlockingReasonType
import fr.lantabex.pulsar.cards.domain.usecase.card.CardManageUseCase
import fr.lantabex.pulsar.cards.domain.usecase.mobpay.MobPayUseCase
import fr.lantabex.pulsar.cards.ui.manage.ActionWithState
import fr.lantabex.pulsar.cards.ui.manage.CardManageActionWithState
import fr.lantabex.pulsar.cards.ui.manage.CardManageState
import fr.lantabex.pulsar.cards.ui.manage.menu.CardMenuAction
import fr.lantabex.pulsar.cards.ui.manage.menu.CardMenuSection
import fr.lantabex.pulsar.cards.ui.model.card.Card
import fr.lantabex.pulsar.cards.ui.model.card.CardHolderMenuItem
import fr.lantabex.pulsar.cards.ui.model.card.CardMenuActionLayout
import fr.lantabex.pulsar.cards.ui.model.card.CardMenuItemActionLabel
import fr.lantabex.pulsar.cards.ui.model.card.CardMenuItemActionSwitch
import fr.lantabex.pulsar.comm.ria.routes.buildCardRiaRoute
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.getParamValue
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.datasource.ecr.RiskCollectLauncher
import fr.lantabex.pulsar.sdk.dispatcher.EventDispatcher
import fr.lantabex.pulsar.sdk.dispatcher.events.AccountTileEvent
import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import fr.lantabex.pulsar.sdk.domain.model.card.CardStatusCode
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.controller.AndroidUserPreferencesWrapper
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.date.toFormattedDate
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.joinStringFactories
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.stringFactoryOf
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

import java.time.LocalDateTime

/**
 * Presenter to handle displays and their actions from the card menu
 *
 * @param scheduler to dispatch calls on the UI Thread
 * @property useCase to get card / manage actions
 * @property dateManager to compare dates
 * @property configuration to get toggles and parameters
 * @property userDisplayFeaturesDao to persist user interactions on displays
 * @property dispatcher to dispatch card event for other modules
 */
internal class CardMenuPresenter(
    scheduler: SchedulerProvider,
    private val useCase: CardManageUseCase,
    private val mobPayUseCase: MobPayUseCase,
    private val dateManager: DateManager,
    private val configuration: PulsarConfiguration,
    private val userDisplayFeaturesDao: UserDisplayFeaturesDao,
    private val androidUserPreferencesWrapper: AndroidUserPreferencesWrapper,
    private val dispatcher: EventDispatcher,
    private val tagManager: TagManager,
    private val riskCollectLauncher: RiskCollectLauncher
) : AbstractPresenter<CardMenuContract.View>(scheduler), CardMenuContract.Presenter {

    companion object

    // Shows tomorrow as delivery date once the expected date is past and the card is still being sent
    private fun formatDeliveryDate(deliveryDate: String): String {
        // When the use case has no delivery expiration date, the given delivery date is returned
        // unchanged. Example: expiration date in the past and status SENT gives tomorrow's
        // formatted date, but the same past date with any other status keeps the original string.
        return useCase.getDeliveryExpirationDate()?.let { deliveryExpDate ->
            val date = if (!dateManager.isPastDate(deliveryExpDate)) {
                deliveryDate
            } else {
                // Reads the system clock directly rather than through dateManager, and builds the
                // value before the status check even if it ends up unused.
                val newDate = LocalDateTime.now().plusDays(1)
                if (useCase.getCard().cardStatus.statusCode == CardStatusCode.SENT ||
                    useCase.getCard().cardStatus.statusCode == CardStatusCode.SENT_AGENCY
                ) {
                    newDate.toFormattedDate()
                } else {
                    deliveryDate
                }
            }
            return@let date
        } ?: deliveryDate
    }

    /**
     * Gives true only if the promotional feature is on, the menu was entered from the card module
     * and the first-connection preference is not set; onCancelClicked sets that preference, so
     * after a cancel this gives false.
     */
    private fun shouldShowInterstitial(isFromCardModule: Boolean): Boolean {
        return configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_INTERSTITIAL_PROMOTIONAL) &&
            isFromCardModule &&
            !androidUserPreferencesWrapper.getBoolean("CARD_INTERSTITIAL_FIRST_CONNECTION")
    }

    /**
     * SUCCEEDED and any other state count as neither failed nor canceled here.
     */
    private fun isActionFailedOrCanceled(state: ActionWithState): Boolean {
        return state == ActionWithState.FAILED || state == ActionWithState.CANCELED
    }

    /**
     * Each label leads to exactly one opener. SECRET_CODE goes through onSuspendClicked, so the
     * PIN risk collection also runs before the secret code screen opens.
     */
    private fun handleLabelAction(actionLabel: CardMenuItemActionLabel) {
        when (actionLabel) {
            CardMenuItemActionLabel.THRESHOLDS -> openThresholds()
            CardMenuItemActionLabel.SECRET_CODE -> onSuspendClicked()
            CardMenuItemActionLabel.SERVICE_DETAILS -> openServiceDetails()
            CardMenuItemActionLabel.INSURANCE -> openInsurance()
            CardMenuItemActionLabel.BENEFITS -> openBenefits()
            CardMenuItemActionLabel.VISA_BENEFITS -> openVisaBenefits()
            CardMenuItemActionLabel.SAMSUNG_PAY -> openSamsungPay()
            CardMenuItemActionLabel.BLOCKING -> openBlocking()
            CardMenuItemActionLabel.DIGITAL_CARD_VISUALIZATION -> openDigitalCardVisualization()
            CardMenuItemActionLabel.CARD_STATE_INFO -> openCardStateInfo()
        }
    }

    /**
     * The plain and digital abroad payment switches share one toggle; the result comes back
     * through the action-state stream watched in subscribeSwitchAction.
     */
    private fun handleSwitchAction(actionSwitch: CardMenuItemActionSwitch) {
        when (actionSwitch) {
            CardMenuItemActionSwitch.LOCKING -> onLockingSwitch()
            CardMenuItemActionSwitch.CASH_WITHDRAW -> onCashWithdrawSwitch()
            CardMenuItemActionSwitch.ABROAD_PAYMENT,
            CardMenuItemActionSwitch.DIGITAL_ABROAD_PAYMENT -> onAbroadPaymentSwitch()
        }
    }

    /**
     * Becomes false once the digital flag is stored by onCancelClicked or loadCardMenu, even while
     * the use case still reports the digital code as available.
     */
    private fun shouldShowDigitalSecretCodeInterstitial() =
        !userDisplayFeaturesDao.isFeatureDisplayed("CARD_SECRET_CODE_DIGITAL_PROMOTIONAL_INTERSTITIAL") &&
            useCase.isDigitalSecretCodeAvailable()

    /**
     * Becomes false once onCancelClicked stores the non-digital flag.
     */
    private fun shouldShowSecretCodeInterstitial() =
        !userDisplayFeaturesDao.isFeatureDisplayed("CARD_SECRET_CODE_PROMOTIONAL_INTERSTITIAL") &&
            useCase.isSecretCodeAvailable()

    /**
     * Needs all three: the feature toggle, an OWNED holder type code and an ACTIVE or LOCKED
     * status. Example: a LOCKED card the user owns qualifies, while an ACTIVE third-party card
     * does not.
     */
    private fun isAccountTileDisplayable(card: Card): Boolean {
        return configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_ACCOUNT_TILE) &&
            card.holder.userTypeCode == CardHolderMenuItem.OWNED.code &&
            (
                card.cardStatus.statusCode == CardStatusCode.ACTIVE ||
                    card.cardStatus.statusCode == CardStatusCode.LOCKED
                )
    }

    override fun start() {
        // The new-card-order display is requested before the action-state subscription is made.
        getView().showNewCardOrder()
        subscribe()
    }

    override fun onCardModuleEntered(isFromCardModule: Boolean) {
        val card = useCase.getCard()
        // Both the displayability check and the card-module origin are required before the event
        // is sent.
        if (isAccountTileDisplayable(card) && isFromCardModule) {
            dispatcher.dispatch(
                AccountTileEvent(card.id) {
                    // Whoever handles the event calls this callback with a source, and the
                    // presenter subscribes to it to show the account info it delivers.
                    subscribeSingle(it) { accountInfo -> getView().showAccountInfo(accountInfo) }
                }
            )
        }
    }

    private fun subscribe() {
        subscribeSwitchAction()
    }

    private fun subscribeSwitchAction() {
        subscribeStream(useCase.observeActionStates()) { result ->
            val isLockActionState = result is CardManageActionWithState.Locking
            // Only the first matching branch runs. Lock and cash-withdraw successes show progress,
            // and their failures or cancels scroll back to the switch's section by enum name. An
            // abroad payment success and any remote payment state other than failed or canceled
            // match nothing and are ignored.
            when {
                isLockActionState && result.state == ActionWithState.SUCCEEDED ->
                    getView().showProgress()
                isLockActionState && isActionFailedOrCanceled(result.state) ->
                    getView().scrollToSection(CardMenuItemActionSwitch.LOCKING.name)
                result is CardManageActionWithState.CashWithdraw && result.state == ActionWithState.SUCCEEDED ->
                    getView().showProgress()
                result is CardManageActionWithState.CashWithdraw && isActionFailedOrCanceled(result.state) ->
                    getView().scrollToSection(CardMenuItemActionSwitch.CASH_WITHDRAW.name)
                result is CardManageActionWithState.AbroadPayment && isActionFailedOrCanceled(result.state) ->
                    getView().scrollToSection(CardMenuItemActionSwitch.ABROAD_PAYMENT.name)
                result is CardManageActionWithState.RemotePayment && isActionFailedOrCanceled(result.state) ->
                    getView().showEmptyState()
            }
        }
    }

    override fun onCardMenuShown() {
        getView().dismiss()
    }

    /**
     * Parts are joined with a space, and null is passed for each absent part. The "<br>" separator
     * is added only when a reference exists. Example: THEFT with a reference gives the reason
     * text, the break and the reference text; LOSS and NOT_RECEIVED share the loss reason string.
     */
    override fun getHeaderTitle() =
        useCase.getCard().blockedCardInfo.let { info ->
            joinStringFactories(
                " ",
                info.blockingReason?.let {
                    stringFactoryOf(
                        R.string.card_blocked_reason,
                        when (it) {
                            CardBlockingReasonType.THEFT -> stringFactoryOf(R.string.card_blocked_reason_theft)
                            CardBlockingReasonType.LOSS,
                            CardBlockingReasonType.NOT_RECEIVED -> stringFactoryOf(R.string.card_blocked_reason_loss)
                            CardBlockingReasonType.FRAUD -> stringFactoryOf(R.string.card_blocked_reason_fraud)
                        }
                    )
                },
                if (info.blockedReference != null) "<br>" else null,
                info.blockedReference?.let {
                    stringFactoryOf(R.string.card_blocked_reference, it)
                }
            )
        }

    override fun getBlockedTitle(isBlockedByAdvisor: Boolean): StringFactory? {
        // Returns null when the card has no blocked date; otherwise the advisor flag picks which
        // title gets the date.
        return useCase.getCard().blockedCardInfo.blockedDate?.let { date ->
            if (isBlockedByAdvisor) {
                stringFactoryOf(R.string.card_blocked_by_advisor_title, date)
            } else {
                stringFactoryOf(R.string.card_blocked_default_title, date)
            }
        }
    }

    override fun getBlockedMessage(isBlockedByAdvisor: Boolean) =
        if (isBlockedByAdvisor) {
            stringFactoryOf(R.string.card_blocked_by_advisor_message)
        } else {
            stringFactoryOf(R.string.card_blocked_default_message)
        }

    /**
     * Both the companion-card link toggle and a companion card on the use case are needed.
     */
    override fun canOrderNewCard() =
        configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_DISPLAY_LINK_TO_COMPANION_CARD) &&
            useCase.hasCompanionCard()

    override fun refresh() {
        useCase.refreshCard()
    }

    /**
     * Visible only when no new card is ordered and ordering one is not possible; if either is
     * true, the blocked section stays hidden.
     */
    override fun isBlockedSectionVisible(menuSection: CardMenuSection.BlockedInfo) =
        !menuSection.newCardOrdered && !menuSection.newCardOrderPossible

    override fun onActionSelected(menuAction: CardMenuAction) {
        // The action subtype picks the view builder. Label-type items get a callback into
        // handleLabelAction, switches get one into handleSwitchAction, and RemotePayment is opened
        // directly with no callback.
        when (menuAction) {
            is CardMenuAction.ListItemLabel -> getView().addActionItem(menuAction.actionLabel, menuAction.enabled) { handleLabelAction(menuAction.actionLabel) }
            is CardMenuAction.ListItemLabelPicto -> getView().addPictoActionItem(
                menuAction.actionLabel,
                menuAction.actionPicto,
                menuAction.enabled
            ) { handleLabelAction(menuAction.actionLabel) }
            is CardMenuAction.ListItemLabelDetailPicto ->
                getView().addDetailedActionItem(
                    menuAction.actionLabel,
                    menuAction.actionPicto,
                    menuAction.actionDetails,
                    menuAction.enabled
                ) { handleLabelAction(menuAction.actionLabel) }
            is CardMenuAction.ListItemSwitch ->
                getView().addSwitchAction(menuAction) { handleSwitchAction(menuAction.actionSwitch) }
            is CardMenuAction.RemotePayment -> getView().openRemotePayment(menuAction)
            is CardMenuAction.ListItemLabelTertiary ->
                getView().addToggleItem(menuAction.actionLabel, menuAction.enabled) { handleLabelAction(menuAction.actionLabel) }
        }
    }

    override fun getActionLabelRes(actionLabel: CardMenuItemActionLabel): Int {
        // Third-party holders get alternate strings for THRESHOLDS and BENEFITS only; every other
        // label, and every label for other holder types, uses the enum's own value.
        return if (useCase.getCard().holder.userTypeCode == CardHolderMenuItem.THIRD_PARTY.code) {
            when (actionLabel) {
                CardMenuItemActionLabel.THRESHOLDS -> R.string.card_menu_thresholds_third_party
                CardMenuItemActionLabel.BENEFITS -> R.string.card_menu_benefits_third_party
                else -> actionLabel.value
            }
        } else {
            actionLabel.value
        }
    }

    override fun getActionPictoRes(menuAction: CardMenuAction): Int {
        // ListItemLabelTertiary items are given the digital card visualization layout rather than
        // a layout of their own.
        return when (menuAction) {
            is CardMenuAction.ListItemLabel -> CardMenuActionLayout.LIST_ITEM_LABEL.layoutResId
            is CardMenuAction.ListItemLabelPicto ->
                CardMenuActionLayout.LIST_ITEM_LABEL_PICTO.layoutResId
            is CardMenuAction.ListItemSwitch ->
                CardMenuActionLayout.LIST_ITEM_SWITCH.layoutResId
            is CardMenuAction.RemotePayment -> CardMenuActionLayout.REMOTE_PAYMENT.layoutResId
            is CardMenuAction.ListItemLabelTertiary -> CardMenuActionLayout.DIGITAL_CARD_VISUALIZATION.layoutResId
            is CardMenuAction.ListItemLabelDetailPicto ->
                CardMenuActionLayout.LIST_ITEM_LABEL_DETAIL_PICTO.layoutResId
        }
    }

    override fun getSectionTitle(): StringFactory {
        // The fixed blocked title is always present; the date part is added, after a space, only
        // when the card has a blocked date.
        return useCase.getCard().blockedCardInfo.let { info ->
            joinStringFactories(
                " ",
                stringFactoryOf(R.string.card_blocked_title),
                info.blockedDate?.let {
                    stringFactoryOf(R.string.card_blocked_date, it)
                }
            )
        }
    }

    override fun getShippingTitle(isShippingOrder: Boolean): StringFactory? {
        val shippingInfo = useCase.getCard().shippingInfo
        // In order mode the title needs newCardOrderDate and uses the "today" string when that
        // date is today; otherwise it needs expeditionDate. Example: order mode with an order date
        // of today gives the today string with that date formatted. Anything else gives null.
        return when {
            isShippingOrder && shippingInfo.newCardOrderDate != null -> stringFactoryOf(
                if (dateManager.isToday(shippingInfo.newCardOrderDate!!.toLocalDate())) {
                    R.string.card_shipping_order_date_today
                } else {
                    R.string.card_shipping_order_date
                },
                shippingInfo.newCardOrderDate!!.toFormattedDate()
            )
            !isShippingOrder && shippingInfo.expeditionDate != null -> stringFactoryOf(R.string.card_shipping_expedition_date, shippingInfo.expeditionDate)
            else -> null
        }
    }

    override fun getShippingMessage(isShippingOrder: Boolean): StringFactory? {
        val shippingInfo = useCase.getCard().shippingInfo
        // Returns null unless a delivery or expedition date exists. The delivery line goes through
        // formatDeliveryDate, and outside order mode a "<br>" and the delivery info follow. In
        // order mode with only an expedition date, every part passed to the join is null.
        return if (shippingInfo.deliveryDate != null || shippingInfo.expeditionDate != null) {
            joinStringFactories(
                "",
                shippingInfo.deliveryDate?.let { stringFactoryOf(R.string.card_shipping_delivery_date, formatDeliveryDate(it)) },
                if (!isShippingOrder) "<br>" else null,
                stringFactoryOf(R.string.card_shipping_delivery_info).takeIf { !isShippingOrder }
            )
        } else {
            null
        }
    }

    override fun bindState(state: CardManageState, isFromCardModule: Boolean) {
        // Sections are hidden only for a newly selected card when the promotional interstitial
        // conditions all hold.
        if (state is CardManageState.NewCardSelected && shouldShowInterstitial(isFromCardModule)) {
            getView().hideSections()
        }
    }

    override fun onWaitingStateChanged(isWaiting: Boolean) {
        if (isWaiting) {
            getView().clearMenu()
        }
    }

    override fun onCardStatusChanged(isActivated: Boolean, isCashWithdraw: Boolean) {
        // With a pending action nothing is shown. Otherwise an activated card with no cash
        // withdrawal hides progress, and every other case shows no network. Example: activated,
        // cash withdrawal true, nothing pending leads to showNoNetwork.
        val shouldShowNoNetwork = useCase.hasPendingAction() || (isCashWithdraw && useCase.hasPendingCashWithdrawAction())
        if (!shouldShowNoNetwork && isActivated && !isCashWithdraw) {
            getView().hideProgress()
        } else if (!shouldShowNoNetwork) {
            getView().showNoNetwork()
        }
    }

    override fun onCardMenuLoaded() {
        useCase.onMenuLoaded()
    }

    override fun onCardSuspendedConfirmed() {
        useCase.onSuspensionConfirmed()
    }

    override fun onSuspendClicked() {
        // PIN risk collection is launched before the use case opens the secret code screen.
        riskCollectLauncher.launchCardPinCollect()
        useCase.openSecretCode()
    }

    override fun onResume() {
        getView().showCardActivation(useCase.getCard().id)
    }

    override fun onViewReady() {
        // The URL is built from the fraud declaration parameter of the card module configuration,
        // the current card id and the bank code.
        getView().openUrl(
            buildCardRiaRoute(
                configuration.cardModuleConfiguration().getParamValue(CardParams.CARD_FRAUD_DECLARATION),
                useCase.getCard().id,
                configuration.getBankInfo().bankCode
            )
        )
    }

    fun openServiceDetails() {
        getView().navigateBack()
    }

    fun openVisaBenefits() {
        getView().showCardVisual(
            useCase.getCardProduct(),
            useCase.getCard().visualName
        )
    }

    fun openInsurance() {
        getView().showCardSummary(
            useCase.getCardProduct(),
            useCase.getCardOffer()
        )
    }

    fun openBenefits() {
        getView().showCardDetails(
            useCase.getCardProduct(),
            useCase.getCardOffer()
        )
    }

    fun openThresholds() {
        // Limit risk collection runs first in both branches. Modifiable thresholds open the
        // suspension dialog; otherwise the view goes to card details, and both receive the card id
        // and the thresholds.
        riskCollectLauncher.launchCardLimitCollect()
        if (useCase.isThresholdsModifiable()) {
            getView().showCardSuspensionDialog(
                useCase.getCard().id,
                useCase.getCardThresholds()
            )
        } else {
            getView().navigateToCardDetails(
                useCase.getCard().id,
                useCase.getCardThresholds()
            )
        }
    }

    fun openSamsungPay() {
        getView().showDefaultMenu()
    }

    fun openBlocking() {
        getView().showCardBlockedDialog(useCase.getCard().id)
    }

    fun openCardStateInfo() {
        getView().showCardStatus(
            useCase.getCardStateTitle(),
            useCase.getCardStateMessage(),
            useCase.getCardStateAction()
        )
    }

    fun openDigitalCardVisualization() {
        // Only the use case is called here, and the view is not touched.
        useCase.showDigitalCardVisualization()
    }

    fun onCashWithdrawSwitch() {
        // The toggle's result reaches the view through the action-state stream handled in
        // subscribeSwitchAction, not through a return value.
        useCase.toggleCashWithdraw()
    }

    fun onLockingSwitch() {
        useCase.toggleLocking()
    }

    fun onAbroadPaymentSwitch() {
        useCase.toggleAbroadPayment()
    }

    override fun onCancelClicked() {
        // The first-connection preference is stored before the checks, so shouldShowInterstitial
        // returns false from now on.
        androidUserPreferencesWrapper.putBoolean("CARD_INTERSTITIAL_FIRST_CONNECTION", true)
        // The non-digital check comes first, and at most one branch runs per call, each storing
        // only its own flag. Once both flags are set, nothing here shows the blocked section.
        when {
            shouldShowSecretCodeInterstitial() -> {
                getView().showBlockedSection()
                userDisplayFeaturesDao.setFeatureDisplayed("CARD_SECRET_CODE_PROMOTIONAL_INTERSTITIAL", true)
            }
            shouldShowDigitalSecretCodeInterstitial() -> {
                getView().showBlockedSection()
                userDisplayFeaturesDao.setFeatureDisplayed("CARD_SECRET_CODE_DIGITAL_PROMOTIONAL_INTERSTITIAL", true)
            }
        }
    }

    override fun loadCardMenu() {
        // Storing the digital flag makes shouldShowDigitalSecretCodeInterstitial false afterwards,
        // and the secret code flow then starts with PIN risk collection.
        userDisplayFeaturesDao.setFeatureDisplayed("CARD_SECRET_CODE_DIGITAL_PROMOTIONAL_INTERSTITIAL", true)
        onSuspendClicked()
    }
}
