/*
 * Holds easy-balance search details: a PFM flag, identified accounts and optional synthesis views,
 * each read by Jackson from its JSON key.
 */
package fr.lantabex.pulsar.comm.bapi.model.searchaccounteasybalance

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.account.AccountIdentificationBapi
import fr.lantabex.pulsar.comm.bapi.model.contract.AugmentedSynthesisViewBapi

/**
 * The Kotlin name accountsId reads JSON key "accounts"; only accountSynthesis is nullable, and it
 * defaults to an empty list.
 */
data class SearchAccountEasyBalanceCharacteristicsBapi @JsonCreator constructor(
        @JsonProperty("pfmCharacteristicsIndicator")
        val pfmCharacteristicsIndicator: Boolean,
        @JsonProperty("accounts")
        val accountsId: List<AccountIdentificationBapi>,
        @JsonProperty("accountSynthesis")
        val accountSynthesis: List<AugmentedSynthesisViewBapi>? = emptyList()
)
