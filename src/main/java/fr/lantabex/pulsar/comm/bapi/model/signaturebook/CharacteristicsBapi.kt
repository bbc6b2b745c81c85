/*
 * Pairs an optional signature book identifier with an optional list of purchase folder identifiers
 * for Jackson.
 */
package fr.lantabex.pulsar.comm.bapi.model.signaturebook

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * A null purchaseFolders is not equal to an empty list, so callers must check for both.
 */
data class CharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("signatureBookId") @get:JsonProperty("signatureBookId") val signatureBookId: IdBapi? = null,
    @JsonProperty("purchaseFolders") @get:JsonProperty("purchaseFolders") val purchaseFolders: List<IdBapi>? = null
)
