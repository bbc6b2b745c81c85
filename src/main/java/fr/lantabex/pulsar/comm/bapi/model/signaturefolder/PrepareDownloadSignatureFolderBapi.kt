/*
 * Wraps one optional Characteristics object, with its document id and download link, under the
 * JSON key characteristics.
 */
package fr.lantabex.pulsar.comm.bapi.model.signaturefolder

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class PrepareDownloadSignatureFolderBapi @JsonCreator constructor(
        @JsonProperty("characteristics") @get:JsonProperty("characteristics") val characteristics: Characteristics? = null)
