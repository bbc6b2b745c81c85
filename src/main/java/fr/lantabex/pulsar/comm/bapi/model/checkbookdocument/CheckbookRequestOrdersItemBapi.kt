/*
 * Carries the id of one checkbook order listed in a request's checkbookOrders.
 */
package fr.lantabex.pulsar.comm.bapi.model.checkbookdocument

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * If the checkbookOrderId key is absent, the field is null.
 */
data class CheckbookRequestOrdersItemBapi @JsonCreator constructor(
    @JsonProperty("checkbookOrderId") @get:JsonProperty("checkbookOrderId") val checkbookOrderId: IdBapi? = null
)
