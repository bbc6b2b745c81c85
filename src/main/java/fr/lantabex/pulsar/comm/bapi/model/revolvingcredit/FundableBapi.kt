/*
 * Models a JSON object holding one optional boolean fundable indicator, possibly null.
 */
package fr.lantabex.pulsar.comm.bapi.model.revolvingcredit

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class FundableBapi @JsonCreator constructor(
    @JsonProperty("fundableIndicator") val fundableIndicator: Boolean?
)
