/*
 * One-off effects from the document selection screen: open a document picker or the camera,
 * transmit or preview documents, or report a size error.
 */
package fr.lantabex.pulsar.docupload.ui.documentselection

import fr.lantabex.pulsar.docupload.ui.DocUploadDataInternal
import fr.lantabex.pulsar.docupload.ui.ImageDocument
import fr.lantabex.pulsar.sdk.ui.mvi.Effect

internal sealed interface DocumentSelectionEffect : Effect {
    /**
     * intentType and mimeTypes describe the picker request to launch.
     */
    data class PickDocument(val intentType: String, val mimeTypes: List<String>) :
        DocumentSelectionEffect

    data object PickCamera : DocumentSelectionEffect
    data class TransmitDocument(
        val data: DocUploadDataInternal,
        val documents: List<ImageDocument>
    ) : DocumentSelectionEffect

    data class PreVisualizeDocument(
        val documents: List<ImageDocument>,
        val selectedDocument: ImageDocument
    ) : DocumentSelectionEffect

    data object DisplayErrorSize : DocumentSelectionEffect
}
