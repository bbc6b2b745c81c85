package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.mycontract

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 *
 * Model Identification sub-part of the Contract Details
 */
data class ContractSynthesisIdentificationMyApi @JsonCreator constructor(
    @JsonProperty("contractId")
    val contractId: IdBapi? = IdBapi()
) : HalSingleResource()
