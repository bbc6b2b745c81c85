package fr.lantabex.pulsar.profile.ui.model

/**
 * Modèle de données média de l'utilisateur.
 *
 * - id : Identifiant unique du média.
 * - reference : Adresse média.
 */
sealed class Media(
    open val id: String?,
    open val reference: String
)
