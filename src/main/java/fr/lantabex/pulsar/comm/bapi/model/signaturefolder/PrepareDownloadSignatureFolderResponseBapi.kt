/*
 * Holds the prepareDownloadSignatureFolder JSON payload, built by Jackson through the annotated
 * constructor; a missing key leaves the field null.
 */
package fr.lantabex.pulsar.comm.bapi.model.signaturefolder

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class PrepareDownloadSignatureFolderResponseBapi @JsonCreator constructor(
    @JsonProperty("prepareDownloadSignatureFolder") val prepareDownloadSignatureFolder: PrepareDownloadSignatureFolderBapi? = null,
) : HalSingleResource()
