/*
 * Top-level contract synthesis that pairs the identification and identity blocks under JSON keys
 * of the same names.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.mycontract

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class ContractSynthesisMyApi
/**
 * When Kotlin code leaves out an argument, each block defaults to a new instance built with no
 * arguments, not null. An explicit null is still accepted.
 */
@JsonCreator constructor(
    @param:JsonProperty("identification")
    @get:JsonProperty("identification")
    val identification: ContractSynthesisIdentificationMyApi? = ContractSynthesisIdentificationMyApi(),
    @param:JsonProperty("identity")
    @get:JsonProperty("identity")
    val identity: ContractSynthesisIdentityMyApi? = ContractSynthesisIdentityMyApi()
)
