/*
 * Top-level response body that nests the upload validation under the "validateUpload" key.
 */
package fr.lantabex.pulsar.comm.bapi.model.documentocr.validateupload

import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

/**
 * Also inherits the members of HalInteractionResource alongside its one field.
 */
data class ValidateUploadResponseBapi(
    @JsonProperty("validateUpload")
    val validateUpload: ValidateUploadBapi? = null
) : HalInteractionResource()
