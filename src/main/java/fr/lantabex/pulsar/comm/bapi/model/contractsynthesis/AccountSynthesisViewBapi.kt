/*
 * Groups an accountSupplied string with the identification, saving-account and current-account
 * parts into one Jackson-mapped record that also extends HalResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.contractsynthesis

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Generated equals and hashCode compare only these four constructor properties, so any state held
 * in HalResource is ignored when two instances are compared.
 */
data class AccountSynthesisViewBapi @JsonCreator constructor(
        @param:JsonProperty("accountSupplied") @get:JsonProperty("accountSupplied")
        val accountSupplied: String?,
        @param:JsonProperty("identification") @get:JsonProperty("identification")
        val identification: AccountSynthesisViewIdentificationBapi?,
        @param:JsonProperty("savingAccount") @get:JsonProperty("savingAccount")
        val savingAccount: AccountSynthesisViewSavingAccountBapi?,
        @param:JsonProperty("currentAccount") @get:JsonProperty("currentAccount")
        val currentAccount: AccountSynthesisViewCurrentAccountBapi?) : HalResource()
