/*
 * Builds the ordered list of menu sections for a card-management screen from the current card's
 * status code, keeping only sections whose needsAttention is true. getVisibleSections reads the
 * status from CardManageUseCase and sends it to a builder for its status group: active, in-alert
 * and limited cards share one layout, the three shipping statuses share another, and suspended and
 * blocked cards share a third. Each builder fills entries with visibility, enabled and activated
 * flags taken from PulsarConfiguration feature flags, the user's service functions and
 * payment-setting states read from the use case. Nothing is cached, so every call reflects the use
 * case's data at that moment.
 */
package fr.lantabex.pulsar.cards.ui.manage.menu

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.configuration.CardFeatures
import fr.lantabex.pulsar.cards.domain.model.card.AbroadPaymentStatus
import fr.lantabex.pulsar.cards.domain.model.card.RemotePaymentStatus
import fr.lantabex.pulsar.cards.domain.usecase.card.CardManageUseCase
import fr.lantabex.pulsar.cards.ui.controller.CardPreferencesWrapper
import fr.lantabex.pulsar.cards.ui.manage.menu.CardMenuAction.ListItemLabel
import fr.lantabex.pulsar.cards.ui.manage.menu.CardMenuAction.ListItemLabelDetailPicto
import fr.lantabex.pulsar.cards.ui.manage.menu.CardMenuAction.ListItemLabelPicto
import fr.lantabex.pulsar.cards.ui.manage.menu.CardMenuAction.ListItemLabelTertiary
import fr.lantabex.pulsar.cards.ui.manage.menu.CardMenuAction.ListItemSwitch
import fr.lantabex.pulsar.cards.ui.manage.menu.CardMenuAction.RemotePayment
import fr.lantabex.pulsar.cards.ui.manage.menu.CardMenuSection.BlockedInfo
import fr.lantabex.pulsar.cards.ui.manage.menu.CardMenuSection.CompanionCardActivationInfo
import fr.lantabex.pulsar.cards.ui.manage.menu.CardMenuSection.CompanionCardActiveInfo
import fr.lantabex.pulsar.cards.ui.manage.menu.CardMenuSection.CompanionCardInfo
import fr.lantabex.pulsar.cards.ui.manage.menu.CardMenuSection.ContactInfo
import fr.lantabex.pulsar.cards.ui.manage.menu.CardMenuSection.DigitalCardInfo
import fr.lantabex.pulsar.cards.ui.manage.menu.CardMenuSection.ExtendedCardInfo
import fr.lantabex.pulsar.cards.ui.manage.menu.CardMenuSection.General
import fr.lantabex.pulsar.cards.ui.manage.menu.CardMenuSection.InAlertInfo
import fr.lantabex.pulsar.cards.ui.manage.menu.CardMenuSection.LimitedInfo
import fr.lantabex.pulsar.cards.ui.manage.menu.CardMenuSection.ShippingInfo
import fr.lantabex.pulsar.cards.ui.manage.menu.CardMenuSection.SuspendedInfo
import fr.lantabex.pulsar.cards.ui.model.card.CardMenuItemActionLabel
import fr.lantabex.pulsar.cards.ui.model.card.CardMenuItemActionPicto
import fr.lantabex.pulsar.cards.ui.model.card.CardMenuItemActionSwitch
import fr.lantabex.pulsar.cards.ui.model.card.UserFunctionServiceCode
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.model.card.CardStatusCode
import fr.lantabex.pulsar.sdk.utils.buildversion.AndroidBuildVersion
import fr.lantabex.pulsar.sdk.utils.date.toDisplayString
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.formattedStringFactoryOf
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.stringFactoryOf
import java.time.LocalDate

/**
 * Keeps no mutable state of its own; every flag is re-read from the four collaborators on each
 * call, so repeated calls can differ if the use case's card or settings change between them.
 */
