/*
 * Jackson model of the CSP decision-making payload, which puts contract typologies, contract types
 * grouped by category and a CSP list into one HAL single resource.
 */
package fr.lantabex.pulsar.comm.ria.model.csp

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * The key contractTypes maps to the singular contractType, which holds one ContractTypeRia object
 * rather than a list.
 */
data class CspDecisionMakingRia @JsonCreator constructor(
        @JsonProperty("contractTypologies") @get:JsonProperty("contractTypologies")
        val contractTypologies: List<ContractTypologyRia>? = null,
        @JsonProperty("contractTypes") @get:JsonProperty("contractTypes")
        val contractType: ContractTypeRia? = null,
        @JsonProperty("cspList") @get:JsonProperty("cspList")
        val cspList: List<CspListRia>? = null
) : HalSingleResource()
