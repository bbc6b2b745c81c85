package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.intraday

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.ValueUnitWapi

/**
 * DTO class representing an intraday operation
 */
data class IntradayOperation @JsonCreator constructor(

        /**
         * [operationType - Type operation]
         */
        @param:JsonProperty("typeOperation")
        @get:JsonProperty("typeOperation")
        val operationType: String? = null,

        /**
         * [accountNumber - Account number for this operation]
         */
        @param:JsonProperty("numeroCompte")
        @get:JsonProperty("numeroCompte")
        val accountNumber: String? = null,

        /**
         * [operationAmount - Amount data encapsulation]
         */
        @param:JsonProperty("montantOperation")
        @get:JsonProperty("montantOperation")
        val operationAmount: ValueUnitWapi? = null
)
