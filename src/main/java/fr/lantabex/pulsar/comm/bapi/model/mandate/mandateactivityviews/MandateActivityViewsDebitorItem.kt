/*
 * Wraps the debtor's account identifier for a mandate view under the JSON key accountId. It stays
 * null when that key is absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.mandate.mandateactivityviews

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi

class MandateActivityViewsDebitorItem @JsonCreator constructor(

        @JsonProperty("accountId")
        @get:JsonProperty("accountId")
        val accountId: IdBapi? = null
)
