/*
 * Jackson-bound model of the data returned when a signature over EDI remittance items is prepared:
 * the items, three identifiers, device and active authentication factor typologies, and an urlIcg
 * link.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.signature.preparation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.HrefBapi
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.signature.RemiseEdiItemMyApi

data class PreparationSignatureCharacteristicsMyApi @JsonCreator constructor(
    @JsonProperty("remiseEdiItems")
    @get:JsonProperty("remiseEdiItems")
    val items: List<RemiseEdiItemMyApi>? = null,
    @JsonProperty("transactionId")
    @get:JsonProperty("transactionId")
    val transactionId: IdBapi? = null,
    @JsonProperty("sessionId")
    @get:JsonProperty("sessionId")
    val sessionId: IdBapi? = null,
    @JsonProperty("reconciliationId")
    @get:JsonProperty("reconciliationId")
    val reconciliationId: IdBapi? = null,
    @JsonProperty("device")
    @get:JsonProperty("device")
    val device: ShortTypologyBapi? = null,
    @JsonProperty("activeAuthentFactor")
    @get:JsonProperty("activeAuthentFactor")
    val activeAuthentFactor: ShortTypologyBapi? = null,
    @JsonProperty("urlIcg")
    @get:JsonProperty("urlIcg")
    val urlIcg: HrefBapi? = null
) : HalResource()
