/*
 * Holds the details of a checkbook request for Jackson to read and write under fixed JSON keys:
 * the account, family, format, count, expedition mode and linked order ids.
 */
package fr.lantabex.pulsar.comm.bapi.model.checkbookdocument

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Some JSON names differ from the Kotlin names: "documentNumber" maps to checkbookCount,
 * "familyType" to family, and "expeditionModeType" to expeditionType, in both directions. Any key
 * that is absent leaves its field null.
 */
data class CheckbookRequestCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("accountId") @get:JsonProperty("accountId") val accountId: IdBapi? = null,
    @JsonProperty("familyType") @get:JsonProperty("familyType") val family: ShortTypologyBapi? = null,
    @JsonProperty("formatType") @get:JsonProperty("formatType") val format: ShortTypologyBapi? = null,
    @JsonProperty("documentNumber") @get:JsonProperty("documentNumber") val checkbookCount: Int? = null,
    @JsonProperty("expeditionModeType") @get:JsonProperty("expeditionModeType") val expeditionType: ShortTypologyBapi? = null,
    @JsonProperty("checkbookOrders") @get:JsonProperty("checkbookOrders") val checkbookOrders: List<CheckbookRequestOrdersItemBapi>? = null
)
