/*
 * Builds payment method menu entries from the feature flags and user habilitations held by one
 * PulsarConfiguration. Each build method re-reads the configuration on every call and returns a
 * new list holding only the entries whose conditions pass. Checkbook entries come under a section
 * title, advertising yields at most one card, and detail entries carry a subtitle.
 */
package fr.lantabex.pulsar.cards.ui.paymentmethod.helper

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.configuration.CardFeatures
import fr.lantabex.pulsar.cards.ui.paymentmethod.adapters.CardAdvertising
import fr.lantabex.pulsar.cards.ui.paymentmethod.adapters.CardPaymentMethod
import fr.lantabex.pulsar.cards.ui.paymentmethod.adapters.CardPaymentMethodDetail
import fr.lantabex.pulsar.cards.ui.paymentmethod.adapters.CardPaymentMethodTitle
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.configuration.isHabilitationEnabled
import fr.lantabex.pulsar.sdk.configuration.habilitations.CardHabilitationKey
import fr.lantabex.pulsar.sdk.configuration.habilitations.DirectDebitHabilitationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

internal class CardPaymentMethodMenuBuilder(private val configuration: PulsarConfiguration) {

    /**
     * listOfNotNull drops each disabled entry, keeping the order title, order, opposition, faq
     * with the gaps closed. With all three checkbook features off, the list is empty.
     */
    fun buildCheckbookEntries() = listOfNotNull(
        // Title
        if (configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_PAYMENT_METHOD_CHECKBOOK_ORDER) ||
            configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_PAYMENT_METHOD_CHECKBOOK_OPPOSITION) ||
            configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_PAYMENT_METHOD_CHECKBOOK_FAQ)
        ) {
            // The title shows whenever at least one entry below it does, so it never heads an
            // empty section. For example, only FAQ enabled gives [title, faq].
            CardPaymentMethodTitle(fromResources(R.string.P6))
        } else null,

        //order
        if (configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_PAYMENT_METHOD_CHECKBOOK_ORDER)) {
            CardPaymentMethod(
                title = fromResources(R.string.O6),
                navigationKey = NavigationKey.CARDS_CHECKBOOK_ORDER
            )
        } else null,

        // opposition
        if (configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_PAYMENT_METHOD_CHECKBOOK_OPPOSITION)) {
            CardPaymentMethod(
                title = fromResources(R.string.N6),
                navigationKey = NavigationKey.CARDS_CHECKBOOK_OPPOSITION
            )
        } else null,

        // faq
        if (configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_PAYMENT_METHOD_CHECKBOOK_FAQ)) {
            CardPaymentMethod(
                title = fromResources(R.string.M6),
                navigationKey = NavigationKey.CARDS_CHECKBOOK_FAQ
            )
        } else null
    )

    /**
     * The card is offered only when the international option feature is on and isNotPrivate is
     * false. If either check fails, the result is an empty list, never null.
     */
    fun buildAdvertisingEntries(): List<CardAdvertising> = if (
        configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_PAYMENT_METHOD_INTERNATIONAL_OPTION) &&
        !configuration.userParameters.isNotPrivate
    ) {
        listOf(
            CardAdvertising(
                title = R.string.T6,
                subtitle = R.string.S6,
                navigationKey = NavigationKey.INTERNATIONAL_OPTION_MAIN
            )
        )
    } else emptyList()


    /**
     * Holds at most three entries, in the order withdrawal, direct debit, card, each keeping the
     * defaults of isEnabled true and no icon.
     */
    fun buildDetailEntries(): List<CardPaymentMethodDetail> = listOfNotNull(
        if (configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_PAYMENT_METHOD_WITHDRAWAL)) {
            CardPaymentMethodDetail(
                title = fromResources(R.string.V6),
                subtitle = fromResources(R.string.U6),
                navigationKey = NavigationKey.WITHDRAW_MAIN
            )
        } else null,

        if (configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_DIRECT_DEBIT) &&
            configuration.userParameters.habilitations.isHabilitationEnabled(
                habilitation = DirectDebitHabilitationKey.DIRECT_DEBIT_MAIN,
                defaultValue = true
            )
        ) {
            // Direct debit needs its feature flag and the DIRECT_DEBIT_MAIN habilitation, which
            // counts as granted when absent because defaultValue is true.
            CardPaymentMethodDetail(
                title = fromResources(R.string.R6),
                subtitle = fromResources(R.string.Q6),
                navigationKey = NavigationKey.DIRECT_DEBIT_MAIN
            )
        } else null,

        if (configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_PAYMENT_METHOD_CARD) &&
            (configuration.userParameters.habilitations.isHabilitationEnabled(
                habilitation = CardHabilitationKey.CARD_EXTRA_MENU_ENTRY,
                defaultValue = true
            ) || configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_ALL_USERS_B2B) || !configuration.userParameters.habilitations.isHabilitationEnabled(
                habilitation = CardHabilitationKey.CARD_USER_IS_EASYNET,
                defaultValue = false
            ))
        ) {
            // Beyond the card feature flag, any one of three things grants this entry:
            // CARD_EXTRA_MENU_ENTRY (true when missing), the all-users B2B feature, or
            // CARD_USER_IS_EASYNET not being enabled (false when missing). So the entry is hidden
            // only for a user who is explicitly denied the extra entry, lacks B2B and has EASYNET
            // set.
            CardPaymentMethodDetail(
                title = fromResources(R.string.L6),
                subtitle = fromResources(R.string.K6),
                navigationKey = NavigationKey.CARDS_MANAGE_STANDALONE
            )
        } else null,
    )

}
