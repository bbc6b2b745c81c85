/*
 * Wraps a response that carries two lists, one of document requests and one of folders.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.uploaddoc

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * The Kotlin names differ from the JSON keys: listeDemandes fills demats and listeDossiers fills
 * collects, and either list stays null by default.
 */
data class DematsInfo @JsonCreator constructor(
    @JsonProperty("listeDemandes") @get:JsonProperty("listeDemandes") val demats: List<DematInfo>? = null,
    @JsonProperty("listeDossiers") @get:JsonProperty("listeDossiers") val collects: List<FolderDematInfo>? = null,
) : HalResource()
