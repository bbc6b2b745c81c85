package fr.lantabex.pulsar.sdk.authentication.datasource.callbacks

import android.graphics.BitmapFactory
import fr.lantabex.pulsar.comm.errors.HttpException
import io.reactivex.rxjava3.core.ObservableEmitter
import java.io.IOException
import java.io.InputStream
import kotlin.math.abs
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import timber.log.Timber

/**
 * loadResource is called with "vk_0.png" to "vk_9.png", once each, the first time a digit is
 * recognized.
 */
class ImageParser(private val loadResource: (url: String) -> InputStream) {

    /**
     * Lazy, so the ten references are decoded once, on first use; the list index is the digit each
     * one shows.
     */
    private val images: List<IntArray> by lazy { loadDigitImages() }

    private val cachedImages
        get() = images

    private inner class ImageParserCallback(private val emitter: ObservableEmitter<String>) :
        Callback {

        override fun onFailure(call: Call, e: IOException) = handleError(e)

        override fun onResponse(call: Call, response: Response) {
            try {
                // Only an exact 200 is parsed; every other code, other 2xx included, becomes an
                // HttpException.
                when (response.code) {
                    200 -> parseAndEmitImages(response)
                    else -> handleError(HttpException(response.request.url.toString(), response.code, null))
                }
            } catch (e: Exception) {
                handleError(e)
            } finally {
                // The body is closed on every path, including HTTP errors and parse failures.
                response.body?.close()
            }
        }

        private fun handleError(e: Exception) {
            Timber.e(e, "Error response")
            emitter.onError(e)
        }

        private fun parseAndEmitImages(response: Response) {
            val transaction = parseImage(response)
            // Each response yields exactly one digit, then the stream completes.
            emitter.onNext(transaction)
            emitter.onComplete()
        }

        private fun parseImage(response: Response) =
            response.body?.byteStream()
                .let {
                    val url = response.request.url.toString()
                    recognizeDigit(it, url)
                }
    }

    /**
     * Calculate the pixel distance between a pixel reference and a new pixel.
     * @param pixels1 The first image representation.
     * @param pixels2 The second image representation.
     * @return The integer representing the distance between them.
     */
    private fun pixelDistance(pixels1: IntArray, pixels2: IntArray): Int {
        // Alpha is ignored and each pixel adds at most 3 * 255 = 765, e.g. 0xFFFF0000 against
        // 0xFF000000 adds 255. pixels2 must hold at least as many entries as pixels1. The sum fits
        // in an Int below about 2.8 million pixels.
        var distance = 0
        for (idx in pixels1.indices) {
            // Sum of the absolute differences of the red, green and blue channels
            val r1 = (pixels1[idx] shr 16) and 255
            val g1 = (pixels1[idx] shr 8) and 255
            val b1 = pixels1[idx] and 255
            val r2 = (pixels2[idx] shr 16) and 255
            val g2 = (pixels2[idx] shr 8) and 255
            val b2 = pixels2[idx] and 255
            distance += abs(r1 - r2)
            distance += abs(g1 - g2)
            distance += abs(b1 - b2)
        }
        return distance
    }

    private fun decodePixels(byteStream: InputStream): IntArray {
        val digit = BitmapFactory.decodeStream(byteStream)
        // With a stride equal to the width, the pixels are stored row by row as ARGB ints.
        val pixels = IntArray(digit.width * digit.height)
        digit.getPixels(pixels, 0, digit.width, 0, 0, digit.width, digit.height)
        return pixels
    }

    /**
     * Load the reference images of the form "vk_x.png" for x between 0 and 9.
     * @return A list of pixel representations for these images.
     */
    private fun loadDigitImages(): List<IntArray> {
        return (0..9).map {
            val byteStream = loadResource("vk_$it.png")
            decodePixels(byteStream)
        }
    }

    fun createCallback(emitter: ObservableEmitter<String>): Callback = ImageParserCallback(emitter)

    /**
     * Recognize the digit displayed in an image by finding the closest reference image.
     * @param challenge The stream containing the image's data.
     * @param url The url the image was loaded from.
     * @return The recognized digit.
     */
    fun recognizeDigit(challenge: InputStream?, url: String): String {
        if (challenge != null) {
            val refPixels = decodePixels(challenge)
            // The closest reference wins, and minByOrNull keeps the first minimum, so a tie goes
            // to the lower digit. With ten references the result is never null, so the exception
            // is reached only for a null stream.
            val theDigit = cachedImages
                .mapIndexed { index, currentImage -> index to pixelDistance(refPixels, currentImage) }
                .minByOrNull { it.second }
                ?.first?.toString()
            if (theDigit != null) {
                return theDigit
            }
        }
        throw IllegalStateException("Unknown image $url")
    }
}
