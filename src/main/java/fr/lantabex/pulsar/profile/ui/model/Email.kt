package fr.lantabex.pulsar.profile.ui.model

import fr.lantabex.pulsar.profile.domain.model.MediaEntity
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.maskEmail

/**
 * Modèle de données email de l'utilisateur.
 *
 * - id : Identifiant unique de l'email.
 * - reference : Adresse email.
 */
data class Email(
    override val id: String? = null,
    override val reference: String = "",
    val isContact: Boolean = false
) : Media(id, reference) {

    /**
     * Instancie un email via un item d'email de l'api.
     */
    constructor(mediaEntity: MediaEntity) : this(
        id = mediaEntity.id,
        reference = mediaEntity.reference.maskEmail("\u2022"),
        isContact = mediaEntity.isContact
    )
}
