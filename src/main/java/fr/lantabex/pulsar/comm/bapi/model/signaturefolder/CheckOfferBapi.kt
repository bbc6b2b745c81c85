/*
 * Links one document id to its characteristics. DocumentsResponseBapi lists these entries under
 * documents.
 */
package fr.lantabex.pulsar.comm.bapi.model.signaturefolder

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * Either part may be null, so a caller must check before using the id or the details.
 */
data class CheckOfferBapi @JsonCreator constructor(
        @JsonProperty("documentId") @get:JsonProperty("documentId") val documentId: IdBapi? = null,
        @JsonProperty("characteristics") @get:JsonProperty("characteristics") val characteristics: CharacteristicsBapi? = null)
