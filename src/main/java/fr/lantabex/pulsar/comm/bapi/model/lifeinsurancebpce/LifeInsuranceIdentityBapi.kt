/*
 * Holds one balance amount under the JSON key balance; the null default covers a missing key.
 */
package fr.lantabex.pulsar.comm.bapi.model.lifeinsurancebpce

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi

data class LifeInsuranceIdentityBapi @JsonCreator constructor(
    @JsonProperty("balance") @get:JsonProperty("balance") val balance: AmountBapi? = null
)
