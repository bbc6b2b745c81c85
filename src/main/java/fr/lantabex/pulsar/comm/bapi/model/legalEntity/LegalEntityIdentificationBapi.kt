/*
 * Wraps a single legal entity identifier for JSON binding.
 */
package fr.lantabex.pulsar.comm.bapi.model.legalEntity

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * A missing legalEntityId key leaves the property null.
 */
data class LegalEntityIdentificationBapi @JsonCreator constructor(

        @JsonProperty("legalEntityId")
        val legalEntityId: IdBapi? = null)
