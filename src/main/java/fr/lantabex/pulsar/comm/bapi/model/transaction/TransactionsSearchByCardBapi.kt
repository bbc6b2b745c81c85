/*
 * Holds the transactions found by a card search as a HalResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.transaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * items has no default, so Kotlin callers must pass it, even as null.
 */
data class TransactionsSearchByCardBapi @JsonCreator constructor(
    @JsonProperty("items")
    @get:JsonProperty("items")
    val items: List<TransactionsSearchItemBapi>?
) : HalResource()
