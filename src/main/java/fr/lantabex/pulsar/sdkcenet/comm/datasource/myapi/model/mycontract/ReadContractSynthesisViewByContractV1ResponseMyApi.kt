/*
 * Turns a JSON response body holding one contract synthesis view into a HAL resource through
 * Jackson.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.mycontract

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * A missing "contractSynthesisView" key leaves the field null.
 */
data class ReadContractSynthesisViewByContractV1ResponseMyApi @JsonCreator constructor(
    @JsonProperty("contractSynthesisView") @get:JsonProperty("contractSynthesisView") val contractSynthesisView: ContractSynthesisDetailsMyApi? = null,
) : HalResource()
