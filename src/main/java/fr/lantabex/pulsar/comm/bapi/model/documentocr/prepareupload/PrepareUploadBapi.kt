/*
 * Wraps the prepare-upload characteristics under one "characteristics" JSON key, which stays null
 * when the key is absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.documentocr.prepareupload

import com.fasterxml.jackson.annotation.JsonProperty

data class PrepareUploadBapi(
        @get:JsonProperty("characteristics") @param:JsonProperty("characteristics") val characteristics: PrepareUploadCharacteristicsBapi? = null
)
