/*
 * Reads the documents array of a JSON object into a list of CheckOfferBapi entries.
 */
package fr.lantabex.pulsar.comm.bapi.model.signaturefolder

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Building it in Kotlin without documents gives an empty list, not null.
 */
data class DocumentsResponseBapi @JsonCreator constructor(
        @JsonProperty("documents") @get:JsonProperty("documents") val documents: List<CheckOfferBapi> = emptyList()) : HalSingleResource()
