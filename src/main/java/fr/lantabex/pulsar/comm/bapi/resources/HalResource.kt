/*
 * Gives every BAPI resource a HAL link map and a REST status. The links are filled only through
 * the custom deserializer on "_links", then read by key.
 */
package fr.lantabex.pulsar.comm.bapi.resources

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import fr.lantabex.pulsar.comm.ResponseStatus
import fr.lantabex.pulsar.comm.RestResource
import fr.lantabex.pulsar.comm.bapi.hal.HalDeserializer

open class HalResource : RestResource {

    /**
     * Stays null when the payload has no "_links", so every reader below handles null.
     */
    @set:JsonProperty("_links")
    @set:JsonDeserialize(using = HalDeserializer::class)
    protected var links: MutableMap<String, String>? = null

    /**
     * Excluded from JSON, so it starts as UNKNOWN whatever the payload holds.
     */
    @field:JsonIgnore
    override var restStatus = ResponseStatus.UNKNOWN

    /**
     * Throws both when links are null and when the key is missing.
     */
    @Deprecated("use #getLinkOrNull")
    fun getLink(key: String): String =
        links?.get(key) ?: throw IllegalStateException("Missing key $key")

    fun getLinkOrNull(key: String): String? = links?.get(key)

    /**
     * Returns false instead of failing when no links were read.
     */
    fun hasLink(key: String): Boolean = links?.keys?.contains(key) ?: false
}
