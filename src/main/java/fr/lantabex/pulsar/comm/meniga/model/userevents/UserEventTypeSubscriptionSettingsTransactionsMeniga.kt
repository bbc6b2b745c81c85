/*
 * Describes transaction subscription settings as a name, an integer threshold, an income flag and
 * a list of transaction type strings, mapped by Jackson.
 */
package fr.lantabex.pulsar.comm.meniga.model.userevents

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

/**
 * Every field is nullable with a null default, so any of the four may be unset.
 */
data class UserEventTypeSubscriptionSettingsTransactionsMeniga @JsonCreator constructor(
        @JsonProperty("name") val name: String? = null,
        @JsonProperty("threshold") val threshold: Int? = null,
        @JsonProperty("income") val income: Boolean? = null,
        @JsonProperty("transactionTypes") val transactionTypes: List<String>? = null) : MenigaResource
