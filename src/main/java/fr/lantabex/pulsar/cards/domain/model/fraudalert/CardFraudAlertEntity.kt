/*
 * Builds a card fraud alert domain entity from the response wrapper. Absent text defaults to
 * empty, and each operation is converted through toCardFraudAlertOperationEntity.
 */
package fr.lantabex.pulsar.cards.domain.model.fraudalert

import fr.lantabex.pulsar.comm.bapi.model.card.cardfraudalert.CardFraudAlertResponseBapi

data class CardFraudAlertEntity(
    val cardFraudAlertId: String,
    val cardId: String,
    val operations: List<CardFraudAlertOperationEntity>,
    val statusCode: String
) {
    constructor(fraudAlert: CardFraudAlertResponseBapi) : this(
        cardFraudAlertId = fraudAlert.cardFraudAlert?.identification?.cardFraudAlertId?.id.orEmpty(),
        cardId = fraudAlert.cardFraudAlert?.cardId.orEmpty(),
        operations = fraudAlert.cardFraudAlert?.operations?.map { it.toCardFraudAlertOperationEntity() }
            .orEmpty(),
        statusCode = fraudAlert.cardFraudAlert?.statusType?.code.orEmpty()
    )
}
