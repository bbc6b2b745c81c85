/*
 * Maps one media entry of a person, which Jackson reads from and writes back to JSON; each
 * constructor parameter and its getter carry the same key, so reading and writing use identical
 * names.
 */
package fr.lantabex.pulsar.comm.bapi.model.person

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Every field defaults to null, so an instance can be built with any subset of fields given. As a
 * data class, two instances with equal field values compare equal, and copy can change single
 * fields. Type, usage and check status share one typology type.
 */
data class MediaBapi @JsonCreator constructor(
    @JsonProperty("mediaId") @get:JsonProperty("mediaId") val mediaId: IdBapi? = null,
    @JsonProperty("reference") @get:JsonProperty("reference") val reference: String? = null,
    @JsonProperty("phoneCountryCode") @get:JsonProperty("phoneCountryCode") val phoneCountryCode: String? = null,
    @JsonProperty("type") @get:JsonProperty("type") val type: ShortTypologyBapi? = null,
    @JsonProperty("usage") @get:JsonProperty("usage") val usage: ShortTypologyBapi? = null,
    @JsonProperty("favorite") @get:JsonProperty("favorite") val favorite: Boolean? = null,
    @JsonProperty("contact") @get:JsonProperty("contact") val contact: Boolean? = null,
    @JsonProperty("onLineSecuredOperations") @get:JsonProperty("onLineSecuredOperations") val onLineSecuredOperations: Boolean? = null,
    @JsonProperty("commercialInformations") @get:JsonProperty("commercialInformations") val commercialInformations: Boolean? = null,
    @JsonProperty("comments") @get:JsonProperty("comments") val comments: String? = null,
    @JsonProperty("checkDate") @get:JsonProperty("checkDate") val checkDate: String? = null,
    @JsonProperty("checkStatus") @get:JsonProperty("checkStatus") val checkStatus: ShortTypologyBapi? = null
) : HalSingleResource()
