/*
 * Carries the four parts of a bank account identifier as JSON properties, each one nullable.
 */
package fr.lantabex.pulsar.comm.bapi.model.account

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A part left out of a constructor call defaults to an empty string, but a part passed as null
 * stays null.
 */
data class RibBapi(
        @JsonProperty("bankCode")
        val bankCode: String? = "",

        @JsonProperty("counterCode")
        val counterCode: String? = "",

        @JsonProperty("accountNumber")
        val accountNumber: String? = "",

        @JsonProperty("ribKey")
        val ribKey: String? = ""
)
