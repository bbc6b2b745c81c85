/*
 * Models an agreement document as a HAL single resource; the JSON key "items" fills the topics
 * property, so renaming topics never changes the wire name.
 */
package fr.lantabex.pulsar.comm.bapi.model.eula

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

class EulaBapi @JsonCreator constructor(
    @param:JsonProperty("title")
    @get:JsonProperty("title")
    val title: String,
    @param:JsonProperty("items")
    @get:JsonProperty("items")
    val topics: List<EulaItemBapi>,
) : HalSingleResource()
