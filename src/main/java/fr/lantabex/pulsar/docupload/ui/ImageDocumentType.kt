package fr.lantabex.pulsar.docupload.ui

import android.graphics.Bitmap
import fr.lantabex.pulsar.comm.utils.MEDIATYPE
import okhttp3.MediaType

/**
 * L'enum `ImageDocumentType`.
 *
 * @param extension extension du type
 * @param compressFormat format de compression
 */
enum class ImageDocumentType(val extension: String, val compressFormat: Bitmap.CompressFormat) {
    /**
     * The extension includes the leading dot, so it can be appended directly to a file name.
     */
    JPEG(extension = ".jpg", compressFormat = Bitmap.CompressFormat.JPEG),
    PNG(extension = ".png", compressFormat = Bitmap.CompressFormat.PNG),
    PDF(extension = ".pdf", compressFormat = Bitmap.CompressFormat.JPEG);

    /**
     * Récupération du `MediaType`.
     */
    val mediaType: MediaType
        get() {
            // The when is exhaustive over the enum, so adding an entry fails to compile until a
            // media type is mapped here.
            return when (this) {
                PNG -> MEDIATYPE.IMAGE_PNG.mediaType
                JPEG -> MEDIATYPE.IMAGE_JPEG.mediaType
                PDF -> MEDIATYPE.PDF.mediaType
            }
        }

    companion object {

        /**
         * Récupération d'un mimetype puis résolution vers `ImageDocumentType`.
         * @param mimeType mimetype du fichier joint
         * @return `ImageDocumentType`
         */
        fun fromMimeType(mimeType: String): ImageDocumentType {
            // Matching is exact and case-sensitive. "IMAGE/PNG", "image/jpeg; q=1" and any unknown
            // type all fall back to JPEG.
            return when (mimeType) {
                "application/pdf" -> PDF
                "image/png" -> PNG
                "image/jpeg" -> JPEG
                else -> JPEG
            }
        }
    }
}
