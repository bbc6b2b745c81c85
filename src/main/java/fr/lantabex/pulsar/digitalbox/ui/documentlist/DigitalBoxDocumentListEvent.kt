/*
 * One-shot effects the document list sends: open a local file with its MIME type, pick a directory
 * for a named file, or report a failed page load.
 */
package fr.lantabex.pulsar.digitalbox.ui.documentlist

import fr.lantabex.pulsar.sdk.ui.mvi.Effect
import java.io.File

internal sealed interface DigitalBoxDocumentListEvent : Effect {
    data class OpenFile(val file: File, val mimeType: String) : DigitalBoxDocumentListEvent
    data class OpenFileDirectoryChooser(val mimeType: String, val fileName: String) : DigitalBoxDocumentListEvent
    data object PaginationError : DigitalBoxDocumentListEvent
}
