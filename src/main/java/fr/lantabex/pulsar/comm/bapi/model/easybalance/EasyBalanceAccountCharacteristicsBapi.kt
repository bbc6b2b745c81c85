/*
 * Holds the "easyBalanceAccount" JSON array of EasyBalanceItemBapi entries, which defaults to an
 * empty list when omitted in Kotlin.
 */
package fr.lantabex.pulsar.comm.bapi.model.easybalance

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class EasyBalanceAccountCharacteristicsBapi @JsonCreator constructor(
        @JsonProperty(value = "easyBalanceAccount") val easyBalanceAccount: List<EasyBalanceItemBapi>? = emptyList()
)
