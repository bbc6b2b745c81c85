/*
 * Presenter for the card management screen. It subscribes to state and action streams from the
 * card use case and the mobile payment use case, and turns each emission into view calls. A switch
 * action (locking, cash withdraw, abroad, remote or mobile payment) arrives with state START and
 * is routed to a perform method. That method may check the user's rights and ask for confirmation,
 * then calls a toggle. The later SUCCEEDED or FAILED emission on the same stream shows a message
 * and sends an analytics tag. Fields such as activating, redirecting, selectedMenuItem,
 * securPassOnlyCard and fromMenu carry state between these calls; subscriptions live from
 * onResumeFlow until onPauseFlow.
 */
package fr.lantabex.pulsar.cards.ui.manage

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.configuration.CardFeatures
import fr.lantabex.pulsar.cards.configuration.CardParams
import fr.lantabex.pulsar.cards.configuration.findCardModuleConfiguration
import fr.lantabex.pulsar.cards.domain.model.card.AbroadPaymentStatus
import fr.lantabex.pulsar.cards.domain.model.card.CardEntity
import fr.lantabex.pulsar.cards.domain.model.card.RemotePaymentStatus
import fr.lantabex.pulsar.cards.domain.model.ecard.ECardContract
import fr.lantabex.pulsar.cards.domain.usecase.CardDataProvider
import fr.lantabex.pulsar.cards.domain.usecase.card.CardManageUseCase
import fr.lantabex.pulsar.cards.domain.usecase.card.ECBErrorException
import fr.lantabex.pulsar.cards.domain.usecase.card.NoECBContractException
import fr.lantabex.pulsar.cards.domain.usecase.card.NoECBException
import fr.lantabex.pulsar.cards.domain.usecase.fraudalert.CardFraudAlertUseCase
import fr.lantabex.pulsar.cards.domain.usecase.mobpay.MobPayUseCase
import fr.lantabex.pulsar.cards.ui.controller.CardPreferencesWrapper
import fr.lantabex.pulsar.cards.ui.model.card.CardActionStringResource
import fr.lantabex.pulsar.cards.ui.model.card.CardFeatureStringResource
import fr.lantabex.pulsar.cards.ui.model.card.CardHolderMenuItem
import fr.lantabex.pulsar.cards.ui.model.card.UserFunctionServiceCode
import fr.lantabex.pulsar.comm.bapi.error.BAPIException
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassRepository
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.OsDeprecationManager
import fr.lantabex.pulsar.sdk.domain.model.card.CardStatusCode
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.error.getErrorKey
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromQuantityResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.joinParts
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import timber.log.Timber

/**
 * All Rx work goes through handleSubscription with a success lambda and optional error and
 * completion lambdas, and clearSubscriptions in onPauseFlow drops all of them at once.
 */
