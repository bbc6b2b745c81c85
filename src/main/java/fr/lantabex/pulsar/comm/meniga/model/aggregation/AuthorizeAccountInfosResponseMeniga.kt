/*
 * Deserializes a response whose only mapped field is a nullable list of key-value error entries.
 */
package fr.lantabex.pulsar.comm.meniga.model.aggregation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.meniga.model.KeyValueMeniga
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

/**
 * MenigaResource is implemented as an interface, with no constructor call.
 */
public data class AuthorizeAccountInfosResponseMeniga @JsonCreator constructor(
        @JsonProperty("errors") val errors: List<KeyValueMeniga>?
) : MenigaResource
