/*
 * Pairs a document id with a download link, both optional, as one JSON object.
 */
package fr.lantabex.pulsar.comm.bapi.model.signaturefolder

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.HrefBapi
import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * The annotations on each parameter and on each getter keep reading and writing under the same
 * JSON key.
 */
data class Characteristics @JsonCreator constructor(
        @JsonProperty("documentId") @get:JsonProperty("documentId") val documentId: IdBapi? = null,
        @JsonProperty("downloadUri") @get:JsonProperty("downloadUri") val downloadUri: HrefBapi? = null)
