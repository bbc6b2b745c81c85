/*
 * Response envelope that carries a single person under the JSON key person and extends
 * HalSingleResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.person.v3

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * With no argument, person defaults to a PersonBapiV3 built from its own defaults. A JSON null
 * still yields null.
 */
data class ReadPersonsByPersonIdV3ResponseBapi @JsonCreator() constructor(
        @param:JsonProperty("person") @get:JsonProperty("person")
        val person: PersonBapiV3? = PersonBapiV3()
) : HalSingleResource()
