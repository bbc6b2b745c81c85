/*
 * Describes one mandate in an activity view: its typologies, indicators, signature date, unique
 * reference, and nested activity, creditor, debitor and opposition objects. Jackson builds it
 * through the annotated constructor when reading and emits it through the annotated getters when
 * writing. MandateActivityViewsItem holds it under the identity key.
 */
package fr.lantabex.pulsar.comm.bapi.model.mandate.mandateactivityviews

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.mandate.coremandate.MandateOppositionCharacteristic

/**
 * Every property is nullable with a null default, so a partial JSON object still deserializes.
 * Each Boolean indicator can therefore be true, false or absent, and callers must handle null
 * rather than read it as false. Being a plain class, not a data class, two instances compare by
 * identity.
 */
class MandateActivityViewIdentity @JsonCreator constructor(

        @JsonProperty("activity")
        @get:JsonProperty("activity")
        val activity: MandateActivityViewActivityItem? = null,

        @JsonProperty("categoryType")
        @get:JsonProperty("categoryType")
        val categoryType: ShortTypologyBapi? = null,

        @JsonProperty("creditor")
        @get:JsonProperty("creditor")
        val creditor: MandateActivityViewsCreditorItem? = null,

        @JsonProperty("debitor")
        @get:JsonProperty("debitor")
        val debitor: MandateActivityViewsDebitorItem? = null,

        @JsonProperty("listType")
        @get:JsonProperty("listType")
        val listType: ShortTypologyBapi? = null,

        @JsonProperty("mandateLimitIndicator")
        @get:JsonProperty("mandateLimitIndicator")
        val mandateLimitIndicator: Boolean? = null,

        @JsonProperty("mandateListIndicator")
        @get:JsonProperty("mandateListIndicator")
        val mandateListIndicator: Boolean? = null,

        @JsonProperty("mandateOppositionIndicator")
        @get:JsonProperty("mandateOppositionIndicator")
        val mandateOppositionIndicator: Boolean? = null,

        @JsonProperty("paymentType")
        @get:JsonProperty("paymentType")
        val paymentType: ShortTypologyBapi? = null,

        @JsonProperty("presenceListIndicator")
        @get:JsonProperty("presenceListIndicator")
        val presenceListIndicator: Boolean? = null,

        @JsonProperty("signatureDate")
        @get:JsonProperty("signatureDate")
        val signatureDate: String? = null,

        @JsonProperty("uniqueMandateReference")
        @get:JsonProperty("uniqueMandateReference")
        val uniqueMandateReference: String? = null,

        @JsonProperty("oppositionCharacteristic")
        @get:JsonProperty("oppositionCharacteristic")
        val oppositionCharacteristic: MandateOppositionCharacteristic? = null
)
