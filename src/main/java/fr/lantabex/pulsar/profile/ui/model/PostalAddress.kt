package fr.lantabex.pulsar.profile.ui.model

/**
 * Modèle de données de l'adresse postale de l'utilisateur.
 *
 * - address : Adresse postale.
 */
data class PostalAddress(
    val address: String? = null
) {

    /**
     * Instancie une adresse postale via des lignes d'adresse de l'api.
     */
    constructor(locations: List<String>?) :
            this(locations.formatPostalAddress())
}
