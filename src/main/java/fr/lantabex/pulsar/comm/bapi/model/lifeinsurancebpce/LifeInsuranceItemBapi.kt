/*
 * Jackson-mapped life insurance entry that groups an identification part, which holds the id, with
 * an identity part, which holds the balance.
 */
package fr.lantabex.pulsar.comm.bapi.model.lifeinsurancebpce

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Either part may be null, so callers must check each one before reading the id or the balance.
 */
data class LifeInsuranceItemBapi @JsonCreator constructor(
    @JsonProperty("lifeInsuranceIdentification") @get:JsonProperty("lifeInsuranceIdentification") val lifeInsuranceIdentification: LifeInsuranceIdentificationBapi? = null,
    @JsonProperty("lifeInsuranceIdentity") @get:JsonProperty("lifeInsuranceIdentity") val lifeInsuranceIdentity: LifeInsuranceIdentityBapi? = null
)
