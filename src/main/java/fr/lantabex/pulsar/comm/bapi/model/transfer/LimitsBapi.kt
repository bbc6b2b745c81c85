/*
 * Carries one limit as Jackson-mapped JSON: a typology plus a limit, a used and an available
 * amount, none of which is computed from the others here.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Every field is a mutable var that defaults to null, so JSON keys that are absent simply leave
 * nulls.
 */
data class LimitsBapi @JsonCreator constructor(@JsonProperty("limitType") var limitType: ShortTypologyBapi? = null,
                                               @JsonProperty("limitAmount") var limitAmount: AmountBapi? = null,
                                               @JsonProperty("limitUsedAmount") var limitUsedAmount: AmountBapi? = null,
                                               @JsonProperty("limitAvailableAmount") var limitAvailableAmount: AmountBapi? = null)
