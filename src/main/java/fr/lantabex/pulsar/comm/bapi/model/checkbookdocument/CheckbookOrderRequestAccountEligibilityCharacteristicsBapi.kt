/*
 * Links an account identifier to the checkbooks that account can order, each described by a
 * CheckOrderDocumentOrderableItemBapi.
 */
package fr.lantabex.pulsar.comm.bapi.model.checkbookdocument

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * The list is orderableCheckbooks in Kotlin but the singular orderableCheckbook in JSON.
 */
data class CheckbookOrderRequestAccountEligibilityCharacteristicsBapi @JsonCreator constructor(
    @param:JsonProperty("accountId") @get:JsonProperty("accountId") val accountId: IdBapi? = null,
    @param:JsonProperty("orderableCheckbook") @get:JsonProperty("orderableCheckbook") val orderableCheckbooks: List<CheckOrderDocumentOrderableItemBapi>? = null,
)
