/*
 * Wraps the JSON "contracts" array of ContractBapi items in a HalResource subtype, which Jackson
 * builds through its constructor.
 */
package fr.lantabex.pulsar.comm.bapi.model.contract

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

data class ContractsBapi @JsonCreator constructor(
    @JsonProperty("contracts") val contracts: Array<ContractBapi>
) : HalResource()
