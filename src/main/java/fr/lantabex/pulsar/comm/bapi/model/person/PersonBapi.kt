package fr.lantabex.pulsar.comm.bapi.model.person

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * BAPI : variable info du client (personne).
 */
data class PersonBapi @JsonCreator constructor(
    @JsonProperty("person") val personIdentifier: PersonIdentifierBapi = PersonIdentifierBapi()
) : HalSingleResource()
