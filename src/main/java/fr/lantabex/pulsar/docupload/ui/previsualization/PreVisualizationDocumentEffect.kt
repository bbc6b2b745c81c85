package fr.lantabex.pulsar.docupload.ui.previsualization

import fr.lantabex.pulsar.docupload.ui.ImageDocument
import fr.lantabex.pulsar.sdk.ui.mvi.Effect

/**
 * Ends the preview and hands back the documents left after any deletion.
 */
internal class PreVisualizationDocumentEffect(private val images: List<ImageDocument>) : Effect {

    fun images(): List<ImageDocument> = images
}
