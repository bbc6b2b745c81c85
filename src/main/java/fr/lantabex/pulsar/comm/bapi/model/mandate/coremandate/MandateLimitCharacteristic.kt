/*
 * Describes a mandate limit as an optional maximum amount, an optional maximum count and a
 * periodicity typology, read from and written to JSON.
 */
package fr.lantabex.pulsar.comm.bapi.model.mandate.coremandate

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Each key is named twice, on the constructor parameter for reading and on the getter for writing,
 * and both must stay equal.
 */
class MandateLimitCharacteristic @JsonCreator constructor(
        @JsonProperty("maximumAmount") @get:JsonProperty("maximumAmount") val maximumAmount: AmountBapi? = null,
        @JsonProperty("maximumNumber") @get:JsonProperty("maximumNumber") val maximumNumber: Int? = null,
        @JsonProperty("periodicity") @get:JsonProperty("periodicity") val periodicity: ShortTypologyBapi? = null
)
