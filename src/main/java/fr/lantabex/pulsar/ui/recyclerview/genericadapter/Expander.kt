package fr.lantabex.pulsar.ui.recyclerview.genericadapter

/**
 * Interface pour tout objet modèle ayant un état d’expansion.
 * Ce modèle permet de généraliser les comportements des éléments déroulants (expandable).
 */
interface Expander {
    /**
     * Indique si l’élément associé est actuellement en état déroulé.
     */
    val isExpanded: Boolean
}
