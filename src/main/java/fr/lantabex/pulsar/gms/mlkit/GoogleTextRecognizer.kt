package fr.lantabex.pulsar.gms.mlkit

import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import androidx.camera.core.ImageProxy
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.gms.R
import fr.lantabex.pulsar.gms.mlkit.utils.TextBlockDetection
import fr.lantabex.pulsar.sdk.ocrcamerautils.ui.GraphicOverlay
import fr.lantabex.pulsar.sdk.platform.OcrDetector
import fr.lantabex.pulsar.sdk.platform.OcrDetectorProcessor
import fr.lantabex.pulsar.sdk.platform.OcrTextRecognizer

/**
 * Runs on-device ML Kit text recognition and forwards detected blocks to an OcrDetectorProcessor.
 */
class GoogleTextRecognizer : OcrTextRecognizer {
    private var toast: Toast? = null
    private var recognizer: TextRecognizer? = null
    private var processor: OcrDetectorProcessor? = null

    /**
     * startRecognition and attachOverlay each rebuild both the recognizer and the processor.
     * recognizeImage does nothing until one of them has run.
     */
    override fun startRecognition(detector: OcrDetector) {
        createRecognizer()
        processor = OcrDetectorProcessor(detector)
    }

    override fun attachOverlay(graphicOverlay: GraphicOverlay<*>, detector: OcrDetector) {
        createRecognizer()
        processor = OcrDetectorProcessor(detector, graphicOverlay)
    }

    override fun recognizeImage(imageProxy: ImageProxy, detector: OcrDetector) {
        val mediaImage = imageProxy.image ?: return
        val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)

        // The proxy is closed on completion, after success or failure, so CameraX can deliver the
        // next frame.
        recognizer?.process(image)
            ?.addOnSuccessListener { result -> result.forwardTextResult() }
            ?.addOnFailureListener { e -> detector.onError(e) }
            ?.addOnCompleteListener { imageProxy.close() }
    }

    override fun recognizeBitmap(image: Bitmap, onCallbackFinish: () -> Unit) {
        // Only the recognizer is built lazily. Without a prior start the processor stays null, so
        // results are dropped, yet onCallbackFinish still runs.
        if (recognizer == null) {
            createRecognizer()
        }

        recognizer?.process(InputImage.fromBitmap(image, 0))
            ?.addOnSuccessListener { result ->
                result.forwardTextResult()
                onCallbackFinish()
            }
            ?.addOnFailureListener { onCallbackFinish() }
    }

    override fun release() {
        processor?.release()
        recognizer?.close()
        recognizer = null
    }

    override fun onRecognitionError(context: Context, exception: Exception, isLowStorage: Boolean) {
        // Only an unavailable recognizer (its model is not downloaded yet) shows a toast.
        if (exception is MlKitException && exception.errorCode == MlKitException.UNAVAILABLE) {
            // The toast is built once and reused, so repeated errors don't stack toasts.
            if (toast == null) {
                toast = context.makeToastFromRes(
                    if (isLowStorage) R.string.ocr_error_low_storage else R.string.ocr_error_default
                )
            } else if (toast?.view?.isShown != true) {
                toast?.show()
            }
        }
    }

    private fun Text.forwardTextResult() {
        processor?.processWithTextBlockDetections(TextBlockDetection.fromVisionText(this))
    }

    private fun createRecognizer() {
        recognizer?.close()
        recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
    }
}
