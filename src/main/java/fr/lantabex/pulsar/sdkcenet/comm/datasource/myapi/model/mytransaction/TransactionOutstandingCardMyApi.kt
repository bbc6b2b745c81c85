/*
 * Carries one outstanding card operation from JSON: two dates kept as unparsed strings, a label
 * and an amount object.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.mytransaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * All four keys are optional; an absent one becomes null.
 */
data class TransactionOutstandingCardMyApi @JsonCreator constructor(
    @JsonProperty("tradeDate") val tradeDate: String? = null,
    @JsonProperty("valueDate") val valueDate: String? = null,
    @JsonProperty("label") val label: String? = null,
    @JsonProperty("amount") val amount: AmountBapi? = null
) : HalResource()
