package fr.lantabex.pulsar.comm.bapi.model.mobpay

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Digital card object
 *
 */
data class DigitalCardBapi @JsonCreator constructor(

        /**
         * Id of the digital card provider.
         */
        @JsonProperty("digitalProviderId")
        val digitalProviderId: IdBapi?,

        /**
         * Type of the digital device.
         */
        @JsonProperty("deviceType")
        val deviceType: ShortTypologyBapi?,

        /**
         * Id of the digital card.
         */
        @JsonProperty("digitalCardId")
        val digitalCardId: IdBapi?,

        /**
         * Type of the digital card.
         */
        @JsonProperty("digitalCardType")
        val digitalCardType: ShortTypologyBapi?,

        /**
         * Status of the digital card.
         */
        @JsonProperty("digitalCardStatus")
        val digitalCardStatus: ShortTypologyBapi?,

        /**
         * Id of the wallet.
         */
        @JsonProperty("walletId")
        val walletId: String?,

        /**
         * Optional PAN digitized provided by the digital provider.
         */
        @JsonProperty("panDigitalProvider")
        val panDigitalProvider: String?,

        /**
         * Optional ID of corresponding digital card contained by the digital card provider.
         */
        @JsonProperty("digitalProviderCardId")
        val digitalProviderCardId: String?

) : HalResource()
