/*
 * Describes one PFM synchronization as a JSON-bound value. Jackson builds it through the annotated
 * constructor and reads it back through the annotated getters, so each property keeps the same
 * JSON name in both directions. Dates are carried as plain strings and are not parsed here. Every
 * field is nullable with a null default, so a partial payload still deserializes.
 */
package fr.lantabex.pulsar.comm.bapi.model.synchronization

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Null fields are written out as explicit JSON nulls instead of being dropped from the output.
 */
@JsonInclude(JsonInclude.Include.ALWAYS)
class PfmSynchronizationBapi @JsonCreator constructor(
        @JsonProperty("identification")
        @get:JsonProperty("identification")
        val identification: PfmSynchronizationIdentification? = null,
        @JsonProperty("bankId")
        @get:JsonProperty("bankId")
        val bankId: String? = null,
        @JsonProperty("eligibilityIndicator")
        @get:JsonProperty("eligibilityIndicator")
        val eligibilityIndicator: Boolean? = null,
        @JsonProperty("synchronizationIndicator")
        @get:JsonProperty("synchronizationIndicator")
        val synchronizationIndicator: Boolean? = null,
        @JsonProperty("statusType")
        @get:JsonProperty("statusType")
        val statusType: ShortTypologyBapi? = null,
        @JsonProperty("statusDate")
        @get:JsonProperty("statusDate")
        val statusDate: String? = null,
        @JsonProperty("synchronizationRequestDate")
        @get:JsonProperty("synchronizationRequestDate")
        val synchronizationRequestDate: String? = null
)
