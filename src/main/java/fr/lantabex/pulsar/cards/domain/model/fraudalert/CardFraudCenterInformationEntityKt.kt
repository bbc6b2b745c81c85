package fr.lantabex.pulsar.cards.domain.model.fraudalert

import fr.lantabex.pulsar.comm.ria.model.fraudcenter.FraudCenterInformationRia

/**
 * Converts the fraud center response to its domain record. Null strings become empty, and a null
 * premium flag becomes false.
 */
fun FraudCenterInformationRia.toCardFraudCenterInformationEntity() =
    CardFraudCenterInformationEntity(
        bankCode = bankCode.orEmpty(),
        bankName = bankName.orEmpty(),
        message = message.orEmpty(),
        phone = phone.orEmpty(),
        premium = premium ?: false,
    )
