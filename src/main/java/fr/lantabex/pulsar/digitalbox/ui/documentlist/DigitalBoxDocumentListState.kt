/*
 * Screen states for the document list: a loading state described by flags and a message resource,
 * or content made of the rows the adapters render.
 */
package fr.lantabex.pulsar.digitalbox.ui.documentlist

import fr.lantabex.pulsar.digitalbox.R
import fr.lantabex.pulsar.digitalbox.ui.documentlist.adapters.DigitalBoxDocumentListRow
import fr.lantabex.pulsar.sdk.ui.mvi.State

internal sealed interface DigitalBoxDocumentListState : State {

    /**
     * The defaults describe a plain loading state: loading on, no error, not an action loader, and
     * the module's default message resource.
     */
    data class Loading(
        val message: Int = R.string.u,
        val isLoading: Boolean = true,
        val isError: Boolean = false,
        val isActionLoader: Boolean = false,
    ) : DigitalBoxDocumentListState

    data class ShowContent(
        val documentRows: List<DigitalBoxDocumentListRow>,
    ) : DigitalBoxDocumentListState
}
