package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.intraday

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.ValueUnitWapi

/**
 * DTO class representing an intraday type operation in synthesis view
 */
data class IntradayTypeOperation @JsonCreator constructor(

        /**
         * [operationType - Type operation]
         */
        @param:JsonProperty("typeOperation")
        @get:JsonProperty("typeOperation")
        val operationType: String? = null,

        /**
         * [operationLabel - Operation label]
         */
        @param:JsonProperty("libelleOperation")
        @get:JsonProperty("libelleOperation")
        val operationLabel: String? = null,

        /**
         * [operationsNumber - Cumule number of operations for this type]
         */
        @param:JsonProperty("nombreOperations")
        @get:JsonProperty("nombreOperations")
        val operationsNumber: Int? = null,

        /**
         * [totalAmount - Total cumuled amount for this operation type]
         */
        @param:JsonProperty("montantCumule")
        @get:JsonProperty("montantCumule")
        val totalAmount: ValueUnitWapi? = null,

        /**
         * [status - Status code]
         */
        @param:JsonProperty("statut")
        @get:JsonProperty("statut")
        val status: String? = null
)
