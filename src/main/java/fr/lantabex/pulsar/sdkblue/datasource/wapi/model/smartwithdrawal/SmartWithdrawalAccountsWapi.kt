/*
 * Wraps the accounts found under the comptes key, on a HalSingleResource base; the list is null
 * when that key is missing.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.smartwithdrawal

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class SmartWithdrawalAccountsWapi @JsonCreator constructor(
    @JsonProperty("comptes") @get:JsonProperty("comptes") val comptes: List<SmartWithdrawalAccountWapi>? = null
) : HalSingleResource()
