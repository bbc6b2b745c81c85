/*
 * Describes one uploaded file by its download link alone.
 */
package fr.lantabex.pulsar.comm.bapi.model.documentocr.validateupload

import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.HrefBapi

/**
 * One entry of the characteristics file list.
 */
data class ValidateUploadFileItemBapi(
    @JsonProperty("downloadLink")
    val downloadLink: HrefBapi? = null
)
