/*
 * Maps one operation from the fraud alert response to its domain entity; the CardFraudAlertEntity
 * constructor calls it once per list item.
 */
package fr.lantabex.pulsar.cards.domain.model.fraudalert

import fr.lantabex.pulsar.comm.bapi.model.card.cardfraudalert.CardFraudAlertOperationBapi
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

fun CardFraudAlertOperationBapi.toCardFraudAlertOperationEntity() = CardFraudAlertOperationEntity(
    operationDate = operationDate.orEmpty(),
    amount = Amount.fromDto(amount),
    countryLabel = countryLabel.orEmpty(),
    merchantDesignation = merchantDesignation.orEmpty(),
    paymentModeLabel = paymentModeLabel.orEmpty(),
    acceptanceIndicator = acceptanceIndicator.orFalse()
)
