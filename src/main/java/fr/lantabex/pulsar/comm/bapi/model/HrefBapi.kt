/*
 * Holds one non-null href string read from a JSON "href" property.
 */
package fr.lantabex.pulsar.comm.bapi.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class HrefBapi @JsonCreator constructor(
    @JsonProperty("href")
    val href: String
)
