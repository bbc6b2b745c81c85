package fr.lantabex.pulsar.cards.ui.model.card

/**
 * @property fileName file name of the associated pdf file
 */
enum class PricingConditionType(
    val fileName: String
) {
    /**
     * Declaration order fixes values() and ordinals; reordering changes both.
     */
    METROPOLE("conditions_tarifaires.pdf"),
    REUNION("conditions_tarifaires_reunion.pdf"),
    ANTILLES("conditions_tarifaires_antilles.pdf"),
    PRO("conditions_tarifaires_pro.pdf"),
}
