/*
 * Models one way an orderable checkbook can be sent: a typed mode, a label and an integer delay,
 * each null when its JSON key is missing.
 */
package fr.lantabex.pulsar.comm.bapi.model.checkbookdocument

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Annotations on both parameter and getter make Jackson read and write the same JSON names.
 */
data class CheckExpeditionModeItemBapi @JsonCreator constructor(
    @param:JsonProperty("expeditionModeType") @get:JsonProperty("expeditionModeType") val expeditionModeType: ShortTypologyBapi? = null,
    @param:JsonProperty("expeditionModeLabel") @get:JsonProperty("expeditionModeLabel") val expeditionModeLabel: String? = null,
    @param:JsonProperty("expeditionDelay") @get:JsonProperty("expeditionDelay") val expeditionDelay: Int? = null,
)
