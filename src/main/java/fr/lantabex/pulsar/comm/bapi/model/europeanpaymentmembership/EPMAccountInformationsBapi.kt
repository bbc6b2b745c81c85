/*
 * Wraps a single optional accountId, read from and written to the JSON key "accountId".
 */
package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * As a plain class it has no value-based equality, unlike the data classes beside it.
 */
class EPMAccountInformationsBapi @JsonCreator constructor(
    @param:JsonProperty("accountId")
    @get:JsonProperty("accountId")
    val accountId : IdBapi? = null
)
