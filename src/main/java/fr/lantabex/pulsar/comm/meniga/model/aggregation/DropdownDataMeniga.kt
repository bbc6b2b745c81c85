package fr.lantabex.pulsar.comm.meniga.model.aggregation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Resource for Bank list from Meniga server.
 */
data class DropdownDataMeniga @JsonCreator constructor(
        @JsonProperty("Name")
        val name: String?,
        @JsonProperty("Value")
        val value: String?,
        @JsonProperty("BankId")
        val uuid: String?
)
