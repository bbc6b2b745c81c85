/*
 * Defines the two states the label filter screen renders. Loading shows a message resource,
 * flagged as an error or not; by default it is a non-error. ShowContent carries the rows that
 * replace the list.
 */
package fr.lantabex.pulsar.digitalbox.ui.filterdocumentlabel

import androidx.annotation.StringRes
import fr.lantabex.pulsar.digitalbox.R
import fr.lantabex.pulsar.digitalbox.ui.filterdocumentlabel.adapters.DigitalBoxFilterDocumentLabelRow
import fr.lantabex.pulsar.sdk.ui.mvi.State

internal interface DigitalBoxFilterDocumentLabelState : State {

    /**
     * Loading or error message to display
     */
    data class Loading(
        @StringRes
        val message: Int = R.string.u,
        val isError: Boolean = false
    ) : DigitalBoxFilterDocumentLabelState

    /**
     * List of rows to display
     */
    data class ShowContent(
        val filterRows: List<DigitalBoxFilterDocumentLabelRow>
    ) : DigitalBoxFilterDocumentLabelState
}
