package fr.lantabex.pulsar.cards.ui.model.mobpay

/**
 * @property mediaId Id du moyen de communication
 * @property reference Numéro de téléphone sécurisé
 * @property comments Commentaire sur le mobile
 */
data class PersonSecurePhone(
    val mediaId: String = "",
    val reference: String = "",
    val comments: String = ""
)
