/*
 * Events the document list sends as MVI effects; its only case asks to open the label filter,
 * passing a nullable label id.
 */
package fr.lantabex.pulsar.digitalbox.ui.filterdocumentlist

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

internal sealed interface DigitalBoxDocumentListEvent : Effect {
    data class GoToDocumentLabelFilter(val labelId: String?) : DigitalBoxDocumentListEvent
}
