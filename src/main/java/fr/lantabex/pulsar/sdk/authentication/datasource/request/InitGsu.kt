/*
 * Holds five nullable startup values. Only the constructor parameters carry Jackson names, which
 * are used when the object is built from JSON.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.request

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class InitGsu @JsonCreator constructor(
        @JsonProperty("brand") val brand: String?,
        @JsonProperty("csId") val csId: String?,
        @JsonProperty("idToken") val idToken: String?,
        @JsonProperty("termId") val termId: String?,
        @JsonProperty("typ_srv") val serviceType: String?
)