internal class CardManagePresenter(
    scheduler: SchedulerProvider,
    private val cardManageUseCase: CardManageUseCase,
    private val mobPayUseCase: MobPayUseCase,
    private val pulsarConfig: PulsarConfiguration,
    private val securPassRepository: SecurPassRepository,
    private val cardFraudAlertUseCase: CardFraudAlertUseCase,
    private val tagManager: TagManager,
    private val cardPreferencesWrapper: CardPreferencesWrapper,
    private val osDeprecationManager: OsDeprecationManager,
    private val cardDataProvider: CardDataProvider
) : AbstractPresenter<CardManageContract.View>(scheduler), CardManageContract.Presenter {
    /**
     * Counts only the displayed cards of the shared data provider, so it follows the currently
     * selected tab's list.
     */
    override fun getCardCount(): Int = cardDataProvider.displayedCards.size

    override fun getSelectedCardIndex(): Int = cardDataProvider.findCardIndex()

    /**
     * Null until a tab is chosen through selectMenuItem or preselected in onViewReady.
     * onMenuItemClicked compares against it to ignore clicks on the active tab, and getPageName
     * and isECardSelected read it.
     */
    private var selectedMenuItem: CardHolderMenuItem? = null
    /**
     * Read by updateActionButton to decide the action button after an e-card redirect.
     */
    private var redirecting = false
    /**
     * Direction of the last switch action, true meaning a feature is being turned on. Each perform
     * method sets it before starting, and createActionEndedHandler and trackSwitchEvent read it
     * when the result comes back to pick messages and tags.
     */
    private var activating = true
    /**
     * Remembers which flow to continue after the SecurPass status check; resumeSecurPassOnlyFlow
     * dispatches on it, and NONE makes it do nothing.
     */
    private var securPassOnlyCard = SecurPassOnlyCard.NONE
    /**
     * Stays true until loadCards stores the real entry point. List mode, card holder tabs and the
     * e-card entry all require it.
     */
    private var fromMenu = true

    /**
     * List mode needs both the feature flag and an entry from the menu, so a screen opened from
     * elsewhere never uses list mode even with the flag on.
     */
    private val isCardListMode: Boolean
        get() = pulsarConfig.isFeatureEnabled(CardFeatures.CARD_FEATURE_DISPLAY_CARD_LIST_MODE) && fromMenu

    private val isECardSelected: Boolean
        get() = selectedMenuItem == CardHolderMenuItem.E_CARD

    /**
     * A card with an attached card id counts as blocked, and updateActionButton then shows the
     * e-card creation button for it.
     */
    private fun isCardBlocked(card: CardEntity): Boolean = card.attachedCardId != null
    /**
     * Activation needs confirmation only when the right is one-way. For example, (true, true,
     * false) gives true, while (true, true, true) gives false because the user could undo it.
     */
    private fun shouldActivate(isActivating: Boolean, canActivate: Boolean, canDeactivate: Boolean): Boolean {
        return isActivating && canActivate && canDeactivate.not()
    }

    /**
     * Mirror of shouldActivate: deactivating is confirmed only when the user may deactivate but
     * not activate again, e.g. (false, false, true) gives true.
     */
    private fun shouldDeactivate(isActivating: Boolean, canActivate: Boolean, canDeactivate: Boolean): Boolean {
        return isActivating.not() && canActivate.not() && canDeactivate
    }

    private fun needsConfirmation(isActivating: Boolean, canActivate: Boolean, canDeactivate: Boolean) =
        shouldActivate(isActivating, canActivate, canDeactivate) || shouldDeactivate(isActivating, canActivate, canDeactivate)

    /**
     * Since && binds tighter than ||, this reads as two whole cases: activating without
     * canActivate, or deactivating without canDeactivate. For example, (false, true, false) is
     * blocked.
     */
    private fun isActionBlocked(isActivating: Boolean, canActivate: Boolean, canDeactivate: Boolean) =
        isActivating && canActivate.not() || isActivating.not() && canDeactivate.not()

    /**
     * Loads the cards, focusing cardId when given, then runs the SecurPass and fraud center check.
     * Only after both succeed does it push CardFullyLoaded and clear the view's load flag. A
     * failure of loadCards is logged, hides the loader in list mode, and shows either the API
     * error for a BAPIException or the error key for anything else.
     */
    private fun loadCardsAndInfo(cardId: String?) {
        cardManageUseCase.loadCards(cardId).handleSubscription({
            cardManageUseCase.checkSecurAndFraudCenter().handleSubscription({
                // CardFullyLoaded is sent through the state subject rather than rendered directly,
                // so subscribeState renders it in the same way as any other state.
                cardManageUseCase.getStateSubject().onNext(CardManageState.CardFullyLoaded)
                view.setShouldLoad(false)
            })
        }, {
            Timber.e(it)
            if (isCardListMode) {
                view.hideLoader()
            }
            if (it is BAPIException) {
                view.showApiError(it)
            } else {
                view.showTagError(it.getErrorKey())
            }
        })
    }

    /**
     * Chooses among three paths from the two rights of function. Forcing skips both checks and
     * runs the action. Otherwise, a blocked direction runs the failure callback and opens the
     * not-allowed screen. A one-way right loads related persons and asks for confirmation, and
     * holding both rights runs the action at once. For example, locking with canActivate true,
     * canDeactivate false and isActivating true goes to confirmation.
     */
    @Suppress("ComplexMethod")
    private fun performActionWithWarning(
        function: UserFunctionServiceCode,
        isActivating: Boolean,
        isForcingAction: Boolean,
        actionToPerform: Function0<Unit>,
        actionWhenFailed: Function0<Unit>
    ) {
        // The pair is destructured in order as (canActivate, canDeactivate) and feeds all the
        // checks below.
        val (canActivate, canDeactivate) = cardManageUseCase.getUserFunctionPair(function)

        when {
            isForcingAction.not() && isActionBlocked(
                isActivating,
                canActivate,
                canDeactivate
            ) -> showActionNotAllowed(function, isActivating, actionWhenFailed)
            isForcingAction.not() && needsConfirmation(
                isActivating,
                canActivate,
                canDeactivate
            ) -> loadRelatedPersonBeforeWarning(function, isActivating, actionToPerform, actionWhenFailed)
            else -> actionToPerform.invoke()
        }
    }

    /**
     * A failure to load related persons is not reported as an error; the warning is still shown
     * with null relations, which falls back to the generic label.
     */
    private fun loadRelatedPersonBeforeWarning(
        function: UserFunctionServiceCode,
        isActivating: Boolean,
        actionToPerform: Function0<Unit>,
        actionWhenFailed: Function0<Unit>
    ) {
        cardManageUseCase.loadRelatedPersons().handleSubscription({
            showRelatedPersonWarning(function, it, isActivating, actionToPerform, actionWhenFailed)
        }, {
            showRelatedPersonWarning(function, null, isActivating, actionToPerform, actionWhenFailed)
        })
    }

    /**
     * Builds one accessibility label. When cards are displayed and the current card is not the
     * last one, it returns 1 with a string; otherwise, including an empty list, it returns 2 with
     * null. The view receives the pair unchanged.
     */
    private fun buildFirstCardLabel(): Pair<Int, StringFactory?> = when {
        cardDataProvider.displayedCardIds.isNotEmpty() &&
            cardDataProvider.currentCard.cardId != cardDataProvider.displayedCardIds.last() -> {
            1 to R.string.U2.fromResources()
        }
        else -> 2 to null
    }

    /**
     * Same rule as buildFirstCardLabel but compared with the first displayed card, so a card in
     * the middle gets both labels and a single card gets neither.
     */
    private fun buildLastCardLabel(): Pair<Int, StringFactory?> = when {
        cardDataProvider.displayedCardIds.isNotEmpty() &&
            cardDataProvider.currentCard.cardId != cardDataProvider.displayedCardIds.first() -> {
            1 to R.string.m3.fromResources()
        }
        else -> 2 to null
    }

    /**
     * With at least one relation, the plural resource is picked by the list size and formatted
     * with the joined elements, e.g. two persons give the plural form for 2 with "A, B". A null or
     * empty list uses the single string resource, and the !! is only reached when the list is
     * non-null.
     */
    private fun buildRelationsLabel(relations: List<*>?) = when {
        relations.isNullOrEmpty().not() -> fromQuantityResources(R.plurals.a, relations!!.size, relations.joinToString())
        else -> R.string.R1.fromResources()
    }

    /**
     * Analytics page name: only THIRD_PARTY gets its own name; every other value, including null
     * and E_CARD, uses the owned cards name.
     */
    private fun getPageName() = when (selectedMenuItem) {
        CardHolderMenuItem.THIRD_PARTY -> "moyens de paiement : cartes bancaires : cartes tiers : details carte"
        else -> "moyens de paiement : cartes bancaires : mes cartes : details carte"
    }

    /**
     * Shows the toaster first, then fetches the full SecurPass status. On an unsupported OS the
     * status screen is always shown. Otherwise, an active or reinstall enrolment opens the secret
     * code for the current card with the first card eligibility, and any other status shows the
     * status screen. A fetch failure shows an unexpected error.
     */
    private fun goToSecretInformation() {
        view.showToasterMessage()
        securPassRepository.getFullStatus().handleSubscription({
            if (osDeprecationManager.isOsUnsupported()) {
                view.showSecurPassStatus(it)
            } else {
                when {
                    it.isUserEnrolledActiveOrReinstall -> view.openSecretCode(
                        cardDataProvider.currentCard.cardId,
                        cardDataProvider.isFirstCardEligible()
                    )
                    else -> view.showSecurPassStatus(it)
                }
            }
        }, {
            view.showUnexpectedError(it)
        })
    }

    /**
     * The page content and the loader are shown before the e-card load; hideLoader ends the loading
     * state once the request answers.
     */
    private fun redirectToECard(
        cardHolderMenuItem: CardHolderMenuItem,
        eCardSelected: String? = null,
        cardFocused: String? = null
    ) {
        view.showPageContent()
        view.showLoader()
        // On success, the list is rebuilt for the menu item with the optional selected and focused
        // e-card, and the carousel is shown. Each known e-card exception gets its own page tag and
        // screen and clears redirecting, while any other error shows the wrong id screen and
        // leaves redirecting unchanged. The saved card is cleaned on both paths.
        cardManageUseCase.loadECards().handleSubscription({
            tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_ecarte_accueil")
            // Marks the e-card redirect as done. updateActionButton reads this flag.
            redirecting = true
            cardManageUseCase.refreshCardList(cardHolderMenuItem, eCardSelected, cardFocused)
            cardDataProvider.cleanSavedCard()
            view.hideLoader()
            view.showCarousel()
        }, {
            view.hideLoader()
            when (it) {
                is NoECBContractException -> {
                    redirecting = false
                    tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_ecarte_souscrireauservice")
                    view.showEcbFirstCreation()
                }
                is NoECBException -> {
                    tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_ecarte_accueil")
                    redirecting = false
                    view.showEcbCreationButton()
                    view.showEcbSubscription()
                }
                is ECBErrorException -> {
                    tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_ecarte_serviceindisponible")
                    redirecting = false
                    view.showEcbLoadingError()
                }
                else -> {
                    tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_ecarte_serviceindisponible")
                    view.showWrongIdCard()
                }
            }
            cardDataProvider.cleanSavedCard()
        })
    }

    /**
     * The failure callback runs before the screen opens, so callers' cancelActionWithState fires
     * right away instead of waiting for the user.
     */
    private fun showActionNotAllowed(
        function: UserFunctionServiceCode,
        isActivating: Boolean,
        actionWhenFailed: () -> Unit
    ) {
        actionWhenFailed()
        view.openFeatureNotAllowed(function, isActivating)
    }

    /**
     * When getFeatureStringResource returns null for this function and direction, no dialog
     * appears and neither callback is invoked.
     */
    private fun showRelatedPersonWarning(
        function: UserFunctionServiceCode,
        relations: List<*>?,
        isActivating: Boolean,
        actionToPerform: () -> Unit,
        actionWhenFailed: () -> Unit
    ) {
        CardFeatureStringResource.getFeatureStringResource(function, isActivating)?.let {
            val relatedPersons = buildRelationsLabel(relations)
            // The feature message and the related persons label are joined with a single space.
            val message = joinParts(" ", it.message, relatedPersons)
            view.showConfirmationDialog(it.title, message, actionToPerform, actionWhenFailed)
        }
    }

    /**
     * The third-party tab needs both the feature flag and the content's own
     * shouldShowCardHolderTabs.
     */
    private fun isThirdPartyEnabled(content: CardManageState.Content) =
        pulsarConfig.isFeatureEnabled(CardFeatures.CARD_FEATURE_THIRD_PARTY_ACCOUNTS) &&
            content.shouldShowCardHolderTabs

    private fun renderCardContent(content: CardManageState.Content) {
        // The threshold comes from a technical parameter parsed with toInt, so a non-numeric value
        // throws, and an empty value falls back to CARD_LIST_THRESHOLD.
        val listModeConf = pulsarConfig.findCardModuleConfiguration().formatTechnicalParam(CardParams.CARD_THRESHOLD_LIST_MODE)
        val listModeThreshold = if (listModeConf.isNotEmpty()) listModeConf.toInt() else CARD_LIST_THRESHOLD
        when {
            isCardListMode -> {
                // The comparison is strict. With the default of 5, seven cards show the plain list
                // without selection or e-card entry, while exactly five cards show the selectable
                // view plus the e-card entry.
                if (content.cardNumber > listModeThreshold) {
                    view.showCards(content.cards)
                } else {
                    view.showCardsWithSelection(content.cards, content.selectedCardId)
                    showEcbEntry(content)
                }
            }
            // Outside list mode, a menu entry updates the existing cards in place, while any other
            // entry shows them with selection.
            fromMenu -> {
                view.updateCards(content.cards, content.selectedCardId)
                showEcbEntry(content)
            }
            else -> {
                view.showCardsWithSelection(content.cards, content.selectedCardId)
                showEcbEntry(content)
            }
        }
    }

    /**
     * Opens the card navigation, switch and mobile payment streams; the result handlers are added
     * separately by subscribeActionEnded.
     */
    private fun subscribeAll() {
        subscribeCardAction()
        subscribeSwitchAction()
        subscribeMobPayAction()
    }

    /**
     * Both action streams share one end handler that ignores START, so each emission also reaches
     * the START handlers of subscribeSwitchAction and subscribeMobPayAction. Completion does
     * nothing and errors are only logged at debug level.
     */
    private fun subscribeActionEnded() {
        cardManageUseCase.getActionWithStateSubject().handleSubscription(
            createActionEndedHandler(), {}, { throwable -> Timber.d(throwable) })
        mobPayUseCase.actionSubject.handleSubscription(
            createActionEndedHandler(), {}, { throwable -> Timber.d(throwable) })
    }

    /**
     * Routes navigation actions to the view. CardSelected refreshes the accessibility labels and
     * title before showing the menu, and DigitalCardActivationFailed tags an error page and shows
     * an unexpected error built from an empty Throwable. Digital card viewing and e-card creation
     * go through onSecurPassOnlyCardSelected, so they pass the SecurPass check first.
     */
    private fun subscribeCardAction() {
        cardManageUseCase.getActionSubject().handleSubscription({ action ->
            when (action) {
                is CardManageAction.CardSelected -> {
                    refreshCards()
                    showCardProductName(action.cardProductName)
                    view.showCardMenu()
                }
                is CardManageAction.OrderedCardSelected -> {
                    view.scrollToPosition(action.orderedCardIndex)
                }
                is CardManageAction.NavigateToSecretInformation -> {
                    goToSecretInformation()
                }
                is CardManageAction.NavigateToSecretCodeFaq -> {
                    view.openSecretCodeFaq()
                }
                is CardManageAction.NavigateToFraudAlertInformation -> {
                    view.showFraudCenterInformation(
                        cardDataProvider.currentCard.isInAlert,
                        cardManageUseCase.getFraudCenterInformation()
                    )
                }
                is CardManageAction.NavigateToDigitalCardActivation -> {
                    routeDigitalCardActivation()
                }
                is CardManageAction.DigitalCardActivated -> {
                    view.openCardActivation(action.isInProgress)
                }
                is CardManageAction.DigitalCardActivationFailed -> {
                    tagManager.tag("gestiondecontrat_application_Pageload_moyensdepaiement_erreur")
                    view.showUnexpectedError(Throwable())
                }
                is CardManageAction.NavigateToDigitalCardVisualization -> {
                    onSecurPassOnlyCardSelected(SecurPassOnlyCard.DIGITAL_CARD)
                }
                is CardManageAction.NavigateToECBSubscribe -> {
                    view.openEcbSubscription()
                }
                is CardManageAction.NavigateToECBCreation -> {
                    onSecurPassOnlyCardSelected(SecurPassOnlyCard.ECB_CREATION)
                }
                is CardManageAction.NavigateToECBUnsubscribe -> {
                    view.openEcbUnsubscription()
                }
            }
        })
    }

    /**
     * Loan cards go to the EULA; any other card shows the secondary toaster and goes through the
     * SecurPass check, with activation stored as the flow to resume.
     */
    private fun routeDigitalCardActivation() {
        if (cardDataProvider.currentCard.isLoanCard) {
            view.openEula()
        } else {
            view.showToasterSecondaryMessage()
            onSecurPassOnlyCardSelected(SecurPassOnlyCard.ACTIVATION_CARD)
        }
    }

    /**
     * Only START states are handled here: remove maps to a non-reset update, reset maps to a reset
     * update, and register starts a registration. End states are handled by
     * createActionEndedHandler.
     */
    private fun subscribeMobPayAction() {
        mobPayUseCase.actionSubject.handleSubscription({
            when {
                it is CardManageActionWithState.RemoveMobilePayment &&
                    it.state == ActionWithState.START -> performRemoveMobilePayment(false)
                it is CardManageActionWithState.ResetMobilePayment &&
                    it.state == ActionWithState.START -> performRemoveMobilePayment(true)
                it is CardManageActionWithState.RegisterMobilePayment &&
                    it.state == ActionWithState.START -> performRegisterMobilePayment()
            }
        })
    }

    /**
     * Loading shows a loader in list mode, or the placeholder card plus the loading view
     * otherwise. NewCardSelected refreshes the labels and title before rendering the state.
     */
    private fun subscribeState() {
        cardManageUseCase.getStateSubject().handleSubscription({ state ->
            when (state) {
                is CardManageState.Content -> renderCardContent(state)
                is CardManageState.WrongId -> view.showWrongIdCard()
                is CardManageState.NoCard -> view.showNoCard()
                is CardManageState.Loading -> {
                    if (isCardListMode) {
                        view.showLoader()
                    } else {
                        view.showPlaceholderCard()
                        view.showLoading()
                    }
                }
                is CardManageState.NewCardSelected -> {
                    refreshCards()
                    showCardProductName(state.cardProductName)
                    view.renderState(state)
                }
                is CardManageState.CardFullyLoaded -> view.renderState(state)
            }
        })
    }

    /**
     * START states launch the matching perform method. A Locking SUCCEEDED also redraws the
     * updated card when one is present, while the message and tag for that success come from the
     * end handler.
     */
    private fun subscribeSwitchAction() {
        cardManageUseCase.getActionWithStateSubject().handleSubscription({ action ->
            val isLocking = action is CardManageActionWithState.Locking
            when {
                isLocking && action.state == ActionWithState.SUCCEEDED -> {
                    (action as CardManageActionWithState.Locking).updatedCard?.let { view.showCard(it) }
                }
                isLocking && action.state == ActionWithState.START -> performCardLocking()
                action is CardManageActionWithState.CashWithdraw &&
                    action.state == ActionWithState.START -> performCashWithdrawBlocking()
                action is CardManageActionWithState.AbroadPayment &&
                    action.state == ActionWithState.START -> performAbroadPayment()
                action is CardManageActionWithState.RemotePayment &&
                    action.state == ActionWithState.START
                -> performRemotePayment()
            }
        })
    }

    /**
     * Four cases are handled: success with activation or deactivation sends the switch event with
     * the matching event number, and failure sends the fail event. For a failure, both custom
     * fields carry the same text, "echec activation" or "echec desactivation" plus the feature
     * name.
     */
    private fun trackSwitchEvent(success: Boolean, manageSwitchTag: CardManageSwitchTag) {
        when {
            success && activating -> tagManager.tag(
                manageSwitchTag.getTagSwitchEvent(),
                Pair("pages.pageName", getPageName()),
                Pair("event.event_name", manageSwitchTag.getEventNumberToActivate())
            )
            success && activating.not() -> tagManager.tag(
                manageSwitchTag.getTagSwitchEvent(),
                Pair("pages.pageName", getPageName()),
                Pair("event.event_name", manageSwitchTag.getEventNumberToDeactivate())
            )
            activating -> tagManager.tag(
                manageSwitchTag.getTagSwitchFailEvent(),
                Pair("pages.pageName", getPageName()),
                Pair("custom.actionFonctionnalitePlc", "echec activation : ${manageSwitchTag.getFeatureName()}"),
                Pair("custom.typeErreur", "echec activation : ${manageSwitchTag.getFeatureName()}")
            )
            else -> tagManager.tag(
                manageSwitchTag.getTagSwitchFailEvent(),
                Pair("pages.pageName", getPageName()),
                Pair("custom.actionFonctionnalitePlc", "echec desactivation : ${manageSwitchTag.getFeatureName()}"),
                Pair("custom.typeErreur", "echec desactivation : ${manageSwitchTag.getFeatureName()}")
            )
        }
    }

    /**
     * On the e-card tab the title is cleared with null. Otherwise the product name is shown, or
     * the default title when the name is null or empty.
     */
    private fun showCardProductName(cardProductName: String?) = when {
        isECardSelected.not() -> when {
            cardProductName.isNullOrEmpty().not() -> view.showTitle(cardProductName)
            else -> view.showDefaultTitle()
        }
        else -> view.showTitle(null)
    }

    /**
     * A missing fraud center or an empty phone number shows the contact support button; otherwise
     * the phone number is shown.
     */
    private fun showFraudCenterInfo() = when {
        cardManageUseCase.getFraudCenterInformation()?.phone.isNullOrEmpty() ->
            view.showContactSupportButton(R.string.f1)
        else -> cardManageUseCase.getFraudCenterInformation()?.phone?.let(view::showPhoneNumber)
    }

    /**
     * Card holder tabs need fromMenu and either the third-party or the ECB condition, and the
     * enabled state of each tab follows the presence of owned and third-party cards. The ECB flag
     * with fromMenu also triggers showAbroadPaymentSetting.
     */
    private fun showEcbEntry(content: CardManageState.Content) {
        val ecbFeatureEnabled = pulsarConfig.isFeatureEnabled(CardFeatures.CARD_FEATURE_ECB)

        val showCardHolderTabs = (isThirdPartyEnabled(content) || ecbFeatureEnabled) && fromMenu
        if (showCardHolderTabs) {
            view.setCardTabsEnabled(
                isOwnedCardTabEnabled = content.hasOwnedCards,
                isThirdPartCardTabEnabled = content.hasThirdPartCards
            )
        }

        val showECardEntry = ecbFeatureEnabled && fromMenu
        if (showECardEntry) {
            view.showAbroadPaymentSetting()
        }
    }

    /**
     * Clears the overlay, loader and redirecting first. When the previous tab was E_CARD, the
     * carousel is shown again before the new item is stored. Colours then follow a single pattern:
     * the chosen tab's position gets R.attr.b and the other two get R.attr.e, together with one
     * view id per tab.
     */
    private fun selectMenuItem(cardHolderMenuItem: CardHolderMenuItem) {
        view.hideOverlay()
        view.hideLoader()
        redirecting = false
        if (selectedMenuItem == CardHolderMenuItem.E_CARD) {
            view.showCarousel()
        }
        selectedMenuItem = cardHolderMenuItem
        when (cardHolderMenuItem) {
            CardHolderMenuItem.OWNED -> {
                val activeColor = R.attr.b
                view.setCardColors(
                    activeColor,
                    R.attr.e,
                    R.attr.e,
                    R.id.F4
                )
            }
            CardHolderMenuItem.THIRD_PARTY -> {
                view.setCardColors(
                    R.attr.e,
                    R.attr.b,
                    R.attr.e,
                    R.id.f6
                )
            }
            CardHolderMenuItem.E_CARD -> {
                view.setCardColors(
                    R.attr.e,
                    R.attr.e,
                    R.attr.b,
                    R.id.P2
                )
            }
            else -> {
            }
        }
    }

    /**
     * Ignores every state except FAILED and SUCCEEDED. It picks the message from the action type,
     * the current value of activating and the outcome, then tags the result. Mobile payment
     * actions get a message but no tag, because notifySwitchResult only handles the four card
     * switches.
     */
    private fun createActionEndedHandler(): (CardManageActionWithState) -> Unit = {
        if (it.state == ActionWithState.FAILED || it.state == ActionWithState.SUCCEEDED) {
            val isSuccess = it.state == ActionWithState.SUCCEEDED
            val messageResource = getActionStringResource(it, activating, isSuccess)
            when {
                isSuccess -> view.showSuccessMessage(messageResource)
                else -> view.showErrorMessage(messageResource)
            }
            notifySwitchResult(it, isSuccess)
        }
    }

    @Suppress("LongMethod", "ComplexMethod", "ReturnCount")
    private fun notifySwitchResult(it: CardManageActionWithState, isSuccess: Boolean) {
        when {
            it is CardManageActionWithState.Locking -> {
                trackSwitchEvent(isSuccess, CardManageSwitchTag.LOCKING)
            }
            it is CardManageActionWithState.CashWithdraw -> {
                trackSwitchEvent(isSuccess, CardManageSwitchTag.CASH_WITHDRAW)
            }
            it is CardManageActionWithState.RemotePayment -> {
                trackSwitchEvent(isSuccess, CardManageSwitchTag.REMOTE_PAYMENT)
            }
            it is CardManageActionWithState.AbroadPayment -> {
                trackSwitchEvent(isSuccess, CardManageSwitchTag.ABROAD_PAYMENT)
            }
        }
    }

    /**
     * The last card label is passed first and the first card label second, matching the parameter
     * order of setAccessibilityContent.
     */
    override fun refreshCards() {
        view.setAccessibilityContent(buildLastCardLabel(), buildFirstCardLabel())
    }

    /**
     * Clicking the tab that is already selected does nothing; other tabs are only shown through
     * the view, which is expected to report back through onCardHolderMenuItemSelected.
     */
    override fun onMenuItemClicked(cardHolderMenuItem: CardHolderMenuItem) {
        if (selectedMenuItem != cardHolderMenuItem) {
            view.showCardHolderMenu(cardHolderMenuItem)
        }
    }

    /**
     * Used as an expression without an else branch, this when compiles only if these seven cases
     * cover every subtype, so a new subtype needs a branch here.
     */
    fun getActionStringResource(
        action: CardManageActionWithState,
        activating: Boolean,
        actionSuccess: Boolean
    ) = when (action) {
        is CardManageActionWithState.Locking -> CardActionStringResource.getStringLockingResource(activating, actionSuccess)
        is CardManageActionWithState.CashWithdraw -> CardActionStringResource.getStringCashWithdrawResource(activating, actionSuccess)
        is CardManageActionWithState.RemotePayment -> CardActionStringResource.getStringRemotePaymentResource(activating, actionSuccess)
        is CardManageActionWithState.AbroadPayment -> CardActionStringResource.getStringAbroadPaymentResource(activating, actionSuccess)
        is CardManageActionWithState.RegisterMobilePayment -> CardActionStringResource.getStringRegisterMobilePaymentResource(activating, actionSuccess)
        is CardManageActionWithState.RemoveMobilePayment -> CardActionStringResource.getStringRemoveMobilePaymentResource(activating, actionSuccess)
        is CardManageActionWithState.ResetMobilePayment -> CardActionStringResource.getStringResetMobilePaymentResource(activating, actionSuccess)
    }

    /**
     * Only when no tab is chosen yet and the current card is third party: it applies the same
     * colours as the THIRD_PARTY branch of selectMenuItem without touching the overlay, loader or
     * redirecting.
     */
    override fun onViewReady() {
        if (selectedMenuItem == null && cardDataProvider.currentCard.isThirdParty) {
            selectedMenuItem = CardHolderMenuItem.THIRD_PARTY
            view.setCardColors(
                R.attr.e,
                R.attr.b,
                R.attr.e,
                R.id.f6
            )
        }
    }

    /**
     * Branch order sets priority. removeAlertCard is evaluated first on every update, before
     * any other condition. Limited and in-alert states are ignored for third-party cards.
     */
    override fun updateActionButton() {
        // Fraud center information is handed to the fraud alert use case before the branch is
        // chosen, so later doubt removal screens can use it.
        cardManageUseCase.getFraudCenterInformation()?.let { cardFraudAlertUseCase.setFraudCenterInfo(it) }
        cardDataProvider.currentCard.run {
            val isCardLimited = isLimited && isThirdParty.not()
            val isCardInAlert = isInAlert && isThirdParty.not()
            when {
                // The limited and alert flags are already false for third-party cards, so such a
                // card falls through to the digital card activation check, then redirecting, and
                // finally the hidden button.
                cardPreferencesWrapper.removeAlertCard(cardId, CardStatusCode.fromCode(cardStatus.code)) -> view.hideActionButton()
                isCardBlocked(this) -> view.showEcbCreationButton()
                isCardLimited -> showBlockingDoubtRemoval(this)
                isCardInAlert -> showFraudAlertDoubtRemoval(this)
                cardManageUseCase.canActivateDigitalCard() -> view.showDigitalCardActivationButton()
                redirecting -> view.showActionButton()
                else -> view.hideActionButton()
            }
        }
    }

    /**
     * The action button is always shown. The card detail button needs the feature flag, the doubt
     * removal right and a local enrolment; otherwise the fraud center contact is shown instead.
     */
    private fun showFraudAlertDoubtRemoval(currentCard: CardEntity) {
        view.showActionButton()

        if (
            pulsarConfig.isFeatureEnabled(CardFeatures.CARD_FEATURE_FRAUD_ALERT_DOUBT_REMOVAL) &&
            cardManageUseCase.hasUserFunction(UserFunctionServiceCode.DOUBT_REMOVAL) &&
            cardManageUseCase.isUserEnrolledLocally
        ) {
            view.showCardDetailButton(currentCard.cardId)
        } else {
            showFraudCenterInfo()
        }
    }

    /**
     * Online blocking counts only with the feature flag on and a blockingSetting flag that is
     * exactly true, so a null blockingSetting counts as unavailable. The doubt removal right is
     * also required for the card button.
     */
    private fun showBlockingDoubtRemoval(currentCard: CardEntity) {
        view.showActionButton()
        pulsarConfig.isFeatureEnabled(CardFeatures.CARD_FEATURE_BLOCKING).let {
            val isOnlineBlockingAvailable = it && cardDataProvider.currentCard
                .blockingSetting?.isOnlineBlockingAvailable == true
            if (isOnlineBlockingAvailable &&
                cardManageUseCase.hasUserFunction(UserFunctionServiceCode.DOUBT_REMOVAL)
            ) {
                view.setCardButton(currentCard.cardId, R.string.I6)
            } else {
                showFraudCenterInfo()
            }
        }
    }

    /**
     * Stores the entry point that list mode and tabs depend on; when not opened from the menu, the
     * view also sets up its navigation icon.
     */
    override fun loadCards(isFromMenu: Boolean) {
        fromMenu = isFromMenu
        if (isFromMenu.not()) {
            view.setupNavigationIcon()
        }
    }

    /**
     * Priority runs in this order: an e-card request wins over shouldLoad. When neither applies,
     * CardFullyLoaded is rendered directly only if nothing is loading, no fraud check is running
     * and the e-card tab is not selected; otherwise nothing happens.
     */
    override fun selectCard(singleCardIdFocus: String?, shouldLoad: Boolean, isECard: Boolean, focusedCardId: String?) {
        when {
            isECard -> redirectToECard(
                CardHolderMenuItem.E_CARD,
                singleCardIdFocus,
                focusedCardId
            )
            shouldLoad -> loadCardsAndInfo(singleCardIdFocus)
            cardManageUseCase.isLoading().not() && cardManageUseCase.isFraudCheckInProgress.not() &&
                isECardSelected.not() -> view.renderState(CardManageState.CardFullyLoaded)
        }
    }

    /**
     * Thresholds open only when exactly one card is displayed and that card is active.
     */
    override fun openSingleCardThresholds() {
        if (cardDataProvider.displayedCardIds.size == 1) {
            val card = cardDataProvider.currentCard
            if (card.isActive) {
                view.openThresholdsBalance(card.cardId, card.isLoanCard)
            }
        }
    }

    /**
     * Only forwards the index; any resulting selection comes back through the use case subjects.
     */
    override fun onPageSelected(index: Int) {
        cardManageUseCase.selectCardAt(index)
    }

    /**
     * State is subscribed first, then the navigation and START handlers, then the end handlers.
     * onPauseFlow clears all of them, so each resume subscribes fresh.
     */
    override fun onResumeFlow() {
        subscribeState()
        subscribeAll()
        subscribeActionEnded()
    }

    override fun performCardLocking(forceFromBlocking: Boolean) {
        // An unlocked card means locking is the activating direction. forceFromBlocking bypasses
        // the rights checks in performActionWithWarning.
        activating = cardDataProvider.currentCard.isLocked.not()
        performActionWithWarning(UserFunctionServiceCode.LOCKING, activating, forceFromBlocking, {
            val messageResource = if (activating) R.string.i else R.string.z
            view.showInfoMessage(messageResource)
            // The success lambda is empty; the user sees the outcome through the end handler on
            // the action stream.
            cardManageUseCase.toggleCardLock().handleSubscription({})
        }, {
            cardManageUseCase.cancelActionWithState(UserFunctionServiceCode.LOCKING)
        })
    }

    private fun performAbroadPayment() {
        // BLOCKED means turning abroad payment on and ACTIVATED means turning it off. UNKNOWN
        // throws IllegalStateException from error() inside the subscriber that called this method.
        val isActivating = when (cardDataProvider.getAbroadPaymentStatus()) {
            AbroadPaymentStatus.UNKNOWN -> error("Abroad payment status is not known")
            AbroadPaymentStatus.ACTIVATED -> false
            AbroadPaymentStatus.BLOCKED -> true
        }
        activating = isActivating
        performActionWithWarning(UserFunctionServiceCode.GEOBLOCKING, isActivating, false, {
            val messageResource = if (activating.not()) R.string.e else R.string.v
            view.showInfoMessage(messageResource)
            cardManageUseCase.toggleAbroadPayment().handleSubscription({})
        }) {
            cardManageUseCase.cancelActionWithState(UserFunctionServiceCode.GEOBLOCKING)
        }
    }

    private fun performCashWithdrawBlocking() {
        // No rights check or confirmation here: a flagged card is switched off, an unflagged one
        // on, and the info message follows that direction.
        activating = cardDataProvider.isCurrentCardFlagged().not()
        val messageResource = if (activating.not()) R.string.l else R.string.C
        view.showInfoMessage(messageResource)
        cardManageUseCase.toggleCashWithdraw().handleSubscription({})
    }

    /**
     * Scale for the card pager. For example, with the selected card at 2, position 2 and offset
     * 0.3, the scale is 0.7. With the selected card at 3 (position + 1), the offset 0.3 is kept.
     * Any other selected index gives 0. If the current card is not displayed or position is
     * negative, the scale is 1.
     */
    override fun getPageScale(position: Int, positionOffset: Float): Float {
        var scale = positionOffset
        val selectedCardPosition = cardDataProvider.displayedCardIds.indexOf(cardDataProvider.currentCard.cardId)
        if (selectedCardPosition > -1 && position > -1) {
            when (selectedCardPosition) {
                position -> scale = 1 - positionOffset
                position + 1 -> {
                }
                else -> scale = 0F
            }
        } else {
            scale = 1F
        }
        return scale
    }

    /**
     * For tabs other than e-card, the list is rebuilt before the tab is selected. For the e-card
     * tab, selectMenuItem first resets redirecting and only then redirectToECard sets it again on
     * success.
     */
    override fun onCardHolderMenuItemSelected(cardHolderMenuItem: CardHolderMenuItem) {
        view.fadeInLayout()
        if (cardHolderMenuItem != CardHolderMenuItem.E_CARD) {
            cardManageUseCase.refreshCardList(cardHolderMenuItem)
        }
        selectMenuItem(cardHolderMenuItem)
        if (cardHolderMenuItem == CardHolderMenuItem.E_CARD) {
            redirectToECard(cardHolderMenuItem)
        }
    }

    private fun performRegisterMobilePayment() {
        // Registration always counts as an activation and is started with an empty list.
        activating = true
        view.showInfoMessage(R.string.b)
        (mobPayUseCase.registerMobilePayment(emptyList())).handleSubscription({})
    }

    private fun performRemotePayment() {
        // Same mapping as abroad payment: BLOCKED activates, ACTIVATED deactivates, UNKNOWN
        // throws.
        val isActivating = when (cardDataProvider.getRemotePaymentStatus()) {
            RemotePaymentStatus.UNKNOWN -> error("Remote payment status is not known")
            RemotePaymentStatus.ACTIVATED -> false
            RemotePaymentStatus.BLOCKED -> true
        }
        activating = isActivating
        performActionWithWarning(UserFunctionServiceCode.ECOMBLOCKING, isActivating, false, {
            val messageResource = if (activating.not()) R.string.l else R.string.C
            view.showInfoMessage(messageResource)
            cardManageUseCase.toggleRemotePayment().handleSubscription({})
        }) {
            cardManageUseCase.cancelActionWithState(UserFunctionServiceCode.ECOMBLOCKING)
        }
    }

    private fun performRemoveMobilePayment(isReset: Boolean) {
        // Remove and reset both count as deactivation. isReset picks the info message and is
        // passed on to updateMobilePayment.
        activating = false
        val infoMessage = when {
            isReset -> R.string.s
            else -> R.string.p
        }
        view.showInfoMessage(infoMessage)
        mobPayUseCase.updateMobilePayment(isReset).handleSubscription({})
    }

    override fun tagPage(tag: String) {
        tagManager.tag(tag)
    }

    override fun onPauseFlow() {
        clearSubscriptions()
    }

    override fun onCardsInvalidated(needToInvalidate: Boolean?) {
        // Only an explicit true refreshes; both null and false are ignored.
        if (needToInvalidate == true) {
            cardManageUseCase.refreshCards()
        }
    }

    override fun refreshCardList() {
        // Only stores the current card id in cardIdToSelect and does not reload anything itself.
        cardDataProvider.cardIdToSelect = cardDataProvider.currentCard.cardId
    }

    override fun reloadSavedCard() {
        // A saved card whose holder type code equals E_CARD's code reopens the e-card tab. Any
        // other case reloads the cards, with a null card id when nothing is saved.
        when (cardDataProvider.savedCard?.cardUserHolder?.userTypeCode) {
            CardHolderMenuItem.E_CARD.code -> {
                redirectToECard(CardHolderMenuItem.E_CARD)
            }
            else -> loadCardsAndInfo(cardDataProvider.savedCard?.cardId)
        }
    }

    /**
     * The target flow is stored before the status fetch so resumeSecurPassOnlyFlow knows what to resume. An
     * unsupported OS always shows the SecurPass status.
     */
    override fun onSecurPassOnlyCardSelected(securPassOnlyCard: SecurPassOnlyCard) {
        this.securPassOnlyCard = securPassOnlyCard
        securPassRepository.getFullStatus().handleSubscription({
            if (osDeprecationManager.isOsUnsupported()) {
                view.showSecurPassStatus(it)
            } else {
                when {
                    it.isUserEnrolledOnValidation -> view.showSecurPassStatus(it)
                    it.isUserEnrolledLocally -> resumeSecurPassOnlyFlow()
                    it.isUserEnrolledActive -> view.showAuthenticationError()
                    else -> view.showSecurPassStatus(it)
                }
            }
        }, {
            view.showUnexpectedError(it)
        })
    }

    override fun resumeSecurPassOnlyFlow() {
        // For activation, the card details are loaded and the response code or the error is handed
        // back to the use case, which reports through its action stream. NONE does nothing.
        when (securPassOnlyCard) {
            SecurPassOnlyCard.ACTIVATION_CARD ->
                cardManageUseCase.loadCardDetails().handleSubscription({
                    cardManageUseCase.onDigitalCardActivationResponse(it.responseCode)
                }, {
                    cardManageUseCase.onDigitalCardActivationError(it)
                })
            SecurPassOnlyCard.DIGITAL_CARD -> view.goToDigitalCardVisualization()
            SecurPassOnlyCard.ECB_CREATION -> openEcbCreation()
            SecurPassOnlyCard.NONE -> Unit
        }
    }

    /**
     * Only contracts with initiateECardIndicator set count. None shows an error with contact,
     * exactly one opens that contract's creation flow, and two or more open the card selection.
     */
    private fun openEcbCreation() {
        // Only contracts with the initiate flag are kept, e.g. three contracts with one flagged
        // open that contract's creation flow directly.
        val contractList = ArrayList<ECardContract>()
        val eCardContractList = cardDataProvider.contracts
        for (contract in eCardContractList) {
            if (contract.initiateECardIndicator) {
                contractList.add(contract)
            }
        }
        when (contractList.size) {
            0 -> {
                tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_ecarte_souscrire_aucunecarteeligible")
                view.showErrorWithContact()
            }
            // The single eligible contract passes its card id and signed indicator to the creation
            // flow.
            1 -> view.openEcbCreationFlow(contractList[0].cardId, contractList[0].contractSignedIndicator)
            else -> view.openEcbCreationCardSelection()
        }
    }

    override fun onDigitalCardActivationClicked() = cardManageUseCase.navigateToDigitalCardActivation()

    /**
     * NONE is the initial value, so a resume before any selection does nothing.
     */
    enum class SecurPassOnlyCard {
        NONE, ACTIVATION_CARD, DIGITAL_CARD, ECB_CREATION
    }

    companion object {
        // Used when no list mode threshold is configured
        private const val CARD_LIST_THRESHOLD = 5
    }
}
