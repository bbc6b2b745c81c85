/*
 * Describes the card holder for JSON: name, company name, legal capacity as a short typology, and
 * a month count, all nullable.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.carouselview.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * The month count is Int? rather than Int, so a missing monthsBeforeMajority gives null instead of
 * zero, and callers can tell absent from zero.
 */
class CardHolderBapi @JsonCreator constructor(
    @param:JsonProperty("cardHolderName") @get:JsonProperty("cardHolderName") val cardHolderName: String? = null,
    @param:JsonProperty("cardHolderCompanyName") @get:JsonProperty("cardHolderCompanyName") val cardHolderCompanyName: String? = null,
    @param:JsonProperty("legalCapacity") @get:JsonProperty("legalCapacity") val legalCapacity: ShortTypologyBapi? = null,
    @param:JsonProperty("monthsBeforeMajority") @get:JsonProperty("monthsBeforeMajority") val monthsBeforeMajority: Int? = null
)
