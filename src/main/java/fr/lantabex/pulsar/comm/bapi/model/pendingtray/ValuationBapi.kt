/*
 * Valuation node that nests optional characteristics and extends HalInteractionResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.pendingtray

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

/**
 * Kotlin's default for characteristics is null, so omitting it leaves the field null.
 */
data class ValuationBapi @JsonCreator constructor(
    @JsonProperty("characteristics")
    val characteristics: ValuationCharacteristicsBapi? = null
) : HalInteractionResource()
