/*
 * Wraps one date string that Jackson maps to the JSON key date.
 */
package fr.lantabex.pulsar.comm.meniga.model.transaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

/**
 * Kept as raw text; no date format is checked here.
 */
data class TransactionUpdateDateModel @JsonCreator constructor(@JsonProperty("date") val date: String) : MenigaResource
