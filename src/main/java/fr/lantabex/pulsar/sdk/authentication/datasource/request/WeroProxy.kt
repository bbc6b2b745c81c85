/*
 * Jackson binds the JSON "proxies" array to this nullable list of ProxyHash entries.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.request

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class WeroProxy @JsonCreator constructor(
    @JsonProperty("proxies")
    val proxies: List<ProxyHash>?
)
