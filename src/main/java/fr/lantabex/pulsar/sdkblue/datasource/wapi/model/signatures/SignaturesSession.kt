/*
 * Holds a signature session read from JSON by its identifiant key, with the names of the HAL links
 * it may carry.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.signatures

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * The identifier is non-null and has no default, so the JSON must supply it.
 */
data class SignaturesSession @JsonCreator constructor(
    @JsonProperty("identifiant") @get:JsonProperty("identifiant") val identifier: String
) : HalResource() {
    companion object {
        // Links
        val LINK_URL_ICG = "urlICG"
        val LINK_ENREGISTRER_SIGNATURE = "enregistrerSignature"
        val LINK_ENREGISTRER_SIGNATURE_WITH_ERROR_CODE = "enregistrerSignatureWithErrorCode"
    }
}
