package fr.lantabex.pulsar.accountssdk.ui.synthesis

/**
 * Interface that allows model groupability.
 */
interface Groupable {
    /**
     * Indicate how the model is part of a group.
     */
    val grouping: Grouping
        get() = Grouping.NONE
}
