/*
 * Holds one document request as Jackson reads it from JSON: its links, identification and
 * identity, each nested under its own key.
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalFolder

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Every constructor parameter defaults to null, so a key missing from the JSON leaves that field
 * null.
 */
data class DigitalFolderDocumentRequestBapi @JsonCreator constructor(
    @JsonProperty("documentRequestLinks") val documentRequestLinks: DigitalFolderDocumentRequestLinksBapi? = null,
    @JsonProperty("identification") val identification: DigitalFolderIdentificationBapi? = null,
    @JsonProperty("identity") val identity: DigitalFolderIdentityBapi? = null
) : HalSingleResource()
