/*
 * Reads the nullable totalCount field of a JSON payload into a data class.
 */
package fr.lantabex.pulsar.comm.meniga.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

public data class PaginationMeniga @JsonCreator constructor(
        @JsonProperty("totalCount") val totalCount: Int?
)
