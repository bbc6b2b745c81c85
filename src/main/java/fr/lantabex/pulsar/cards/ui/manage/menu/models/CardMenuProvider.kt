/*
 * Builds the ordered list of entries for a card-management menu, choosing a builder from the
 * current card's status code. buildMenu is the only public entry point. It dispatches to the
 * active, locked, blocked, opposition, ordered/sent and e-card builders. Each builder reads the
 * current card from cardDataProvider on every call and shows entries only when a configuration
 * feature flag and, where checked, a user function from manageUseCase are both on. Optional
 * entries are created with takeIf and dropped with filterNotNull, so code order alone fixes
 * display order. Building an in-alert menu also calls cardPreferencesWrapper.removeAlertCard, so a
 * menu build can change stored preferences.
 */
package fr.lantabex.pulsar.cards.ui.manage.menu.models

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.configuration.CardFeatures
import fr.lantabex.pulsar.cards.configuration.CardFeatures.CARD_FEATURE_BENEFITS
import fr.lantabex.pulsar.cards.configuration.CardFeatures.CARD_FEATURE_BLOCKING
import fr.lantabex.pulsar.cards.configuration.CardFeatures.CARD_FEATURE_DIGITAL_CARD_ACTIVATION_REAL_TIME
import fr.lantabex.pulsar.cards.configuration.CardFeatures.CARD_FEATURE_DIGITAL_CARD_VISUALIZATION
import fr.lantabex.pulsar.cards.configuration.CardFeatures.CARD_FEATURE_DISPLAY_LINK_TO_COMPANION_CARD
import fr.lantabex.pulsar.cards.configuration.CardFeatures.CARD_FEATURE_ECOM_BLOCKING
import fr.lantabex.pulsar.cards.configuration.CardFeatures.CARD_FEATURE_GEO_BLOCKING
import fr.lantabex.pulsar.cards.configuration.CardFeatures.CARD_FEATURE_INSURANCE
import fr.lantabex.pulsar.cards.configuration.CardFeatures.CARD_FEATURE_LOCKING
import fr.lantabex.pulsar.cards.configuration.CardFeatures.CARD_FEATURE_SECRET_CODE
import fr.lantabex.pulsar.cards.configuration.CardFeatures.CARD_FEATURE_THRESHOLDS
import fr.lantabex.pulsar.cards.domain.model.card.AbroadPaymentStatus
import fr.lantabex.pulsar.cards.domain.model.card.CardBlockingReasonType
import fr.lantabex.pulsar.cards.domain.model.card.RemotePaymentStatus
import fr.lantabex.pulsar.cards.domain.usecase.CardDataProvider
import fr.lantabex.pulsar.cards.domain.usecase.card.CardManageUseCase
import fr.lantabex.pulsar.cards.ui.controller.CardPreferencesWrapper
import fr.lantabex.pulsar.cards.ui.manage.list.adapter.CardManageListModel
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuDigitalSectionType.CompanionCardActivationInfo
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuDigitalSectionType.CompanionCardActiveInfo
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuDigitalSectionType.CompanionCardInfo
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuDigitalSectionType.DigitalCardInfo
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuDigitalSectionType.ExtendedCardInfo
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuEntry.AttachedCard
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuEntry.BlockedInfo
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuEntry.ContactInfo
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuEntry.DigitalSection
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuEntry.EcbSubscription
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuEntry.EcbUnsuscriptionButton
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuEntry.LimitedInfo
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuEntry.ListItemLabel
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuEntry.ListItemLabelDetailPicto
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuEntry.ListItemLabelPicto
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuEntry.ListItemLabelTertiary
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuEntry.ListItemSwitch
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuEntry.RemotePayment
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuEntry.SectionHeader
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuEntry.ShippingInfo
import fr.lantabex.pulsar.cards.ui.model.card.CardMenuItemActionLabel
import fr.lantabex.pulsar.cards.ui.model.card.CardMenuItemActionPicto
import fr.lantabex.pulsar.cards.ui.model.card.CardMenuItemActionSwitch
import fr.lantabex.pulsar.cards.ui.model.card.CardUiModel
import fr.lantabex.pulsar.cards.ui.model.card.UserFunctionServiceCode
import fr.lantabex.pulsar.cards.ui.model.card.toCardUi
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.model.card.CardStatusCode
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.date.formatDay
import fr.lantabex.pulsar.sdk.utils.date.formatSmartTime
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.joinParts
import fr.lantabex.pulsar.sdk.utils.url.CardVisualHelper
import java.time.LocalDateTime

