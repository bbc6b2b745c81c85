package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.intraday

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.ValueUnitWapi

/**
 *Intraday synthesis DTO, with balances and a list of operation types
 */
data class IntradaySynthesis @JsonCreator constructor(

        /**
         * [balancePostingDate - ValueUnit encapsulating balance for posting date]
         */
        @param:JsonProperty("soldeDateComptable")
        @get:JsonProperty("soldeDateComptable")
        val balancePostingDate: ValueUnitWapi? = null,

        /**
         * [balanceValueDate - ValueUnit encapsulating balance for value date]
         */
        @param:JsonProperty("soldeDateValeur")
        @get:JsonProperty("soldeDateValeur")
        val balanceValueDate: ValueUnitWapi? = null,

        /**
         * [listTypesOperations - List of IntradayTypeOperation DTO]
         */
        @param:JsonProperty("listeTypesOperations")
        @get:JsonProperty("listeTypesOperations")
        val listTypesOperations: List<IntradayTypeOperation>? = null

) : HalResource() {

    /**
     * The companion holds it as a compile-time constant, usable without a synthesis instance. The
     * text must match the HAL link name exactly as the server sends it, so editing it changes
     * which link is looked up.
     */
    companion object {

        /**
         * [LINK_INTRADAY_OPERATIONS - Link name of the intraday operations]
         */
        const val LINK_INTRADAY_OPERATIONS = "operations-intraday"
    }
}
