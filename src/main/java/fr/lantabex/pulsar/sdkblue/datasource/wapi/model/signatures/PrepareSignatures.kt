/*
 * Holds the signature-file identifier read from identifiantDossierSignature, plus a link name kept
 * on the companion.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.signatures

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.IdentifierWapi

data class PrepareSignatures @JsonCreator constructor(
  @JsonProperty("identifiantDossierSignature") @get:JsonProperty("identifiantDossierSignature") val identifiantDossierSignature: IdentifierWapi
) : HalResource() {
  companion object {
    /**
     * Being a const val, this link name is usable without an instance and is inlined wherever it
     * is read.
     */
    const val LINK_SESSION_SIGNATURES = "prepareSessionSignature"
  }
}
