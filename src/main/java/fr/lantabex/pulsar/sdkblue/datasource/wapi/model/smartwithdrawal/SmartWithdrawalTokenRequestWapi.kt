package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.smartwithdrawal

import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.IdentifierWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.ValueUnitWapi

/**
 * Body of a token creation; the names match the token's own fields.
 */
data class SmartWithdrawalTokenRequestWapi(
    @get:JsonProperty("compteCible") val bankAccount: IdentifierWapi? = null,
    @get:JsonProperty("dateDebutValiditeJeton") val dateWithdrawal: String? = null,
    @get:JsonProperty("montantRetrait") val amount: ValueUnitWapi? = null,
    @get:JsonProperty("codeSecret") val secretCode: String? = null
)
