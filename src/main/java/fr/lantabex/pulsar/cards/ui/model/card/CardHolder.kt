package fr.lantabex.pulsar.cards.ui.model.card

/**
 * Defines card holder's information
 *
 */
data class CardHolder(
    val holderName: String = "",
    val holderCompanyName: String = "",
    val userTypeCode: String = CardHolderMenuItem.OWNED.code
)
