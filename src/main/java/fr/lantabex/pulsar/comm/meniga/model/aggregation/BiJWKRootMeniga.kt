/*
 * Jackson builds this wrapper through its annotated constructor, holding the JSON "data" member as
 * a BiJWKEncryptionMeniga, which is null when absent.
 */
package fr.lantabex.pulsar.comm.meniga.model.aggregation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

data class BiJWKRootMeniga @JsonCreator constructor(
        @JsonProperty("data")
        val data: BiJWKEncryptionMeniga?
) : MenigaResource
