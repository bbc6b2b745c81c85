/*
 * Jackson-bound model of the characteristics block of a signed EDI remittance download: the
 * remittance items and the link to fetch the file, read from the JSON keys
 * downloadSignedEdiRemittanceItems and downloadUri.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.signature.downloadfile

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.HrefBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.signature.collect.EdiRemittanceItemMyApi

/**
 * Both fields default to null, so a missing key leaves them null. The getter annotations make
 * serialization write the same JSON names, not items and uri.
 */
data class DownloadSignedEdiRemittanceCharacteristicsMyApi @JsonCreator constructor(
    @JsonProperty("downloadSignedEdiRemittanceItems")
    @get:JsonProperty("downloadSignedEdiRemittanceItems")
    val items: List<EdiRemittanceItemMyApi>? = null,
    @JsonProperty("downloadUri")
    @get:JsonProperty("downloadUri")
    val uri: HrefBapi? = null
) : HalResource()
