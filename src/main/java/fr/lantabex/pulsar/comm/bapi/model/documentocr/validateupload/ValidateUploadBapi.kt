/*
 * Wraps the upload characteristics under the single JSON key "characteristics".
 */
package fr.lantabex.pulsar.comm.bapi.model.documentocr.validateupload

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The field is null when that key is absent.
 */
data class ValidateUploadBapi(
    @JsonProperty("characteristics")
    val characteristics: ValidateUploadCharacteristicsBapi? = null
)
