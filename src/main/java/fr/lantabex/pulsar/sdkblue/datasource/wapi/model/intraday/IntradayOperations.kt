package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.intraday

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * DTO class representing a list of intraday operations
 */
data class IntradayOperations @JsonCreator constructor(

        /**
         * [operationsList - List of operations]
         */
        @param:JsonProperty("listeOperations")
        @get:JsonProperty("listeOperations")
        val operationsList: List<IntradayOperation>? = null
) : HalResource()
