package fr.lantabex.pulsar.cards.domain.model.card

/**
 * Represents the entities related to card secrets restitution.
 */
data class CardSecretRestitutionEntity(
    val verificationCodeBlock: String,
    val pinBlock: String,
    val kta: String,
    val ktk: String
)
