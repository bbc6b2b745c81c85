/*
 * Carries an authorized-ceiling amount and its indicator as a Jackson-bound value that is read and
 * written under the same JSON keys.
 */
package fr.lantabex.pulsar.comm.bapi.model.contractsynthesis

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.AmountBapi

/**
 * Both fields are nullable, so a missing key deserializes to null instead of failing construction.
 */
data class AccountSynthesisViewAuthorizedCeilingBapi @JsonCreator constructor(
        @param:JsonProperty("authorizedCeilingAmount") @get:JsonProperty("authorizedCeilingAmount")
        val authorizedCeilingAmount: AmountBapi?,
        @param:JsonProperty("authorizedCeilingIndicator") @get:JsonProperty("authorizedCeilingIndicator")
        val authorizedCeilingIndicator: Boolean?)
