/*
 * Carries bank, desk, account number and RIB key strings; each defaults to an empty string when a
 * Kotlin caller omits it, but the types still allow null.
 */
package fr.lantabex.pulsar.comm.bapi.model.contractsynthesis

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class BankIdBapi @JsonCreator constructor(
    @JsonProperty("bankid")
    val bankid: String? = "",
    @JsonProperty("deskid")
    val deskid: String? = "",
    @JsonProperty("accountNumber")
    val accountNumber: String? = "",
    @JsonProperty("ribKey")
    val ribKey: String? = ""
)
