/*
 * Jackson-mapped description of whom a digital folder is assigned to: a display label, an extra
 * reference, a short typology giving the assignee's kind, and an identifier.
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalFolder

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * All four fields are nullable with null defaults, so any subset may be missing from the payload,
 * and data-class equality compares all four.
 */
data class DigitalFolderAssigneeBapi @JsonCreator constructor(

        @JsonProperty("assigneeAdditionalReference")
        val assigneeAdditionalReference: String? = null,

        @JsonProperty("assigneeLabel")
        val assigneeLabel: String? = null,

        @JsonProperty("assigneeType")
        val assigneeType: ShortTypologyBapi? = null,

        @JsonProperty("assigneeId")
        val assigneeId: IdBapi? = null
)
