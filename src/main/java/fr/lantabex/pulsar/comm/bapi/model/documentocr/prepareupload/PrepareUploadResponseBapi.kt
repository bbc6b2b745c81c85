/*
 * Response body that nests the prepare-upload payload under a "prepareUpload" JSON key and extends
 * HalInteractionResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.documentocr.prepareupload

import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

data class PrepareUploadResponseBapi(
        @get:JsonProperty("prepareUpload") @param:JsonProperty("prepareUpload") val prepareUpload: PrepareUploadBapi? = null
) : HalInteractionResource()
