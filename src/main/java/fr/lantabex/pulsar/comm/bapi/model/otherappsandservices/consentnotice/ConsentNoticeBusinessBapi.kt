/*
 * Wraps the JSON "items" array of consent notice items in a type that extends HalSingleResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.otherappsandservices.consentnotice

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Without an "items" key the list is null rather than empty, so callers must check for null.
 */
data class ConsentNoticeBusinessBapi @JsonCreator constructor (
        @JsonProperty("items") val consentNoticeBusinessItemBapi : List<ConsentNoticeBusinessItemBapi>? = null
) : HalSingleResource()
