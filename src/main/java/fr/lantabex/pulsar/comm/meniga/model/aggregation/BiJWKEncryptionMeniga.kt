/*
 * Wraps a BiJWKMeniga value under the JSON key "encryption" and marks it as a MenigaResource.
 */
package fr.lantabex.pulsar.comm.meniga.model.aggregation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

/**
 * Nullable, so a body without "encryption" yields null.
 */
data class BiJWKEncryptionMeniga @JsonCreator constructor(
        @JsonProperty("encryption") val encryption: BiJWKMeniga?
) : MenigaResource
