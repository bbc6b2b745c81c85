/*
 * Holds the optional list of valuation counters; the Kotlin default is null, not an empty list.
 */
package fr.lantabex.pulsar.comm.bapi.model.pendingtray

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class ValuationCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("counters")
    val counters: List<ValuationCounterItemBapi>? = null
)
