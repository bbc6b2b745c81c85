package fr.lantabex.pulsar.profile.ui.model

import fr.lantabex.pulsar.profile.domain.model.MediaEntity
import fr.lantabex.pulsar.profile.domain.model.MediaUsage

/**
 * Modèle de données mobile de l'utilisateur.
 *
 * - id : Identifiant unique du mobile.
 * - reference : Adresse du mobile.
 * - isSecuredOperations : Opérations sécurisées (true=oui, false=non).
 */
data class MobilePhone(
    override val id: String? = null,
    override val reference: String = "",
    val isSecuredOperations: Boolean = false,
    val isContact: Boolean = false,
    val isPrivate: Boolean = true
) : Media(id, reference) {

    /**
     * Instancie un mobile via un item de média de l'api.
     */
    constructor(mediaEntity: MediaEntity) : this(
        id = mediaEntity.id,
        reference = mediaEntity.reference.formatPhoneNumber("+33"),
        isSecuredOperations = mediaEntity.isSecuredOperations,
        isContact = mediaEntity.isContact,
        isPrivate = mediaEntity.usage == MediaUsage.PRIVATE
    )

}
