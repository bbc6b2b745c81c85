/*
 * Carries consent notices from the JSON key items; an absent key gives a null list, not an empty
 * one.
 */
package fr.lantabex.pulsar.comm.bapi.model.consent

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class ConsentNoticesBapi @JsonCreator constructor(
    @JsonProperty("items") val items: List<ConsentNoticeBapi>?
) : HalSingleResource()
