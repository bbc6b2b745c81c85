/*
 * Interface for running OCR against an OcrDetector, which gets results from camera frames or an
 * attached overlay. Bitmap recognition reports completion through a callback, and errors carry a
 * low-storage flag.
 */
package fr.lantabex.pulsar.sdk.platform

import android.content.Context
import android.graphics.Bitmap
import androidx.camera.core.ImageProxy
import fr.lantabex.pulsar.sdk.ocrcamerautils.ui.GraphicOverlay

interface OcrTextRecognizer {
    fun startRecognition(detector: OcrDetector)
    fun release()
    fun onRecognitionError(context: Context, exception: Exception, isLowStorage: Boolean)
    fun recognizeImage(imageProxy: ImageProxy, detector: OcrDetector)
    fun attachOverlay(graphicOverlay: GraphicOverlay<*>, detector: OcrDetector)
    fun recognizeBitmap(image: Bitmap, onCallbackFinish: () -> Unit)
}
