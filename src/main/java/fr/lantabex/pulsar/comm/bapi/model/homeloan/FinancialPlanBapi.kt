/*
 * Pairs the amount borrowed with a maximum funding duration, each read and written under its own
 * JSON key.
 */
package fr.lantabex.pulsar.comm.bapi.model.homeloan

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.AmountBapi

/**
 * Both fields default to null; fundingDurationMax is a bare Int with no unit stated in this class.
 */
data class FinancialPlanBapi @JsonCreator constructor(
    @param:JsonProperty("amountBorrowed")
    @get:JsonProperty("amountBorrowed")
    val amountBorrowed: AmountBapi? = null,
    @param:JsonProperty("fundingDurationMax")
    @get:JsonProperty("fundingDurationMax")
    val fundingDurationMax: Int? = null
)
