/*
 * Named filter read from JSON, pairing a name with a list of account strings.
 */
package fr.lantabex.pulsar.comm.meniga.model.account

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

public data class AccountFilterMeniga @JsonCreator constructor(
        @JsonProperty("name") val name: String,
        @JsonProperty("accounts") val accounts: List<String>
)