class CardMenuProvider(
    private val manageUseCase: CardManageUseCase,
    private val configuration: PulsarConfiguration,
    private val buildVersion: AndroidBuildVersion,
    private val cardPreferencesWrapper: CardPreferencesWrapper
) {
    /**
     * Picks the builder from the card's status code and returns its sections after filtering.
     * Status codes not listed in the when fall to else and produce an empty menu.
     */
    fun getVisibleSections(): List<CardMenuSection> {
        val cardStatusCode = manageUseCase.getCard().cardStatus.statusCode
        val sections: List<CardMenuSection> = when (cardStatusCode) {
            CardStatusCode.ACTIVE -> buildActiveSections()
            CardStatusCode.IN_ALERT -> buildActiveSections(isInAlert = true)
            CardStatusCode.LIMITED -> buildActiveSections(isLimited = true)
            CardStatusCode.IN_OPPOSITION -> buildInOppositionSections()
            CardStatusCode.SUSPENDED -> buildSuspendedSections(
                isBlockedByAdvisor = false
            )

            // SENT and SENT_AGENCY build the same sections: both count as not-a-shipping-order and
            // both pass the expedition-date check, while ORDERED passes true and leaves that check
            // at its false default.
            CardStatusCode.SENT -> buildOrderSections(isShippingOrder = false, manageUseCase.isExpeditionDateOutdated())
            // BLOCKED reuses the suspended layout and differs from SUSPENDED only through the
            // isBlockedByAdvisor flag.
            CardStatusCode.BLOCKED -> buildSuspendedSections(isBlockedByAdvisor = true)
            CardStatusCode.ORDERED -> buildOrderSections(isShippingOrder = true)
            CardStatusCode.SENT_AGENCY -> buildOrderSections(isShippingOrder = false, manageUseCase.isExpeditionDateOutdated())
            CardStatusCode.LOCKED -> buildLockedSections()
            else -> emptyList()
        }

        // needsAttention is decided by each section, so a builder can add a section
        // unconditionally and still have it dropped here.
        return sections.filter { it.needsAttention }
    }

    /**
     * With both flags false this serves ACTIVE; IN_ALERT and LIMITED each set one flag, and only
     * buildAlertSections reads them. The resulting order is the alert sections, then the general
     * actions, the mobile-payment section, the payments section and the services section.
     */
    private fun buildActiveSections(
        isLimited: Boolean = false,
        isInAlert: Boolean = false
    ): MutableList<CardMenuSection> {
        // Each pair is (switch can be used, switch is on), as mapped by the toggle helpers below.
        val (remotePaymentAccessible, remotePaymentEnabled) = getRemotePaymentToggles()
        val (abroadPaymentAccessible, abroadPaymentEnabled) = getAbroadPaymentToggles()
        // The outdated argument is true only when the card is outdated and its status code has
        // extendedEnabled set, the same test buildLockedSections uses before adding
        // ExtendedCardInfo.
        val alertSections = buildAlertSections(
            isInAlert,
            isLimited,
            manageUseCase.isCardOutdated() && manageUseCase.getCard().cardStatus.statusCode.extendedEnabled
        )

        // The plus operator builds a new list, so the alert sections always come first and
        // alertSections itself is not changed.
        val sections = alertSections + listOf(
            General(
                titleRes = -1,
                actions = listOf(
                    ListItemSwitch(
                        label = CardMenuItemActionSwitch.LOCKING,
                        isVisible = isLockingEnabled(),
                        isEnabled = true,
                        isActivated = false
                    ),
                    ListItemLabel(
                        label = CardMenuItemActionLabel.BLOCKING,
                        isVisible = isBlockingEnabled(),
                        isInfo = true
                    ),
                    ListItemLabel(
                        label = CardMenuItemActionLabel.THRESHOLDS,
                        isVisible = isThresholdsEnabled()
                    ),
                    ListItemLabel(
                        label = CardMenuItemActionLabel.SECRET_CODE,
                        isVisible = isSecretCodeAvailable() && manageUseCase.isCompanionCard().not()
                    )
                )
            ),
            samsungPaySection(),
            General(
                titleRes = R.string.cards_menu_payments_title,
                description = buildCashWithdrawDescription(),
                actions = listOf(
                    ListItemSwitch(
                        label = CardMenuItemActionSwitch.CASH_WITHDRAW,
                        isVisible = manageUseCase.isCashWithdrawAvailable(),
                        isEnabled = manageUseCase.isCashWithdrawEnabled(),
                        isActivated = manageUseCase.isPaymentSettingsBlocked().not() &&
                            manageUseCase.isPaymentSettingsPending().not()
                    ),
                    RemotePayment(
                        isVisible = isEcomBlockingEnabled(),
                        isEnabled = remotePaymentAccessible &&
                            manageUseCase.isCardOutdated().not(),
                        isActivated = remotePaymentEnabled &&
                            manageUseCase.isPaymentSettingsBlocked().not() &&
                            manageUseCase.isCardOutdated().not(),
                    ),
                    ListItemSwitch(
                        label = CardMenuItemActionSwitch.ABROAD_PAYMENT,
                        isVisible = isGeoBlockingEnabled() && manageUseCase.isCompanionCard().not(),
                        isEnabled = abroadPaymentAccessible,
                        isActivated = abroadPaymentEnabled &&
                            manageUseCase.isPaymentSettingsBlocked().not()
                    ),
                    ListItemSwitch(
                        label = CardMenuItemActionSwitch.DIGITAL_ABROAD_PAYMENT,
                        isVisible = isGeoBlockingEnabled() && manageUseCase.isCompanionCard(),
                        isEnabled = abroadPaymentAccessible,
                        isActivated = abroadPaymentEnabled &&
                            manageUseCase.isPaymentSettingsBlocked().not()
                    )
                )
            ),
            servicesSection()
        )

        // Copied into a MutableList to match the declared return type; getVisibleSections only
        // filters it.
        return sections.toMutableList()
    }

    /**
     * A card in opposition shows one BlockedInfo section combining the contact phone, shipping
     * info, the fraud-declaration feature flag and whether the card was declared lost.
     */
    private fun buildInOppositionSections(): List<CardMenuSection> {
        return listOf(
            BlockedInfo(
                blockedCardCallPhone = manageUseCase.getBlockedCardCallPhone(),
                shippingInfo = manageUseCase.getShippingInfo(),
                isDeclarationFraudFeatureEnabled = configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_FRAUD_DECLARATION),
                isLost = manageUseCase.isLost()
            )
        )
    }

    /**
     * The expedition-date flag defaults to false, so ORDERED never shows the contact section added
     * for late deliveries.
     */
    private fun buildOrderSections(
        isShippingOrder: Boolean,
        isExpeditionDateOutdated: Boolean = false
    ): List<CardMenuSection> {
        // Companion cards skip the shipping layout entirely, so for them the expedition date and
        // digital-card checks are never evaluated.
        return when {
            // Example: an ORDERED companion card yields exactly [CompanionCardInfo].
            isShippingOrder && manageUseCase.isCompanionCard() -> listOf(CompanionCardInfo)
            // Example: a SENT or SENT_AGENCY companion card yields exactly
            // [CompanionCardActivationInfo].
            isShippingOrder.not() && manageUseCase.isCompanionCard() -> listOf(CompanionCardActivationInfo)
            else -> buildShippingSections(isShippingOrder, isExpeditionDateOutdated)
        }
    }

    /**
     * Builds the layout for non-companion cards that are ordered or already sent, with
     * ShippingInfo always first.
     */
    private fun buildShippingSections(
        isShippingOrder: Boolean,
        isExpeditionDateOutdated: Boolean
    ): List<CardMenuSection> {
        val card = manageUseCase.getCard()
        // True for both SENT and SENT_AGENCY, since both reach here with isShippingOrder false.
        val isCardSentToAgency = isShippingOrder.not()
        // Secret-code information is offered only once the card has left the ordered state and the
        // secret-code checks pass.
        val displaySecretCodeInformation = isCardSentToAgency && isSecretCodeAvailable()
        // The on-the-way variant applies only while the card is still ordered, and additionally
        // needs the card to have a digital secret code.
        val shouldDisplaySecretCodeOnTheWay = isShippingOrder &&
            isSecretCodeAvailable() &&
            card.hasDigitalSecretCode

        // takeIf yields null when its condition fails and filterNotNull drops those entries.
        // Example: a SENT card with an outdated expedition date and no digital card gives
        // [ShippingInfo, ContactInfo].
        return listOf(
            ShippingInfo(
                isShippingOrder,
                displaySecretCodeInformation,
                shouldDisplaySecretCodeOnTheWay
            ),
            ContactInfo.takeIf { isShippingOrder.not() && isExpeditionDateOutdated },
            DigitalCardInfo.takeIf { manageUseCase.hasDigitalCard() }
        ).filterNotNull()
    }

    /**
     * Suspended and blocked cards show a single info section carrying only the advisor flag.
     */
    private fun buildSuspendedSections(isBlockedByAdvisor: Boolean): List<CardMenuSection> {
        return listOf(
            SuspendedInfo(
                isBlockedByAdvisor = isBlockedByAdvisor
            )
        )
    }

    /**
     * Mirrors the active layout but with the locking switch shown as on and every payment switch
     * disabled, so the user can only unlock the card from here.
     */
    private fun buildLockedSections(): List<CardMenuSection> {
        val sections = mutableListOf<CardMenuSection>()

        // Added before the general sections so that the extended-card notice appears at the top,
        // matching its position in the active layout.
        if (manageUseCase.isCardOutdated() && manageUseCase.getCard().cardStatus.statusCode.extendedEnabled) {
            sections += ExtendedCardInfo
        }

        // Unlike the active layout there is no mobile-payment section, and the digital-card
        // visualization entry sits inside the first general section instead of a separate one.
        sections += listOf(
            General(
                titleRes = -1,
                actions = listOf(
                    ListItemLabelTertiary(
                        label = CardMenuItemActionLabel.DIGITAL_CARD_VISUALIZATION,
                        isVisible = isDigitalCardVisualizationEnabled(),
                        isInfo = false
                    ),
                    ListItemSwitch(
                        label = CardMenuItemActionSwitch.LOCKING,
                        isVisible = isLockingEnabled(),
                        isEnabled = true,
                        isActivated = true
                    ),
                    ListItemLabel(
                        label = CardMenuItemActionLabel.BLOCKING,
                        isVisible = isBlockingEnabled(),
                        isInfo = true
                    ),
                    ListItemLabel(
                        label = CardMenuItemActionLabel.THRESHOLDS,
                        isVisible = isThresholdsEnabled(),
                        isInfo = false
                    ),
                    ListItemLabel(
                        label = CardMenuItemActionLabel.SECRET_CODE,
                        isVisible = isSecretCodeAvailable(),
                        isInfo = false
                    )
                )
            ),
            General(
                titleRes = R.string.cards_menu_payments_title,
                description = buildCashWithdrawDescription(),
                actions = listOf(
                    ListItemSwitch(
                        label = CardMenuItemActionSwitch.CASH_WITHDRAW,
                        isVisible = manageUseCase.isCashWithdrawAvailable(),
                        isEnabled = manageUseCase.isCashWithdrawEnabled(),
                        isActivated = false
                    ),
                    RemotePayment(
                        isVisible = isEcomBlockingEnabled(),
                        isEnabled = false,
                        isActivated = manageUseCase.isCardOutdated().not()
                    ),
                    ListItemSwitch(
                        label = CardMenuItemActionSwitch.ABROAD_PAYMENT,
                        isVisible = isGeoBlockingEnabled() && manageUseCase.isCompanionCard().not(),
                        isEnabled = false,
                        isActivated = false
                    ),
                    ListItemSwitch(
                        label = CardMenuItemActionSwitch.DIGITAL_ABROAD_PAYMENT,
                        isVisible = isGeoBlockingEnabled() && manageUseCase.isCompanionCard(),
                        isEnabled = false,
                        isActivated = false
                    )
                )
            ),
            servicesSection()
        )

        // Returns the mutable list directly; it is built fresh on each call, so nothing else holds
        // it.
        return sections
    }

    /**
     * Always starts with a general section holding the digital-card visualization entry, then adds
     * at most one status notice, then the companion notice when it applies.
     */
    private fun buildAlertSections(
        isInAlert: Boolean,
        isLimited: Boolean,
        isOutdated: Boolean
    ): MutableList<CardMenuSection> {
        val sections = mutableListOf<CardMenuSection>(
            General(
                titleRes = -1,
                actions = listOf(
                    ListItemLabelTertiary(
                        label = CardMenuItemActionLabel.DIGITAL_CARD_VISUALIZATION,
                        isVisible = isDigitalCardVisualizationEnabled(),
                        isInfo = true
                    )
                )
            )
        )


        // Branch order decides which notice wins. Example: outdated and in alert gives the
        // card-state detail entry; outdated only gives ExtendedCardInfo; in alert only gives
        // InAlertInfo; limited only gives LimitedInfo; none of these adds nothing.
        if (isOutdated && (isInAlert || isLimited)) {
            sections += listOf(
                General(
                    titleRes = -1,
                    actions = listOf(
                        ListItemLabelDetailPicto(
                            label = CardMenuItemActionLabel.CARD_STATE_INFO,
                            pictoRes = CardMenuItemActionPicto.CARD_STATE_INFO,
                            descriptionsRes = listOf(
                                R.string.cards_menu_card_state_info_first, R.string.cards_menu_card_state_info_second
                            ),
                            isVisible = true
                        )
                    )
                )
            )
        } else if (isOutdated) {
            // Reached for an ACTIVE card whose outdated flag is true, since neither alert nor
            // limited is set in that case.
            sections += ExtendedCardInfo
        } else if (isInAlert) {
            // The waiting state comes from stored preferences keyed by the card id and its current
            // status code.
            sections += InAlertInfo(
                waiting = cardPreferencesWrapper.isWaiting(
                    manageUseCase.getCard().id,
                    manageUseCase.getCard().cardStatus.statusCode
                )
            )
        } else if (isLimited) {
            // LimitedInfo is built fresh each time because it is constructed with a call, unlike
            // the object sections added elsewhere.
            sections += LimitedInfo()
        }

        // Checked after the status notices, so a companion card still gets its notice whichever
        // branch above ran.
        if (manageUseCase.isCompanionCard()) {
            sections += CompanionCardActiveInfo
        }

        return sections
    }

    /**
     * The mobile-payment section holds one pictogram entry whose visibility comes only from the
     * use case, with no feature-flag check.
     */
    private fun samsungPaySection(): General {
        return General(
            titleRes = R.string.cards_menu_mobile_payment_title,
            actions = listOf(
                ListItemLabelPicto(
                    label = CardMenuItemActionLabel.SAMSUNG_PAY,
                    pictoRes = CardMenuItemActionPicto.SAMSUNG_PAY,
                    isVisible = manageUseCase.isSamsungPayAvailable()
                )
            )
        )
    }

    /**
     * Three service entries are gated by feature flags, while the pictogram benefits entry is
     * gated by the use case instead.
     */
    private fun servicesSection(): General {
        return General(
            titleRes = R.string.cards_menu_services_title,
            actions = listOf(
                ListItemLabel(
                    label = CardMenuItemActionLabel.INSURANCE,
                    isVisible = configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_INSURANCE)
                ),
                ListItemLabel(
                    label = CardMenuItemActionLabel.BENEFITS,
                    isVisible = configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_BENEFITS)
                ),
                ListItemLabelPicto(
                    label = CardMenuItemActionLabel.VISA_BENEFITS,
                    pictoRes = CardMenuItemActionPicto.VISA_BENEFITS,
                    isVisible = manageUseCase.isVisaBenefitsAvailable()
                ),
                ListItemLabel(
                    label = CardMenuItemActionLabel.SERVICE_DETAILS,
                    isVisible = configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_SERVICE_DETAILS)
                )
            )
        )
    }

    // First: switch can be used, second: switch is on.
    private fun getAbroadPaymentToggles(): Pair<Boolean, Boolean> {
        // A blocked status reports the switch as on but unusable, and an unknown status as off but
        // usable. The when has no else, so any new status value must get its own branch before
        // this compiles.
        return when (manageUseCase.getAbroadPaymentStatus()) {
            AbroadPaymentStatus.ACTIVATED -> true to true
            AbroadPaymentStatus.BLOCKED -> false to true
            AbroadPaymentStatus.UNKNOWN -> true to false
        }
    }

    // First: switch can be used, second: switch is on.
    private fun getRemotePaymentToggles(): Pair<Boolean, Boolean> {
        // Same mapping as the abroad toggles, applied to the remote-payment status.
        return when (manageUseCase.getRemotePaymentStatus()) {
            RemotePaymentStatus.ACTIVATED -> true to true
            RemotePaymentStatus.BLOCKED -> false to true
            RemotePaymentStatus.UNKNOWN -> true to false
        }
    }

    /**
     * Blocked takes precedence over pending, so a card that is both shows only the blocked text;
     * null means the payments section has no description.
     */
    private fun buildCashWithdrawDescription(): StringFactory? {
        return when {
            manageUseCase.isPaymentSettingsBlocked() -> stringFactoryOf(R.string.cards_menu_payments_blocked_description)
            manageUseCase.isPaymentSettingsPending() -> {
                // LocalDate.now() reads the system clock in the default time zone, so the date
                // shown is the day after the device's current date.
                val tomorrow = LocalDate.now().plusDays(1)
                formattedStringFactoryOf(
                    R.string.cards_menu_payments_pending_description,
                    tomorrow.toDisplayString()
                )
            }
            else -> null
        }
    }

    /**
     * Blocking is shown only when both the feature flag and the user's BLOCKING function are
     * present.
     */
    private fun isBlockingEnabled(): Boolean {
        return configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_BLOCKING) &&
            manageUseCase.hasUserFunction(UserFunctionServiceCode.BLOCKING)
    }

    /**
     * Also requires the card not to be outdated, so outdated cards never show the visualization
     * entry in any layout.
     */
    private fun isDigitalCardVisualizationEnabled(): Boolean {
        return configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_DIGITAL_CARD_VISUALIZATION) &&
            manageUseCase.hasUserFunction(UserFunctionServiceCode.CODES_VISUALIZATION) &&
            manageUseCase.isCardOutdated().not()
    }

    /**
     * Controls visibility of the remote-payment entry in both the active and locked layouts.
     */
    private fun isEcomBlockingEnabled(): Boolean {
        return configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_ECOM_BLOCKING) &&
            manageUseCase.hasUserFunction(UserFunctionServiceCode.ECOMBLOCKING)
    }

    /**
     * Gates both abroad-payment switches; the companion-card check then decides which one of the
     * two is shown.
     */
    private fun isGeoBlockingEnabled(): Boolean {
        return configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_GEO_BLOCKING) &&
            manageUseCase.hasUserFunction(UserFunctionServiceCode.GEOBLOCKING)
    }

    /**
     * Gates the locking switch in the active and locked layouts alike.
     */
    private fun isLockingEnabled(): Boolean {
        return configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_LOCKING) &&
            manageUseCase.hasUserFunction(UserFunctionServiceCode.LOCKING)
    }

    /**
     * All three checks must pass: the feature flag, the card's secret-code eligibility and a
     * supported Android version.
     */
    private fun isSecretCodeAvailable(): Boolean {
        return isSecretCodeFeatureEnabled() &&
            manageUseCase.isSecretCodeEligible() &&
            buildVersion.isSupportedVersion()
    }

    private fun isSecretCodeFeatureEnabled(): Boolean {
        return configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_SECRET_CODE)
    }

    /**
     * Thresholds follow the same pattern of a feature flag combined with a matching user function.
     */
    private fun isThresholdsEnabled(): Boolean {
        return configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_THRESHOLDS) &&
            manageUseCase.hasUserFunction(UserFunctionServiceCode.THRESHOLDS)
    }

    companion object
}
