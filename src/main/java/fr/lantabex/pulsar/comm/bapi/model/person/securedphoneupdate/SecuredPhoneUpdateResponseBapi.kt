/*
 * Wraps one secured phone update request in a HAL single resource, exchanged as JSON under the key
 * securedPhoneUpdateRequest.
 */
package fr.lantabex.pulsar.comm.bapi.model.person.securedphoneupdate

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * The request stays null when not supplied.
 */
data class SecuredPhoneUpdateResponseBapi @JsonCreator constructor(
        @JsonProperty("securedPhoneUpdateRequest") @get:JsonProperty("securedPhoneUpdateRequest") val securedPhoneUpdateRequest: SecuredPhoneUpdateBapi? = null
) : HalSingleResource()
