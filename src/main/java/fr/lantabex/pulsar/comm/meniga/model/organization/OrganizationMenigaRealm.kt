/*
 * Holds one element of an organization's "realms" array as decoded by Jackson.
 */
package fr.lantabex.pulsar.comm.meniga.model.organization

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each property is nullable, so a JSON null is accepted anywhere, and showDuringSignup has three
 * states: true, false or null.
 */
data class OrganizationMenigaRealm @JsonCreator constructor(
    @JsonProperty("id") val id: Int?,
    @JsonProperty("description") val description: String?,
    @JsonProperty("identifier") val identifier: String?,
    @JsonProperty("authorizationType") val authorizationType: String?,
    @JsonProperty("contentPageId") val contentPageId: Int?,
    @JsonProperty("externalRegistrationUrl") val externalRegistrationUrl: String?,
    @JsonProperty("showDuringSignup") val showDuringSignup: Boolean?
)
