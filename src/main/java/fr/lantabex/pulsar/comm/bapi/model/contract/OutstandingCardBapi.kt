/*
 * Groups the current-month and next-month IncurBapi entries under the JSON keys currentMonth and
 * nextMonth, and either one may be null.
 */
package fr.lantabex.pulsar.comm.bapi.model.contract

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class OutstandingCardBapi @JsonCreator constructor(

        @JsonProperty("currentMonth")
        @get:JsonProperty("currentMonth")
        val currentMonth: IncurBapi?,

        @JsonProperty("nextMonth")
        @get:JsonProperty("nextMonth")
        val nextMonth: IncurBapi?
)
