/*
 * Response that nests the RIB download preparation under the prepareRibDownload key.
 */
package fr.lantabex.pulsar.comm.bapi.model.ribdownload

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

/**
 * With no arguments, the defaults build the whole nested chain down to the characteristics.
 */
data class PrepareRibDownloadResponseBapi @JsonCreator constructor(
    @JsonProperty("prepareRibDownload") val prepareRibDownload: PrepareRibDownloadBapi? = PrepareRibDownloadBapi()
) : HalInteractionResource()
