/*
 * Wraps one bank-file identifier, read from and written to the JSON key
 * identifiantDossierBancaire.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.signatures

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.IdentifierWapi

/**
 * The identifier is non-nullable, so a payload without it cannot build this object.
 */
data class BankFileSignatures @JsonCreator constructor(
  @JsonProperty("identifiantDossierBancaire") @get:JsonProperty("identifiantDossierBancaire") val identifiant: IdentifierWapi
) : HalResource()
