/*
 * Wraps a single nullable total-capitalized-interest flag for Jackson mapping.
 */
package fr.lantabex.pulsar.comm.bapi.model.contractsynthesis

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Null means the JSON key was absent or explicitly null, which is distinct from false.
 */
data class AccountSynthesisViewCapitalizedInterestBapi @JsonCreator constructor(
        @param:JsonProperty("totalCapitalizedInterestIndicator") @get:JsonProperty("totalCapitalizedInterestIndicator")
        val totalCapitalizedInterestIndicator: Boolean?)
