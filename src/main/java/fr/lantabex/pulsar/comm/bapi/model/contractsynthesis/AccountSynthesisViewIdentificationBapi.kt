/*
 * Wraps a single nullable IdBapi under the accountSynthesisViewId key for Jackson mapping.
 */
package fr.lantabex.pulsar.comm.bapi.model.contractsynthesis

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * The getter annotation makes serialization write the same key that deserialization reads.
 */
data class AccountSynthesisViewIdentificationBapi @JsonCreator constructor(
        @param:JsonProperty("accountSynthesisViewId") @get:JsonProperty("accountSynthesisViewId")
        val accountSynthesisViewId: IdBapi?)
