/*
 * Holds a digital card's characteristics as eight required strings, none defaulted, including a
 * PEM RSA public key.
 */
package fr.lantabex.pulsar.cards.domain.model.card

data class DigitalCardCharacteristicsEntity(
    val rsaPemPublicKey: String,
    val expirationDate: String,
    val bankId: String,
    val cardId: String,
    val productLabel: String,
    val verificationCodeBlock: String,
    val cardBlock: String,
    val primaryAccountNumberMask: String
)
