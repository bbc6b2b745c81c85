package fr.lantabex.pulsar.profile.ui.model

/**
 * Modèle de données du résultat d'une validation de média.
 *
 * - isValid : Si true, aucune erreur, sinon il y a au moins une erreur.
 * - error : Ressource de chaine d'erreur.
 * - tag : Tag identifiant le fail.
 */
data class MediaValidation(
    val isValid: Boolean,
    val error: Int? = null,
    val tag: String? = null
)
