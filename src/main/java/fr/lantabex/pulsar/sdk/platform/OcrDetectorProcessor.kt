/*
 * Feeds batches of text blocks to an OcrDetector, draws each block on an optional overlay and
 * collects the blocks' elements. For each batch, every block's lines go to the detector, then all
 * collected elements go to it sorted by top edge.
 */
package fr.lantabex.pulsar.sdk.platform

import fr.lantabex.pulsar.sdk.ocrcamerautils.model.ElementDetection
import fr.lantabex.pulsar.sdk.ocrcamerautils.ui.GraphicOverlay

class OcrDetectorProcessor(private val detector: OcrDetector, private val graphicOverlay: GraphicOverlay<*>? = null) {

    private var detections = listOf<ElementDetection>()

    private fun addGraphic(detectedItem: TextDetection) {
        graphicOverlay?.let {
            GraphicOverlay.Graphic.create(it, detectedItem)?.also { graphic ->
                it.add(graphic)
            }
        }
    }

    private fun processDetection(detectedItem: TextDetection): Boolean {
        addGraphic(detectedItem)
        val lines = detectedItem.getLines()

        detector.onLinesDetected(lines)

        // Elements of a block are kept only while the detector is not done. Later blocks are still
        // drawn and passed on, because the caller ignores this result.
        return if (detector.isDone()) {
            true
        } else {
            val elements = ArrayList<ElementDetection>()
            lines.forEach { elements.addAll(it.elements) }

            detections = detections + elements
            false
        }
    }

    fun release() {
        detector.reset()
    }

    fun processWithTextBlockDetections(textBlocksList: List<TextDetection>) {
        detections = listOf()
        textBlocksList.forEach { processDetection(it) }
        // Orders elements top to bottom. For example, tops 40 and 12 come out as 12, then 40.
        detections = detections.sortedBy { it.boundingBoxDetection.top }
        detector.onElementsDetected(detections)
        // Completion is signalled only when the detector has not already reported done.
        if (!detector.isDone()) {
            detector.onProcessingFinished()
        }
    }
}
