/*
 * Describes one file entry in the prepare-upload list: its name, its hash as text and the link
 * used to upload it.
 */
package fr.lantabex.pulsar.comm.bapi.model.documentocr.prepareupload

import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.HrefBapi

/**
 * Every field may be null.
 */
data class PrepareUploadFileItemBapi(
        @get:JsonProperty("fileName") @param:JsonProperty("fileName") val fileName: String? = null,
        @get:JsonProperty("fileHash") @param:JsonProperty("fileHash") val fileHash: String? = null,
        @get:JsonProperty("uploadLink") @param:JsonProperty("uploadLink") val uploadLink: HrefBapi? = null
)
