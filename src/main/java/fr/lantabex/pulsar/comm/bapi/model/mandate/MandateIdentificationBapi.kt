package fr.lantabex.pulsar.comm.bapi.model.mandate

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * Identification du mandat
 *
 * @property mandateId Identifiant unique du mandat
 */
class MandateIdentificationBapi @JsonCreator constructor(
    @JsonProperty("mandateId")
    @get:JsonProperty("mandateId")
    val mandateId: IdBapi? = null,
)
