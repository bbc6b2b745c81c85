package fr.lantabex.pulsar.comm.meniga.model.aggregation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

/**
 * JSON Web Key (JWK) description.
 */
data class BiJWKMeniga @JsonCreator constructor(
        @JsonProperty("alg")
        val alg: String?,
        @JsonProperty("e")
        val e: String?,
        @JsonProperty("kid")
        val kid: String?,
        @JsonProperty("kty")
        val kty: String?,
        @JsonProperty("n")
        val n: String?,
        @JsonProperty("use")
        val use: String?
) : MenigaResource
