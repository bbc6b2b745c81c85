/*
 * Jackson builds this wrapper from a JSON object whose "data" array holds the merchant entries,
 * and the result is usable wherever the shared resource type is expected.
 */
package fr.lantabex.pulsar.comm.meniga.model.merchant

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

data class MerchantsMeniga @JsonCreator
constructor(@JsonProperty("data") val data: List<MerchantMeniga>) : MenigaResource