/**
 * Holds no mutable state of its own. Each build reads the card, flags and user functions again, so
 * two calls can return different menus if the providers change between them.
 */
internal class CardMenuProvider(
    private val manageUseCase: CardManageUseCase,
    private val configuration: PulsarConfiguration,
    private val cardPreferencesWrapper: CardPreferencesWrapper,
    private val cardDataProvider: CardDataProvider,
    private val cardVisualHelper: CardVisualHelper,
    private val dateManager: DateManager
) {
    /**
     * Both conditions must hold: the BLOCKING feature switched on in configuration and the user
     * owning the BLOCKING function.
     */
    private fun isBlockingEnabled() =
        configuration.isFeatureEnabled(CARD_FEATURE_BLOCKING) &&
                manageUseCase.hasUserFunction(UserFunctionServiceCode.BLOCKING)

    /**
     * Besides the feature flag and the CODES_VISUALIZATION function, the card must not be virtual,
     * so virtual cards never get the visualization entry from the active or locked menus.
     */
    private fun isDigitalVisualizationEnabled() =
        configuration.isFeatureEnabled(CARD_FEATURE_DIGITAL_CARD_VISUALIZATION) &&
                manageUseCase.hasUserFunction(UserFunctionServiceCode.CODES_VISUALIZATION) &&
                !cardDataProvider.isCardVirtual()

    /**
     * Controls whether a RemotePayment entry appears at all, in both the active and the locked
     * payment sections.
     */
    private fun isEcomBlockingEnabled() =
        configuration.isFeatureEnabled(CARD_FEATURE_ECOM_BLOCKING) &&
                manageUseCase.hasUserFunction(UserFunctionServiceCode.ECOMBLOCKING)

    /**
     * When true, exactly one abroad switch is built: ABROAD_PAYMENT for regular cards,
     * DIGITAL_ABROAD_PAYMENT for loan cards.
     */
    private fun isGeoBlockingEnabled() =
        configuration.isFeatureEnabled(CARD_FEATURE_GEO_BLOCKING) &&
                manageUseCase.hasUserFunction(UserFunctionServiceCode.GEOBLOCKING)

    /**
     * Gates only the active menu's locking switch; the locked menu always adds its locking switch
     * without checking this.
     */
    private fun isLockingEnabled() =
        configuration.isFeatureEnabled(CARD_FEATURE_LOCKING) &&
                manageUseCase.hasUserFunction(UserFunctionServiceCode.LOCKING)

    /**
     * Requires the SECRET_CODE feature flag and manageUseCase.canSetPin. The active, locked and
     * shipping builders all rely on it.
     */
    private fun isSecretCodeAvailable() = isSecretCodeFeatureEnabled() && manageUseCase.canSetPin

    /**
     * Requires both the THRESHOLDS feature flag and the THRESHOLDS user function.
     */
    private fun isThresholdsEnabled() =
        configuration.isFeatureEnabled(CARD_FEATURE_THRESHOLDS) &&
                manageUseCase.hasUserFunction(UserFunctionServiceCode.THRESHOLDS)

    /**
     * Checks the flag alone; isSecretCodeAvailable adds the PIN condition on top of it.
     */
    private fun isSecretCodeFeatureEnabled() =
        configuration.isFeatureEnabled(CARD_FEATURE_SECRET_CODE)

    /**
     * Shared by the IN_ALERT, ACTIVE and LIMITED statuses, which differ only in the two flags.
     * Entries are appended in a fixed order: status entries, locking switch, blocking, thresholds,
     * secret code, Samsung Pay, payment switches, insurance.
     */
    private fun buildActiveMenu(isLimited: Boolean, isInAlert: Boolean) = mutableListOf<CardMenuEntry>().apply {
        // The third argument, isOutdated, is true only for a virtual card whose status code
        // reports extendedEnabled. It decides which status entry buildStatusEntries picks.
        addAll(
            buildStatusEntries(
                isInAlert,
                isLimited,
                cardDataProvider.isCardVirtual() &&
                        CardStatusCode.fromCode(cardDataProvider.currentCard.cardStatus.code).extendedEnabled
            )
        )
        if (isLockingEnabled()) {
            // Shown switched off because every status routed here is unlocked. The locked menu
            // shows the same switch switched on.
            ListItemSwitch(
                actionSwitch = CardMenuItemActionSwitch.LOCKING,
                isActivated = false,
                isEnabled = true
            ).apply(::add)
        }
        if (isBlockingEnabled()) {
            ListItemLabel(
                actionLabel = CardMenuItemActionLabel.BLOCKING
            ).apply(::add)
        }
        if (isThresholdsEnabled()) {
            ListItemLabel(
                actionLabel = CardMenuItemActionLabel.THRESHOLDS
            ).apply(::add)
        }
        // Loan cards never get the secret-code entry here, although the locked menu does not apply
        // this check.
        if (isSecretCodeAvailable() && !cardDataProvider.currentCard.isLoanCard) {
            ListItemLabel(
                actionLabel = CardMenuItemActionLabel.SECRET_CODE
            ).apply(::add)
        }
        // Adds nothing when there is no Samsung configuration.
        addAll(buildSamsungPaySection())
        // Each pair is (shown as activated, user may toggle). For example, a BLOCKED remote status
        // gives false to true: the switch is shown off but can be turned on. The section header is
        // always the first element of the returned list.
        val paymentSwitches = buildPaymentSwitches(
            activeEnableRemotePaymentPair = getRemotePaymentPair(),
            activeEnableAbroadPaymentPair = getAbroadPaymentPair()
        )
        // The payment section is only shown when it holds more than its header
        if (paymentSwitches.size > 1) {
            addAll(paymentSwitches)
        }
        // Added without a size check, so the insurance header appears even when none of its items
        // are enabled.
        addAll(buildInsuranceSection())
    }

    /**
     * Returns one BlockedInfo. BLOCKED passes true and SUSPENDED passes false. The flag picks the
     * title and description resources and also whether the advisor message is shown. The
     * description is null when the card has no blockedDate.
     */
    private fun buildBlockedMenu(isBlockedByAdvisor: Boolean) = listOf(
        BlockedInfo(
            isSuspended = true,
            isBlockedByAdvisor = isBlockedByAdvisor,
            showAdvisorMessage = isBlockedByAdvisor,
            blockedMessage = buildBlockedTitle(isBlockedByAdvisor),
            blockedDescription = buildAdvisorDateText(isBlockedByAdvisor)
        )
    )

    /**
     * Returns one BlockedInfo whose flags come from the fraud-declaration feature and the
     * provider. Its message combines the blocking date, and its description combines the reason
     * and reference.
     */
    private fun buildInOppositionMenu() = listOf(
        BlockedInfo(
            isFraudDeclarationAvailable = configuration.isFeatureEnabled(
                CardFeatures.CARD_FEATURE_FRAUD_DECLARATION
            ),
            isThirdParty = cardDataProvider.currentCard.isThirdParty,
            canNewCardBeOrdered = cardDataProvider.canActivateCard(),
            hasLinkedCard = cardDataProvider.isCurrentCardLinked(),
            blockedMessage = buildBlockedDateMessage(),
            blockedDescription = buildBlockingReasonMessage()
        )
    )

    /**
     * Returns a fixed set of entries that checks no feature flags or user functions:
     * visualization, threshold and insurance items, a section header, the attached card, a
     * subscription block and an unsubscribe button.
     */
    private fun buildEcardMenu(): List<CardMenuEntry> {
        val card = cardDataProvider.currentCard
        // Finds the card whose id matches this e-card's attachedCardId. If none matches, an empty
        // CardUiModel is used, so the AttachedCard entry is still built, with a mini visual URL
        // derived from that model's visualName.
        val attachedCard = cardDataProvider.getCardsFilteringECard()
            .find { it.cardId == card.attachedCardId }
            ?.toCardUi()
            ?: CardUiModel()
        return listOf(
            ListItemLabelTertiary(CardMenuItemActionLabel.DIGITAL_CARD_VISUALIZATION),
            ListItemLabel(CardMenuItemActionLabel.ECB_THRESHOLD, enabled = true),
            ListItemLabel(CardMenuItemActionLabel.ECB_INSURANCE, enabled = true),
            SectionHeader(
                title = R.string.U5,
            ),
            AttachedCard(
                CardManageListModel.Card(
                    attachedCard,
                    cardVisualHelper.getMiniVisualUrl(attachedCard.visualName),
                    false
                )
            ),
            EcbSubscription(
                CardManageListModel.ECBSubscription(
                    title = R.string.u1,
                    description = R.string.t1,
                    buttonText = R.string.s1,
                )
            ),
            EcbUnsuscriptionButton(fromResources(R.string.v1))
        )
    }

    /**
     * Used for ORDERED (isShippingOrder true) and for SENT or SENT_AGENCY (false). Loan cards
     * never get shipping details and receive only a companion-card section instead.
     */
    private fun buildSentMenu(
        isShippingOrder: Boolean,
        isExpeditionDateOutdated: Boolean
    ): List<CardMenuEntry> {
        return when {
            // An ordered loan card gets only the companion-card info section.
            isShippingOrder && cardDataProvider.currentCard.isLoanCard ->
                listOf(DigitalSection(CompanionCardInfo))

            // A sent loan card gets the activation section, which carries the real-time activation
            // feature flag.
            !isShippingOrder && cardDataProvider.currentCard.isLoanCard ->
                listOf(
                    DigitalSection(
                        CompanionCardActivationInfo,
                        digitalCardRealTimeActivation = configuration.isFeatureEnabled(CARD_FEATURE_DIGITAL_CARD_ACTIVATION_REAL_TIME)
                    )
                )
            else -> buildShippingMenu(isShippingOrder, isExpeditionDateOutdated)
        }
    }

    /**
     * Returns between one and three entries. ShippingInfo is always present. ContactInfo and the
     * digital section are added only when their conditions hold.
     */
    private fun buildShippingMenu(isShippingOrder: Boolean, isExpeditionDateOutdated: Boolean): List<CardMenuEntry> {
        val card = cardDataProvider.currentCard
        // The two secret-code flags can never both be true: the code is offered for sent cards,
        // while the info is shown for ordered cards whose restitution modalities include a digital
        // secret code. ContactInfo appears only for sent cards whose status is older than a week.
        // The digital-card section appears only when manageUseCase allows digital activation.
        return listOf(
            ShippingInfo(
                isShippingOrder = isShippingOrder,
                shouldDisplaySecretCode = !isShippingOrder && isSecretCodeAvailable(),
                shouldDisplaySecretInfo = isShippingOrder &&
                        isSecretCodeAvailable() &&
                        card.restitutionModalities.hasDigitalSecretCode,
                shippingOrderDate = buildBlockingDateText(isShippingOrder),
                shippingMessage = buildExpeditionDateText(isShippingOrder)
            ),
            ContactInfo.takeIf { !isShippingOrder && isExpeditionDateOutdated },
            DigitalSection(
                digitalSectionType = DigitalCardInfo
            ).takeIf { manageUseCase.canActivateDigitalCard() }
        ).filterNotNull()
    }

    private fun buildBlockedTitle(isBlockedByAdvisor: Boolean) =
        if (isBlockedByAdvisor) fromResources(R.string.I) else fromResources(R.string.I3)

    /**
     * Adds the visualization entry first. It then adds at most one status entry, chosen by
     * priority: outdated with an alert or limit, then outdated alone, then in alert, then limited.
     * Loan cards also get a companion-card section at the end.
     */
    private fun buildStatusEntries(
        isInAlert: Boolean,
        isLimited: Boolean,
        isOutdated: Boolean
    ) = mutableListOf<CardMenuEntry>().apply {
        val card = cardDataProvider.currentCard
        if (isDigitalVisualizationEnabled()) {
            ListItemLabelTertiary(CardMenuItemActionLabel.DIGITAL_CARD_VISUALIZATION)
                .apply(::add)
        }
        // For example, a virtual extended card in alert lands here and gets the detail entry with
        // two detail strings. The alert branch below is skipped, so removeAlertCard is not called
        // for it.
        if (isOutdated && (isInAlert || isLimited)) {
            ListItemLabelDetailPicto(
                actionLabel = CardMenuItemActionLabel.CARD_STATE_INFO,
                actionPicto = CardMenuItemActionPicto.CARD_STATE_INFO,
                actionDetails = listOf(R.string.X0, R.string.a2)
            ).also(::add)
        } else if (isOutdated) {
            // The link to the companion card is active only when its feature flag is on and the
            // card is linked to another card.
            add(
                DigitalSection(
                    digitalSectionType = ExtendedCardInfo,
                    digitalInfoActionEnabled = configuration.isFeatureEnabled(CARD_FEATURE_DISPLAY_LINK_TO_COMPANION_CARD) &&
                            cardDataProvider.isCurrentCardLinked()
                )
            )
        } else if (isInAlert) {
            // Runs on every build of a non-outdated in-alert card. The Boolean returned by the
            // preferences wrapper becomes the entry's waiting state.
            val alertHasCounters = cardPreferencesWrapper.removeAlertCard(
                cardId = card.cardId,
                cardStatusCode = CardStatusCode.fromCode(card.cardStatus.code)
            )
            // Built with isInAlert true.
            LimitedInfo(
                isInAlert = true,
                isWaiting = alertHasCounters
            ).also(::add)
        } else if (isLimited) {
            // The limited branch is reached only when the card is neither outdated nor in alert.
            LimitedInfo(
                isInAlert = false
            ).apply(::add)
        }
        // Appended after the status entry whatever branch was taken above.
        if (card.isLoanCard) {
            add(
                DigitalSection(
                    digitalSectionType = CompanionCardActiveInfo
                )
            )
        }
    }

    /* ---- Menu builders ---- */

    private fun buildPaymentSwitches(
        activeEnableRemotePaymentPair: Pair<Boolean, Boolean>,
        activeEnableAbroadPaymentPair: Pair<Boolean, Boolean>
    ) = listOf(
        SectionHeader(
            title = R.string.R2,
            subtitle = buildCashWithdrawHeader()
        ),
        ListItemSwitch(
            actionSwitch = CardMenuItemActionSwitch.CASH_WITHDRAW,
            isActivated = cardDataProvider.isCurrentCardFlagged(),
            isEnabled = !manageUseCase.isCashWithdrawUnlockable &&
                    !manageUseCase.isCashWithdrawLockable
        ).takeIf {
            // The cash-withdraw switch exists only when the feature is active. It shows the card's
            // flagged state and is toggleable only when the withdrawal is neither unlockable nor
            // lockable. On virtual cards the RemotePayment entry below is always shown off and
            // disabled.
            manageUseCase.isCashWithdrawFeatureActive
        },
        RemotePayment(
            isActivated = activeEnableRemotePaymentPair.first &&
                    !cardDataProvider.isCardVirtual(),
            isEnabled = activeEnableRemotePaymentPair.second &&
                    !manageUseCase.isCashWithdrawUnlockable &&
                    !cardDataProvider.isCardVirtual()
        ).takeIf { isEcomBlockingEnabled() },
        ListItemSwitch(
            actionSwitch = CardMenuItemActionSwitch.ABROAD_PAYMENT,
            isActivated = activeEnableAbroadPaymentPair.first,
            isEnabled = activeEnableAbroadPaymentPair.second &&
                    !manageUseCase.isCashWithdrawUnlockable
        ).takeIf { isGeoBlockingEnabled() && !cardDataProvider.currentCard.isLoanCard },
        ListItemSwitch(
            actionSwitch = CardMenuItemActionSwitch.DIGITAL_ABROAD_PAYMENT,
            isActivated = activeEnableAbroadPaymentPair.first,
            isEnabled = activeEnableAbroadPaymentPair.second &&
                    !manageUseCase.isCashWithdrawUnlockable
        ).takeIf {
            // The loan-card condition is the mirror of the one above, so when geo blocking is on,
            // exactly one of the two abroad switches is kept. Both are disabled while cash
            // withdrawal is unlockable.
            isGeoBlockingEnabled() && cardDataProvider.currentCard.isLoanCard
        }
    ).filterNotNull()

    /**
     * The header and the item share one condition, so the section yields either both entries or an
     * empty list.
     */
    private fun buildSamsungPaySection() = listOf(
        SectionHeader(
            title = R.string.P2
        ).takeIf {
            manageUseCase.hasSamsungConfiguration
        },
        ListItemLabelPicto(
            actionLabel = CardMenuItemActionLabel.SAMSUNG_PAY,
            actionPicto = CardMenuItemActionPicto.SAMSUNG_PAY
        ).takeIf {
            manageUseCase.hasSamsungConfiguration
        }
    ).filterNotNull()

    /**
     * The header is always kept. INSURANCE and SERVICE_DETAILS share the insurance flag, so they
     * appear or disappear together, surrounding BENEFITS and VISA_BENEFITS.
     */
    private fun buildInsuranceSection() = listOf(
        SectionHeader(
            title = R.string.Q2
        ),
        ListItemLabel(
            actionLabel = CardMenuItemActionLabel.INSURANCE
        ).takeIf {
            configuration.isFeatureEnabled(CARD_FEATURE_INSURANCE)
        },
        ListItemLabel(
            actionLabel = CardMenuItemActionLabel.BENEFITS
        ).takeIf {
            configuration.isFeatureEnabled(CARD_FEATURE_BENEFITS)
        },
        ListItemLabelPicto(
            actionLabel = CardMenuItemActionLabel.VISA_BENEFITS,
            actionPicto = CardMenuItemActionPicto.VISA_BENEFITS
        ).takeIf { manageUseCase.hasVisaPromoBenefits() },
        ListItemLabel(
            actionLabel = CardMenuItemActionLabel.SERVICE_DETAILS
        ).takeIf {
            configuration.isFeatureEnabled(CARD_FEATURE_INSURANCE)
        }
    ).filterNotNull()

    /**
     * Uses the same entries and visibility conditions as buildPaymentSwitches, but every switch is
     * disabled. Remote and abroad payment show as off, and only cash withdrawal keeps the card's
     * flagged state.
     */
    private fun buildLockedPaymentSwitches() = listOf(
        SectionHeader(
            title = R.string.R2,
            subtitle = buildCashWithdrawHeader()
        ),
        ListItemSwitch(
            actionSwitch = CardMenuItemActionSwitch.CASH_WITHDRAW,
            isActivated = cardDataProvider.isCurrentCardFlagged(),
            isEnabled = false
        ).takeIf { manageUseCase.isCashWithdrawFeatureActive },
        RemotePayment(
            isActivated = false,
            isEnabled = false
        ).takeIf { isEcomBlockingEnabled() },
        ListItemSwitch(
            actionSwitch = CardMenuItemActionSwitch.ABROAD_PAYMENT,
            isActivated = false,
            isEnabled = false
        ).takeIf { isGeoBlockingEnabled() && !cardDataProvider.currentCard.isLoanCard },
        ListItemSwitch(
            actionSwitch = CardMenuItemActionSwitch.DIGITAL_ABROAD_PAYMENT,
            isActivated = false,
            isEnabled = false
        ).takeIf { isGeoBlockingEnabled() && cardDataProvider.currentCard.isLoanCard }
    ).filterNotNull()

    /* ---- Utils methods ---- */

    private fun getAbroadPaymentPair() = when (cardDataProvider.getAbroadPaymentStatus()) {
        // The first value is whether the switch looks activated; the second is whether it can be
        // toggled. UNKNOWN is shown as activated but locked, true to false.
        AbroadPaymentStatus.ACTIVATED -> true to true
        AbroadPaymentStatus.BLOCKED -> false to true
        AbroadPaymentStatus.UNKNOWN -> true to false
    }

    /**
     * Uses the same mapping as the abroad pair: ACTIVATED gives true to true, BLOCKED gives false
     * to true, UNKNOWN gives true to false.
     */
    private fun getRemotePaymentPair() = when (cardDataProvider.getRemotePaymentStatus()) {
        RemotePaymentStatus.ACTIVATED -> true to true
        RemotePaymentStatus.BLOCKED -> false to true
        RemotePaymentStatus.UNKNOWN -> true to false
    }

    // A sent card whose planned delivery date is up to today is announced for tomorrow
    private fun adjustDeliveryDate(deliveryDate: String): String = when {
        // The chain stays non-null only if a planned date exists, that date is up to today, and
        // the card is sent. For example, a sent card planned for yesterday shows tomorrow's smart
        // time. If isSent is false, the passed string is returned unchanged.
        cardDataProvider.currentCard.cardStatus.blockedInfo.plannedDeliveryDate
            ?.toLocalDate()
            ?.takeIf { dateManager.isUpToToday(it) }
            ?.let { cardDataProvider.currentCard.isSent }
            ?.takeIf { it } != null -> LocalDateTime.now().plusDays(1L).formatSmartTime()
        else -> deliveryDate
    }

    /**
     * Unlockable is checked first, so it wins if both flags are set. A lockable withdrawal shows
     * tomorrow's formatted day. Otherwise there is no subtitle.
     */
    private fun buildCashWithdrawHeader() = when {
        manageUseCase.isCashWithdrawUnlockable ->
            fromResources(R.string.S2)
        manageUseCase.isCashWithdrawLockable ->
            fromResources(R.string.T2, dateManager.today().plusDays(1L).formatDay())
        else -> null
    }

    /**
     * Returns null only when the card has neither a planned delivery date nor an expedition date.
     * Otherwise the parts are joined with no separator: a delivery text built on the adjusted date
     * when a planned date exists, then a line break and the B3 text for sent cards only. The
     * delivery part is computed before adjustDeliveryDate replaces its date, so the formatted
     * planned date is discarded whenever the adjustment applies.
     */
    private fun buildExpeditionDateText(isShippingOrder: Boolean): StringFactory? = when {
        cardDataProvider.currentCard.cardStatus.blockedInfo.plannedDeliveryDate != null ||
                cardDataProvider.currentCard.cardStatus.blockedInfo.expeditionDate != null -> joinParts("", *arrayOf(
                cardDataProvider.currentCard.cardStatus.blockedInfo.plannedDeliveryDate
                    ?.formatSmartTime()
                    ?.let { fromResources(R.string.C3, adjustDeliveryDate(it)) },
                "<br>".takeIf { !isShippingOrder },
                fromResources(R.string.B3).takeIf { !isShippingOrder }
            ))
        else -> null
    }

    /* ---- Model builders ---- */

    private fun buildBlockingDateText(isShippingOrder: Boolean): StringFactory? {
        // Ordered cards use the new-card order date and sent cards use the expedition date. Either
        // case gives null when its date is missing.
        val blockedCardInfo = cardDataProvider.currentCard.cardStatus.blockedInfo
        return when {
            isShippingOrder && blockedCardInfo.newCardOrderDate != null -> {
                val newCardOrderDate = blockedCardInfo.newCardOrderDate.toLocalDate()
                // F3 is used when the order date is after today and E3 otherwise. Both are filled
                // with the same formatted date.
                fromResources(
                    id = if (dateManager.isAfterToday(newCardOrderDate)) R.string.F3
                    else R.string.E3,
                    blockedCardInfo.newCardOrderDate.formatSmartTime()
                )
            }
            // For sent cards, D3 is filled with the formatted expedition date.
            !isShippingOrder && blockedCardInfo.expeditionDate != null ->
                fromResources(
                    R.string.D3,
                    blockedCardInfo.expeditionDate.formatSmartTime()
                )
            else -> null
        }
    }

    /**
     * Returns null when there is no blockedDate. Otherwise H (advisor) or H3 (suspension) is
     * filled with the formatted date.
     */
    private fun buildAdvisorDateText(isBlockedByAdvisor: Boolean): StringFactory? {
        return cardDataProvider.currentCard.cardStatus.blockedInfo.blockedDate
            ?.formatSmartTime()
            ?.let {
                if (isBlockedByAdvisor) fromResources(R.string.H, it)
                else fromResources(R.string.H3, it)
            }
    }

    /**
     * Joins the J text and a date phrase with a space. The date phrase is null when no blockedDate
     * is recorded.
     */
    private fun buildBlockedDateMessage(): StringFactory? = joinParts(" ", *arrayOf(
            fromResources(R.string.J),
            cardDataProvider.currentCard.cardStatus.blockedInfo.blockedDate
                ?.formatSmartTime()
                ?.let { fromResources(R.string.M, it) }
        ))

    /**
     * Joins up to three parts with spaces: the O text wrapping a reason label, a line break, and
     * the N reference text. The line break and reference appear only when a blockedReference
     * exists.
     */
    private fun buildBlockingReasonMessage(): StringFactory? {
        val blockedCardInfo = cardDataProvider.currentCard.cardStatus.blockedInfo
        return joinParts(" ", *arrayOf(
                blockedCardInfo.blockingReason?.let { blockingReason ->
                    fromResources(
                        R.string.O,
                        when (blockingReason) {
                            CardBlockingReasonType.THEFT -> fromResources(R.string.G0)
                            // LOSS and NOT_RECEIVED share the E0 label.
                            CardBlockingReasonType.LOSS,
                            CardBlockingReasonType.NOT_RECEIVED -> fromResources(R.string.E0)
                            CardBlockingReasonType.FRAUD -> fromResources(R.string.C0)
                        }
                    )
                },
                "<br>".takeIf { blockedCardInfo.blockedReference != null },
                blockedCardInfo.blockedReference?.let { blockedReference ->
                    fromResources(R.string.N, blockedReference)
                }
            ))
    }

    /* ---- Menu model provider ---- */

    fun buildMenu(): List<CardMenuEntry> = when (cardDataProvider.currentCard.cardStatus.code) {
        // Compares the raw status code with each known code. Any code not listed yields an empty
        // menu. The three active-family statuses differ only in the alert and limited flags.
        CardStatusCode.IN_ALERT.code -> buildActiveMenu(
            isLimited = false,
            isInAlert = true
        )
        CardStatusCode.ACTIVE.code -> buildActiveMenu(
            isLimited = false,
            isInAlert = false
        )
        CardStatusCode.LIMITED.code -> buildActiveMenu(
            isLimited = true,
            isInAlert = false
        )
        // A locked card gets a menu where most actions are shown but disabled.
        CardStatusCode.LOCKED.code -> buildLockedMenu()
        CardStatusCode.IN_OPPOSITION.code -> buildInOppositionMenu()
        // An ordered card is treated as a shipping order, and its expedition date is never
        // considered outdated.
        CardStatusCode.ORDERED.code ->
            buildSentMenu(
                isShippingOrder = true,
                isExpeditionDateOutdated = false
            )
        // BLOCKED is treated as an advisor block and SUSPENDED as a non-advisor block.
        CardStatusCode.BLOCKED.code -> buildBlockedMenu(true)
        CardStatusCode.SUSPENDED.code -> buildBlockedMenu(false)
        // Both sent statuses share one branch. The contact entry depends on whether the status is
        // older than a week.
        CardStatusCode.SENT.code,
        CardStatusCode.SENT_AGENCY.code ->
            buildSentMenu(
                isShippingOrder = false,
                isExpeditionDateOutdated = cardDataProvider.isStatusOlderThanAWeek()
            )
        // E-cards get their fixed menu whatever the configured features.
        CardStatusCode.ECARD.code -> buildEcardMenu()
        else -> emptyList()
    }

    /**
     * Keeps the active menu's order, but the extended section has no companion link, the locking
     * switch is on, and thresholds and secret code are disabled. Unlike the active menu, loan
     * cards are not excluded from the secret-code entry.
     */
    private fun buildLockedMenu() = mutableListOf<CardMenuEntry>().apply {
        if (cardDataProvider.isCardVirtual() &&
            CardStatusCode.fromCode(cardDataProvider.currentCard.cardStatus.code).extendedEnabled
        ) {
            add(
                DigitalSection(
                    digitalSectionType = ExtendedCardInfo
                )
            )
        }
        if (isDigitalVisualizationEnabled()) {
            // The visualization entry is passed false as its second argument, unlike the active
            // menu's single-argument call.
            add(ListItemLabelTertiary(CardMenuItemActionLabel.DIGITAL_CARD_VISUALIZATION, false))
        }
        // Added unconditionally, without checking isLockingEnabled.
        add(
            ListItemSwitch(
                actionSwitch = CardMenuItemActionSwitch.LOCKING,
                isActivated = true,
                isEnabled = true
            )
        )
        if (isBlockingEnabled()) {
            add(
                ListItemLabel(
                    actionLabel = CardMenuItemActionLabel.BLOCKING
                )
            )
        }
        if (isThresholdsEnabled()) {
            add(
                ListItemLabel(
                    actionLabel = CardMenuItemActionLabel.THRESHOLDS,
                    enabled = false
                )
            )
        }
        if (isSecretCodeAvailable()) {
            add(
                ListItemLabel(
                    actionLabel = CardMenuItemActionLabel.SECRET_CODE,
                    enabled = false
                )
            )
        }
        // Disabled switches follow the same size rule as in the active menu.
        val paymentSwitches = buildLockedPaymentSwitches()
        // The payment section is only shown when it holds more than its header
        if (paymentSwitches.size > 1) {
            addAll(paymentSwitches)
        }
        addAll(buildInsuranceSection())
    }
}
