/*
 * Holds signature details read from and written to JSON by Jackson: two identifiers and a
 * multi-folder flag, each under the key matching its property.
 */
package fr.lantabex.pulsar.comm.bapi.model.purchasefolder

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * The Boolean? flag keeps three states: true, false, or null when its key is missing.
 */
data class ForSignatureBapi @JsonCreator constructor(
    @JsonProperty("signatureFolderId")
    @get:JsonProperty("signatureFolderId")
    val signatureFolderId: IdBapi? = null,
    @JsonProperty("multiFoldersSigningIndicator")
    @get:JsonProperty("multiFoldersSigningIndicator")
    val multiFoldersSigningIndicator: Boolean? = null,
    @JsonProperty("signatureBookId")
    @get:JsonProperty("signatureBookId")
    val signatureBookId: IdBapi? = null
)
