/*
 * One valuation counter entry: a domain type and an element type, both LongTypologyBapi, paired
 * with a count.
 */
package fr.lantabex.pulsar.comm.bapi.model.pendingtray

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.LongTypologyBapi

data class ValuationCounterItemBapi @JsonCreator constructor(
    @JsonProperty("domainType")
    val domainType: LongTypologyBapi? = null,

    @JsonProperty("elementType")
    val elementType: LongTypologyBapi? = null,

    @JsonProperty("counter")
    val counter: Int? = null
)
