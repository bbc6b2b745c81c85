/*
 * Holds a validation result: two estimated times, a status code, a refusal label and a request id;
 * only the request id can be reassigned.
 */
package fr.lantabex.pulsar.docupload.domain.model

data class ValidateUploadInfo(
    val estimatedRadTime: Int?,
    val estimatedLadTime: Int?,
    val statusCode: String?,
    val refusalReasonLabel: String?,
    var requestId: DocumentOcrRequestIdentifier?,
)
