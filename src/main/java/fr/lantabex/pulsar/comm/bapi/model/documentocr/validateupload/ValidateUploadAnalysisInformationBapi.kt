/*
 * Jackson-mapped analysis details for an uploaded document: two estimated times as integers, a
 * download link, a short typed status and a refusal reason label.
 */
package fr.lantabex.pulsar.comm.bapi.model.documentocr.validateupload

import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.HrefBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON leaves that field
 * null.
 */
data class ValidateUploadAnalysisInformationBapi(
    @JsonProperty("estimatedRadTime")
    val estimatedRadTime: Int? = null,
    @JsonProperty("estimatedLadTime")
    val estimatedLadTime: Int? = null,
    @JsonProperty("documentDownloadLink")
    val documentDownloadLink: HrefBapi? = null,
    @JsonProperty("status")
    val status: ShortTypologyBapi? = null,
    @JsonProperty("refusalReasonLabel")
    val refusalReasonLabel: String? = null
)
