package fr.lantabex.pulsar.profile.ui.model

import fr.lantabex.pulsar.profile.domain.model.MediaEntity

/**
 * Modèle de données téléphone fixe de l'utilisateur.
 *
 * - id : Identifiant unique du téléphone fixe.
 * - reference : Adresse du téléphone fixe.
 */
data class LandLinePhone(
    override val id: String? = null,
    override val reference: String = "",
    val phoneCountryCode: String = "",
) : Media(id, reference) {

    /**
     * Instancie un téléphone fixe via un item de média de l'api.
     */
    constructor(mediaEntity: MediaEntity) : this(
        id = mediaEntity.id,
        reference = mediaEntity.reference.formatPhoneNumber(mediaEntity.phoneCountryCode),
        phoneCountryCode = mediaEntity.phoneCountryCode,
    )
}
