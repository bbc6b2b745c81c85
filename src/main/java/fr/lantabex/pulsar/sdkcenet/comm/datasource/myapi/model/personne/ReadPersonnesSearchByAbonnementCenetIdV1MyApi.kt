/*
 * Carries the list of PersonneMyApi returned under one long JSON item key, inside a HAL resource.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.personne

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Unlike the person fields, items defaults to null, so callers must handle an absent list
 * themselves.
 */
data class ReadPersonnesSearchByAbonnementCenetIdV1MyApi @JsonCreator constructor(
    @JsonProperty("readPersonnesSearchByAbonnementCenetIdV1ResponseItem")
    @get:JsonProperty("readPersonnesSearchByAbonnementCenetIdV1ResponseItem")
    val items: List<PersonneMyApi>? = null,
) : HalResource()
