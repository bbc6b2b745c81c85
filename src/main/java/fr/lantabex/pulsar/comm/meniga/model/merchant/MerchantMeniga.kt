/*
 * Holds one merchant record that Jackson reads from JSON. Every field is nullable and defaults to
 * null, so a payload missing any key still builds an instance.
 */
package fr.lantabex.pulsar.comm.meniga.model.merchant

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

data class MerchantMeniga @JsonCreator constructor(
        @JsonProperty("id") val id: Int? = null,
        @JsonProperty("name") val name: String? = null,
        @JsonProperty("identifier") val identifier: String? = null,
        @JsonProperty("address") val address: AddressMeniga? = null,
        @JsonProperty("customAttributes") val customAttributes: MerchantCustomAttributesMeniga? = null) : MenigaResource
