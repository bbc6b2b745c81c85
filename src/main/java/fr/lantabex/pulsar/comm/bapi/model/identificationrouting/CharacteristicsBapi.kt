/*
 * Carries a user's identification characteristics: a user code, a bank id, subscription type items
 * and typed IT-entity and legal-situation values, with every field nullable.
 */
package fr.lantabex.pulsar.comm.bapi.model.identificationrouting

import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

data class CharacteristicsBapi(@JsonProperty("userCode") @get:JsonProperty("userCode") val userCode: String? = null,
                               @JsonProperty("subscribeTypeItems") @get:JsonProperty("subscribeTypeItems") val subscribeTypeItems: List<ShortTypologyBapi>? = null,
                               @JsonProperty("bankId") @get:JsonProperty("bankId") val bankId: String? = null,
                               @JsonProperty("iTEntityType") @get:JsonProperty("iTEntityType") val iTEntityType: ShortTypologyBapi? = null,
                               @JsonProperty("legalSituationType") @get:JsonProperty("legalSituationType") val legalSituationType: ShortTypologyBapi? = null)
