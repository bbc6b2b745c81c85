/*
 * Pairs a synthesis view's identification and identity parts into one Jackson-bound value, and
 * either part may be null when its JSON key is missing.
 */
package fr.lantabex.pulsar.comm.bapi.model.contract

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class AugmentedSynthesisViewBapi @JsonCreator constructor(
        @JsonProperty("identification") @get:JsonProperty("identification") val identification: AugmentedSynthesisViewIdentificationBapi?,
        @JsonProperty("identity") @get:JsonProperty("identity") val identity: AugmentedSynthesisViewIdentityBapi?)
