/*
 * Holds one set of characteristics that Jackson builds from JSON. Each constructor parameter is
 * bound to the JSON key in its annotation, and that key often differs from the property name.
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalparameters

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

data class CharacteristicBapi @JsonCreator constructor(
    @JsonProperty("componentApplicationName")
    val applicationName: String,
    @JsonProperty("componentApplicationOperatingSystem")
    val applicationOS: String,
    @JsonProperty("componentApplicationVersion")
    val applicationVersion: String,
    @JsonProperty("parameterCategoryCode")
    val categoryCode: String,
    @JsonProperty("bankId")
    val bankId: String = "",
    @JsonProperty("subscribeType")
    val subscribeType: String = "",
    @JsonProperty("lineCode")
    val envVariant: String? = null,
    @JsonProperty("brandType")
    val brandType: ShortTypologyBapi? = null
)
