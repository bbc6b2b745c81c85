/*
 * Rows the filter list can show: a checkable document label, or the single placeholder used when
 * no label passes the search.
 */
package fr.lantabex.pulsar.digitalbox.ui.filterdocumentlabel.adapters

import fr.lantabex.pulsar.sdk.domain.model.IdType

sealed interface DigitalBoxFilterDocumentLabelRow {

    data class DocumentLabel(
        val label: IdType,
        val isChecked: Boolean,
    ) : DigitalBoxFilterDocumentLabelRow

    data object SearchNoResult : DigitalBoxFilterDocumentLabelRow
}
