package fr.lantabex.pulsar.digitalbox.ui.documentlist.adapters

/**
 * A filter button row of the document list.
 */
internal interface DigitalBoxFilterButtonData {
    /**
     * String resource id, resolved with getString when bound.
     */
    val title: Int
    val isSelected: Boolean
}
