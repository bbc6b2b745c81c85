/*
 * Outermost model of the download payload, holding what sits under the JSON key
 * downloadSignedEdiRemittance.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.signature.downloadfile

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * A null download means the key was absent or null, so check it before reading characteristics or
 * response.
 */
data class DownloadSignedEdiRemittanceResponseMyApi @JsonCreator constructor(
    @JsonProperty("downloadSignedEdiRemittance")
    @get:JsonProperty("downloadSignedEdiRemittance")
    val download: DownloadSignedEdiRemittanceMyApi? = null
) : HalResource()
