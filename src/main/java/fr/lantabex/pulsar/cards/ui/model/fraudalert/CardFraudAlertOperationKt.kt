/*
 * Maps a domain fraud-alert operation to its display model by copying labels and the acceptance
 * flag, formatting the amount, and turning the raw operation date into a long-time string. That
 * one formatted date feeds both the date field and the combined date-and-country label.
 */
@file:JvmName("CardFraudAlertOperationKt")

package fr.lantabex.pulsar.cards.ui.model.fraudalert

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.domain.model.fraudalert.CardFraudAlertOperationEntity
import fr.lantabex.pulsar.sdk.utils.date.formatLongTime
import fr.lantabex.pulsar.sdk.utils.date.parseLocalDateTime
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText

fun CardFraudAlertOperationEntity.toUi(): CardFraudAlertOperation {
    val parsedLocalDateTime = operationDate.parseLocalDateTime()
    // A date that fails to parse yields an empty string, which makes the label below show the
    // country alone.
    val formattedDate = parsedLocalDateTime?.formatLongTime() ?:""
    return CardFraudAlertOperation(
        label = merchantDesignation,
        typology = paymentModeLabel,
        country = countryLabel,
        amount = amount.formattedWithInternationalCurrencyFormat(),
        date = formattedDate,
        acceptanceIndicator = acceptanceIndicator,
        formattedDateCountryLabel = if (formattedDate.isEmpty()) {
            countryLabel.fromText()
        } else {
            R.string.g2.fromResources(formattedDate, countryLabel.fromText())
        }
    )
}
