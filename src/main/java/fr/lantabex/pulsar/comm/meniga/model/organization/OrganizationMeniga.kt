/*
 * Holds an organization decoded from JSON by Jackson, whose "realms" array is decoded element by
 * element through OrganizationMenigaRealm's own creator.
 */
package fr.lantabex.pulsar.comm.meniga.model.organization

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property is nullable, so a JSON null in any key still builds the object.
 */
data class OrganizationMeniga @JsonCreator constructor(
    @JsonProperty("id") val id: Int?,
    @JsonProperty("name") val name: String?,
    @JsonProperty("altName") val altName: String?,
    @JsonProperty("identifier") val identifier: String?,
    @JsonProperty("orderIndex") val orderIndex: Int?,
    @JsonProperty("iconFilename") val iconFilename: String?,
    @JsonProperty("imageDataId") val imageDataId: Int?,
    @JsonProperty("imageData") val imageData: String?,
    @JsonProperty("realms") val realms: List<OrganizationMenigaRealm>?,
)
