/*
 * Jackson-mapped body that pairs a person id with a list of life insurance contract items.
 */
package fr.lantabex.pulsar.comm.bapi.model.lifeinsurance

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * Both properties default to null, so a missing key still builds an object; contracts is read and
 * written under the key lifeInsuranceContracts.
 */
data class LifeInsuranceRequestEligibilityCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("personId") @get:JsonProperty("personId") val personId: IdBapi? = null,
    @JsonProperty("lifeInsuranceContracts") @get:JsonProperty("lifeInsuranceContracts") val contracts: List<LifeInsuranceContractItemBapi>? = null
)
