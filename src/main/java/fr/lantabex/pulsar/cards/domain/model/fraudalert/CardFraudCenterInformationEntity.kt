/*
 * Domain record of fraud center contact details, built from FraudCenterInformationRia.
 */
package fr.lantabex.pulsar.cards.domain.model.fraudalert

data class CardFraudCenterInformationEntity(
    val bankCode: String,
    private val bankName: String,
    val message: String,
    val phone: String,
    private val premium: Boolean
)
