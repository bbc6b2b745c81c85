/*
 * Holds a removal record of digital card id, provider id, card status and provider card id.
 * Jackson maps each one under the same JSON name for reading and writing.
 */
package fr.lantabex.pulsar.comm.bapi.model.mobpay

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Shares its four properties with RegistrationBapi but has no cardId or walletId. All of them are
 * nullable with no defaults, so an absent field becomes null.
 */
data class RemoveBapi @JsonCreator constructor(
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
        val digitalProviderCardId: String?
)
