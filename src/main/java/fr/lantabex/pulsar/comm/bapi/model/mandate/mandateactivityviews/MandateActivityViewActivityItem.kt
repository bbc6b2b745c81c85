/*
 * Holds the debit-activity part of one mandate view as Jackson reads and writes it;
 * MandateActivityViewIdentity nests it under the activity key.
 */
package fr.lantabex.pulsar.comm.bapi.model.mandate.mandateactivityviews

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Each parameter and its getter share one JSON name, so reading and writing use the same keys. A
 * missing key leaves its property null, and the date stays an unparsed String.
 */
class MandateActivityViewActivityItem @JsonCreator constructor(

        @JsonProperty("incomeDebitingAmount")
        @get:JsonProperty("incomeDebitingAmount")
        val incomeDebitingAmount: AmountBapi? = null,

        @JsonProperty("incomeDebitingDate")
        @get:JsonProperty("incomeDebitingDate")
        val incomeDebitingDate: String? = null,

        @JsonProperty("incomeDebitingStateType")
        @get:JsonProperty("incomeDebitingStateType")
        val incomeDebitingStateType: ShortTypologyBapi? = null,

        @JsonProperty("newMandateIndicator")
        @get:JsonProperty("newMandateIndicator")
        val newMandateIndicator: Boolean? = null
)
