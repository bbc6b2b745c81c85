package fr.lantabex.pulsar.sdk.platform

interface OcrDetector {
    /**
     * Called when the text recognition process completed.
     */
    fun onProcessingFinished()
    fun onElementsDetected(elementsArray: List<*>): Boolean
    fun onLinesDetected(lines: MutableList<*>)
    /**
     * The processor checks this after each block's lines and again after onElementsDetected.
     */
    fun isDone(): Boolean
    fun onError(exception: Exception)
    /**
     * Called from OcrDetectorProcessor.release.
     */
    fun reset()
}
