package fr.lantabex.pulsar.sdkblue.datasource.mapi.model.profile

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Defines the type of user and the type of customer assigned to him.
 *
 * @property typeAgentEconomique The type of an economic agent
 * @property typeClientele The type of customer label
 * @see CodeLabelTypeMapi
 */
data class ClientTypeMapi
/**
 * Both fields default to null, so either may be absent. Annotating getter and parameter keeps one
 * JSON name for reading and writing.
 */
@JsonCreator
constructor(
    @get:JsonProperty("typeAgentEconomique")
    @param:JsonProperty("typeAgentEconomique")
    val typeAgentEconomique: CodeLabelTypeMapi? = null,
    @get:JsonProperty("typeClientele")
    @param:JsonProperty("typeClientele")
    val typeClientele: CodeLabelTypeMapi? = null
)
