/*
 * Jackson maps this model both ways: constructor annotations read the snake_case keys and getter
 * annotations write the same keys back.
 */
package fr.lantabex.pulsar.comm.ria.model.csp

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Any absent key leaves its field null.
 */
data class CspListRia @JsonCreator constructor(
        @JsonProperty("label_n1") @get:JsonProperty("label_n1") val labelN1: String? = null,
        @JsonProperty("label_n2") @get:JsonProperty("label_n2") val labelN2: String? = null,
        @JsonProperty("label_n3") @get:JsonProperty("label_n3") val labelN3: String? = null,
        @JsonProperty("label") @get:JsonProperty("label") val label: String? = null,
        @JsonProperty("code") @get:JsonProperty("code") val code: String? = null

)
