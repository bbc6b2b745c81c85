/*
 * Holds the creditor label and SEPA creditor identifier for a mandate view under identical JSON
 * names. Both stay unvalidated Strings that are null when absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.mandate.mandateactivityviews

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

class MandateActivityViewsCreditorItem @JsonCreator constructor(

        @JsonProperty("creditorLabel")
        @get:JsonProperty("creditorLabel")
        val creditorLabel: String? = null,

        @JsonProperty("sepaCreditorIdentifier")
        @get:JsonProperty("sepaCreditorIdentifier")
        val sepaCreditorIdentifier: String? = null
)
