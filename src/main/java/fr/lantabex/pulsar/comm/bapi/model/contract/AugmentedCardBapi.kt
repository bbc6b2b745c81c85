/*
 * Carries one card's details as a Jackson-bound value. The @JsonCreator constructor reads each
 * JSON key into a parameter, and the matching @get:JsonProperty writes the same key back out, so
 * reading and writing share one set of names. Every field is nullable, so a missing key comes
 * through as null.
 */
package fr.lantabex.pulsar.comm.bapi.model.contract

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * For pfmCardPaymentNetworkType the Kotlin name differs from its JSON key, and the getter
 * annotation keeps output under cardPaymentNetworkType. Keys such as defferedDebitIndicator must
 * be matched exactly as spelled here.
 */
data class AugmentedCardBapi @JsonCreator constructor(
        @JsonProperty("primaryAccountNumberMask") @get:JsonProperty("primaryAccountNumberMask") val primaryAccountNumberMask: String?,
        @JsonProperty("cardStatusType") @get:JsonProperty("cardStatusType") val cardStatusType: ShortTypologyBapi?,
        @JsonProperty("outstandingCard") @get:JsonProperty("outstandingCard") val outstandingCard: OutstandingCardBapi?,
        @JsonProperty("cardCreditIndicator") @get:JsonProperty("cardCreditIndicator") val cardCreditIndicator: Boolean?,
        @JsonProperty("cardPaymentNetworkType") @get:JsonProperty("cardPaymentNetworkType") val pfmCardPaymentNetworkType: ShortTypologyBapi?,
        @JsonProperty("defferedDebitIndicator") @get:JsonProperty("defferedDebitIndicator") val defferedDebitIndicator: Boolean?,
        @JsonProperty("cardHolder") @get:JsonProperty("cardHolder") val cardHolder: String?,
        @JsonProperty("cardProductLabel") @get:JsonProperty("cardProductLabel") val cardProductLabel: String?,
        @JsonProperty("cardId") @get:JsonProperty("cardId") val cardId: IdBapi?,
        @JsonProperty("cardPfmId") @get:JsonProperty("cardPfmId") val cardPfmId: Int?,
        @JsonProperty("cardRangeRenderingType") @get:JsonProperty("cardRangeRenderingType") val cardRangeRenderingType: ShortTypologyBapi?,
        @JsonProperty("visualId") @get:JsonProperty("visualId") val visualId: IdBapi?)
