/*
 * Holds one fraud-alert operation ready for display, with the amount and date already formatted as
 * text and the date and country combined in a StringFactory.
 */
package fr.lantabex.pulsar.cards.ui.model.fraudalert

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class CardFraudAlertOperation(
    val label: String,
    val typology: String,
    val country: String,
    val amount: String,
    val date: String,
    val acceptanceIndicator: Boolean,
    val formattedDateCountryLabel: StringFactory
)
