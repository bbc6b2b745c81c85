/*
 * HAL resource that Jackson builds from a JSON body holding one object under the key
 * acquittementSignatureParme.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.signature.acquittement

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * The getter annotation writes the same key back on serialization; the field is null when the key
 * is absent.
 */
data class AcquittementSignatureParmeResponseMyApi @JsonCreator constructor(
   @JsonProperty("acquittementSignatureParme") @get:JsonProperty("acquittementSignatureParme") val responseAcquittal: AcquittementSignatureParmeCharacteristicsMyApi? = null
) : HalResource()
