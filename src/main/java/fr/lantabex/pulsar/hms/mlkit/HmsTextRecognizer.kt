/*
 * Runs on-device text recognition with the Huawei ML kit on camera frames and bitmaps, and passes
 * the recognized text blocks to an OcrDetectorProcessor. Each start call sets up the analyzer, and
 * detector errors surface through onRecognitionError as a toast.
 */
package fr.lantabex.pulsar.hms.mlkit

import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import androidx.camera.core.ImageProxy
import com.huawei.hms.mlsdk.MLAnalyzerFactory
import com.huawei.hms.mlsdk.common.MLException
import com.huawei.hms.mlsdk.common.MLFrame
import com.huawei.hms.mlsdk.text.MLLocalTextSetting
import com.huawei.hms.mlsdk.text.MLText
import com.huawei.hms.mlsdk.text.MLTextAnalyzer
import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.hms.R
import fr.lantabex.pulsar.hms.mlkit.utils.ImageOrientationUtils
import fr.lantabex.pulsar.hms.mlkit.utils.TextBlockDetection
import fr.lantabex.pulsar.sdk.ocrcamerautils.ui.GraphicOverlay
import fr.lantabex.pulsar.sdk.platform.OcrDetector
import fr.lantabex.pulsar.sdk.platform.OcrDetectorProcessor
import fr.lantabex.pulsar.sdk.platform.OcrTextRecognizer

class HmsTextRecognizer : OcrTextRecognizer {
    /**
     * Built once, on the first matching error, and then reused, so it keeps the message chosen by
     * the low-storage flag at that first call.
     */
    private var toast: Toast? = null
    private var analyzer: MLTextAnalyzer? = null
    private var processor: OcrDetectorProcessor? = null

    /**
     * startRecognition and attachOverlay each rebuild both the analyzer and the processor. recognizeImage does
     * nothing until one of them has run.
     */
    override fun startRecognition(detector: OcrDetector) {
        createAnalyzer()
        processor = OcrDetectorProcessor(detector)
    }

    override fun attachOverlay(graphicOverlay: GraphicOverlay<*>, detector: OcrDetector) {
        createAnalyzer()
        processor = OcrDetectorProcessor(detector, graphicOverlay)
    }

    override fun recognizeImage(imageProxy: ImageProxy, detector: OcrDetector) {
        val mediaImage = imageProxy.image ?: return
        val imageRotation = imageProxy.imageInfo.rotationDegrees
        val mlFrame = MLFrame.fromMediaImage(mediaImage, ImageOrientationUtils.toQuarterTurns(imageRotation))

        // The complete listener closes the proxy after either success or failure, because CameraX
        // delivers no further frames to the analyzer until it is closed.
        analyzer?.asyncAnalyseFrame(mlFrame)
            ?.addOnSuccessListener { result -> result.forwardTextResult() }
            ?.addOnFailureListener { e -> detector.onError(e) }
            ?.addOnCompleteListener { imageProxy.close() }
    }

    override fun recognizeBitmap(image: Bitmap, onCallbackFinish: () -> Unit) {
        // Bitmap recognition may run before any start call, so the analyzer is built on demand. If
        // processor is still null, results are discarded but the callback still runs.
        if (analyzer == null) {
            createAnalyzer()
        }

        val mlFrame = MLFrame.fromBitmap(image)
        analyzer?.asyncAnalyseFrame(mlFrame)
            ?.addOnSuccessListener { result ->
                processor?.processWithTextBlockDetections(TextBlockDetection.fromMlText(result))
                onCallbackFinish()
            }
            ?.addOnFailureListener { onCallbackFinish() }
    }

    override fun release() {
        processor?.release()
        // With analyzer set to null, recognizeImage does nothing until a start call builds a new
        // one.
        analyzer?.stop()
        analyzer = null
    }

    override fun onRecognitionError(context: Context, exception: Exception, isLowStorage: Boolean) {
        // Only MLException with error code 14 shows a toast, and every other exception is ignored
        // here.
        when {
            isMlErrorWithMessage(exception) -> {
                if (toast == null) {
                    toast = context.makeToastFromRes(if (isLowStorage) {
                            R.string.ocr_error_low_storage
                        } else {
                        R.string.ocr_error_default
                    })
                }
                // If view is null, isShown is null rather than false, and nothing is shown.
                if (toast?.view?.isShown == false) {
                    toast?.show()
                }
            }
        }
    }

    private fun MLText.forwardTextResult() {
        processor?.processWithTextBlockDetections(TextBlockDetection.fromMlText(this))
    }

    private fun createAnalyzer() {
        val mlConfig = MLLocalTextSetting.Factory()
            .setOCRMode(1)
            .setLanguage("en")
            .create()
        // Stopping the old analyzer before replacing it means repeated start calls leave no
        // earlier analyzer running.
        analyzer?.stop()
        analyzer = MLAnalyzerFactory.getInstance().getLocalTextAnalyzer(mlConfig)
    }

    private fun isMlErrorWithMessage(exception: Exception) =
        exception is MLException && exception.errCode == 14
}
