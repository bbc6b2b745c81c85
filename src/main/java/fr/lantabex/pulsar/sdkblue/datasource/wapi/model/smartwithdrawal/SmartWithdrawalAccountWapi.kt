/*
 * Describes one account offered for smart withdrawal: holder title and name, contract identifier,
 * label and current balance, each bound by Jackson to a JSON key of the same name.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.smartwithdrawal

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.IdentifierWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.ValueUnitWapi

/**
 * Every property is nullable, and a key absent from the payload leaves it null, so callers must
 * check each value before use.
 */
data class SmartWithdrawalAccountWapi @JsonCreator constructor(
    @JsonProperty("titreCivilite") @get:JsonProperty("titreCivilite") val titreCivilite: String? = null,
    @JsonProperty("nomClient") @get:JsonProperty("nomClient") val nomClient: String? = null,
    @JsonProperty("idContrat") @get:JsonProperty("idContrat") val idContrat: IdentifierWapi? = null,
    @JsonProperty("intitule") @get:JsonProperty("intitule") val intitule: String? = null,
    @JsonProperty("soldeEncours") @get:JsonProperty("soldeEncours") val soldeEncours: ValueUnitWapi? = null
) : HalResource()
