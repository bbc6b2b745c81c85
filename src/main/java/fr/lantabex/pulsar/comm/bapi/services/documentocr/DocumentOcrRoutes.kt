/*
 * Lists the document OCR route keys and their relative path templates.
 */
package fr.lantabex.pulsar.comm.bapi.services.documentocr

import fr.lantabex.pulsar.comm.RouteKey

enum class DocumentOcrRoutes : RouteKey {
    PREPARE_UPLOAD,
    VALIDATE_UPLOAD,
    ANALYSE_UPLOAD
}

/**
 * The %s in two of the templates marks where the request id passed with VALIDATE_UPLOAD or
 * ANALYSE_UPLOAD goes.
 */
private val routePaths = mapOf(
    DocumentOcrRoutes.PREPARE_UPLOAD to "documentOCR/v1/documentOcrRequests/prepareUpload",
    DocumentOcrRoutes.VALIDATE_UPLOAD to "documentOCR/v1/documentOcrRequests/%s/validateUpload",
    DocumentOcrRoutes.ANALYSE_UPLOAD to "documentOCR/v1/documentOcrRequests/%s"
)
fun getRoutePaths() = routePaths
