/*
 * Describes one card in an outstanding synthesis view: masked account number, holder, product
 * label, two typology codes, a visual id and a list of outstanding amount items. Jackson fills
 * every field through the annotated constructor. Each field is nullable, so a key absent from the
 * JSON yields null instead of failing.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.outstandingsynthesisviews

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * As a data class, equals and hashCode cover all seven fields, and the outstandingAmounts list is
 * compared element by element. The strings are stored as received, with no masking or format check
 * here.
 */
data class CardOutstandingSynthesisViewIdentity @JsonCreator constructor(
    @param:JsonProperty("primaryAccountNumberMask") @get:JsonProperty("primaryAccountNumberMask") val primaryAccountNumberMask: String? = null,
    @param:JsonProperty("cardHolder") @get:JsonProperty("cardHolder") val cardHolder: String? = null,
    @param:JsonProperty("cardProductLabel") @get:JsonProperty("cardProductLabel") val cardProductLabel: String? = null,
    @param:JsonProperty("cardPaymentNetworkType") @get:JsonProperty("cardPaymentNetworkType") val cardPaymentNetworkType: ShortTypologyBapi? = null,
    @param:JsonProperty("cardRangeRenderingType") @get:JsonProperty("cardRangeRenderingType") val cardRangeRenderingType: ShortTypologyBapi? = null,
    @param:JsonProperty("visualId") @get:JsonProperty("visualId") val visualId: IdBapi? = null,
    @param:JsonProperty("outstandingAmounts") @get:JsonProperty("outstandingAmounts") val outstandingAmounts: List<CardOutstandingSynthesisViewOutstandingAmountItem>? = null
)
