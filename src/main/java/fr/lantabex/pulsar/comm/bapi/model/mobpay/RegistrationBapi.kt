/*
 * Holds a digital card registration record: digital card and provider ids, card status, provider
 * card id, card id and wallet id. Jackson maps each one under an identical JSON name for reading
 * and writing.
 */
package fr.lantabex.pulsar.comm.bapi.model.mobpay

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * No parameter has a default, but all are nullable, so Jackson passes null for a missing field.
 * The first four properties match RemoveBapi, and this class adds cardId and walletId.
 */
data class RegistrationBapi @JsonCreator constructor(
        @JsonProperty("digitalCardId")
        @get:JsonProperty("digitalCardId")
        val digitalCardId: IdBapi?,

        @JsonProperty("digitalProviderId")
        @get:JsonProperty("digitalProviderId")
        val digitalProviderId: IdBapi?,

        @JsonProperty("digitalCardStatus")
        @get:JsonProperty("digitalCardStatus")
        val digitalCardStatus: ShortTypologyBapi?,

        @JsonProperty("digitalProviderCardId")
        @get:JsonProperty("digitalProviderCardId")
        val digitalProviderCardId: String?,

        @JsonProperty("cardId")
        @get:JsonProperty("cardId")
        val cardId: String?,

        @JsonProperty("walletId")
        @get:JsonProperty("walletId")
        val walletId: String?
)
