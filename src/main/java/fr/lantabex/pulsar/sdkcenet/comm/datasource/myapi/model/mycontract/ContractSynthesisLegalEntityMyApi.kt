/*
 * Holds the name and identifier of a contract's legal entity, which Jackson reads and writes under
 * keys that match the property names.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.mycontract

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class ContractSynthesisLegalEntityMyApi
@JsonCreator constructor(
    @param:JsonProperty("legalEntityName")
    @get:JsonProperty("legalEntityName")
    val legalEntityName: String? = "",
    @param:JsonProperty("legalEntityId")
    @get:JsonProperty("legalEntityId")
    val legalEntityId: String? = ""
)
