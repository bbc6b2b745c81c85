/*
 * Gathers the data for initiating a consent: its identifiers, the creditor and debitor parties, a
 * payment type typology, the signature date and folder, and the unique mandate reference.
 */
package fr.lantabex.pulsar.comm.bapi.model.mandate.create

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.debiting.CreditorBapi
import fr.lantabex.pulsar.comm.bapi.model.mandate.MandateDebitorBapi

/**
 * consentmentId and signatureFolderId use the same JSON keys and types as in
 * ConsentmentIdentificationBapi; signatureDate stays a raw string, and every field is optional
 * with a null default.
 */
class ConsentmentInitiateCharacteristicsBapi @JsonCreator constructor(
        @JsonProperty("consentmentId") @get:JsonProperty("consentmentId") val consentmentId: IdBapi? = null,
        @JsonProperty("creditor") @get:JsonProperty("creditor") val creditor: CreditorBapi? = null,
        @JsonProperty("debitor") @get:JsonProperty("debitor") val debitor: MandateDebitorBapi? = null,
        @JsonProperty("paymentType") @get:JsonProperty("paymentType") val paymentType: ShortTypologyBapi? = null,
        @JsonProperty("signatureDate") @get:JsonProperty("signatureDate") val signatureDate: String? = null,
        @JsonProperty("signatureFolderId") @get:JsonProperty("signatureFolderId") val signatureFolderId: String? = null,
        @JsonProperty("uniqueMandateReference") @get:JsonProperty("uniqueMandateReference") val uniqueMandateReference: String? = null
)
