/*
 * Carries the assignee, timestamps, rank, label and mode of one document entry as a JSON object in
 * which every field may be absent or null.
 */
package fr.lantabex.pulsar.comm.bapi.model.signaturefolder

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Both dates stay raw strings with no parsing or format check here, so callers must parse them.
 * Rank is a boxed Int that is null when not sent.
 */
data class CharacteristicsBapi @JsonCreator constructor(
        @JsonProperty("internalAssigneeType") @get:JsonProperty("internalAssigneeType") val internalAssigneeType: ShortTypologyBapi? = null,
        @JsonProperty("assigneeId") @get:JsonProperty("assigneeId") val assigneeId: IdBapi? = null,
        @JsonProperty("createdDate") @get:JsonProperty("createdDate") val createdDate: String? = null,
        @JsonProperty("updatedDate") @get:JsonProperty("updatedDate") val updatedDate: String? = null,
        @JsonProperty("rank") @get:JsonProperty("rank") val rank: Int? = null,
        @JsonProperty("label") @get:JsonProperty("label") val label: String? = null,
        @JsonProperty("mode") @get:JsonProperty("mode") val mode: ShortTypologyBapi? = null)
