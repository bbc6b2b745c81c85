/*
 * Maps the JSON identity block of a digital folder: its labels, flags, typologies, forcing,
 * assignee and attached documents grouped by status.
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalFolder

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * All the identity information of the digital folder
 */
data class DigitalFolderIdentityBapi
/**
 * Every property is nullable and defaults to null, so partial JSON still builds an instance and
 * callers must null-check; areAllDocumentSent on attachedDocumentByStatus gives false for an empty
 * list and true only when no entry is valid.
 */
@JsonCreator constructor(

        @JsonProperty("label")
        val label: String? = null,

        @JsonProperty("multiDocumentsIndicator")
        val multiDocumentsIndicator: Boolean? = null,

        @JsonProperty("groupLabel")
        val groupLabel: String? = null,

        @JsonProperty("externalVisibility")
        val externalVisibility: Boolean? = null,

        @JsonProperty("transferDirection")
        val transferDirection: ShortTypologyBapi? = null,

        @JsonProperty("forcing")
        val forcing: DigitalFolderForcingBapi? = null,

        @JsonProperty("attachedDocumentByStatus")
        val attachedDocumentByStatus: List<DigitalFolderAttachedDocumentByStatusBapi>? = null,

        @JsonProperty("status")
        val status: ShortTypologyBapi? = null,

        @JsonProperty("assignee")
        val assignee: DigitalFolderAssigneeBapi? = null)
