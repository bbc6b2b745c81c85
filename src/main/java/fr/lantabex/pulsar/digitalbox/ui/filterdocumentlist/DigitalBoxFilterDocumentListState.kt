/*
 * Defines the two screen states: a loading state carrying a string resource and an error flag, and
 * a content state holding the filter rows and a flag from the view model.
 */
package fr.lantabex.pulsar.digitalbox.ui.filterdocumentlist

import androidx.annotation.StringRes
import fr.lantabex.pulsar.digitalbox.R
import fr.lantabex.pulsar.digitalbox.ui.filterdocumentlist.adapters.DigitalBoxFilterDocumentListRow
import fr.lantabex.pulsar.sdk.ui.mvi.State

interface DigitalBoxFilterDocumentListState : State {
    data class Loading(@StringRes val message: Int = R.string.u, val isError: Boolean = false) : DigitalBoxFilterDocumentListState
    data class ShowContent(val filterRows: List<DigitalBoxFilterDocumentListRow>, val isValidFilterEnabled: Boolean) : DigitalBoxFilterDocumentListState
}
