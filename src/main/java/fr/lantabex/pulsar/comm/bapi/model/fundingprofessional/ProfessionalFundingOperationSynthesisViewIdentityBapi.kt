/*
 * Holds the details of one professional funding operation as Jackson reads them from JSON, with
 * every property optional and null when its key is absent. Typed codes use ShortTypologyBapi,
 * money values use AmountBapi and the legal entity uses IdentifierBapi.
 */
package fr.lantabex.pulsar.comm.bapi.model.fundingprofessional

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.IdentifierBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Dates arrive as raw strings and are neither parsed nor checked here, and duration is a plain
 * integer whose unit this class does not fix. This is not a data class, so two instances compare
 * by reference.
 */
class ProfessionalFundingOperationSynthesisViewIdentityBapi @JsonCreator constructor(
    @JsonProperty("companyName") val companyName: String? = null,
    @JsonProperty("creationDate") val creationDate: String? = null,
    @JsonProperty("customerActionType") val customerActionType: ShortTypologyBapi? = null,
    @JsonProperty("duration") val duration: Int? = null,
    @JsonProperty("endDate") val endDate: String? = null,
    @JsonProperty("fundingAmount") val fundingAmount: AmountBapi? = null,
    @JsonProperty("fundingObjectAmountSum") val fundingObjectAmountSum: AmountBapi? = null,
    @JsonProperty("fundingOperationType") val fundingOperationType: ShortTypologyBapi? = null,
    @JsonProperty("interruptionReasonType") val interruptionReasonType: ShortTypologyBapi? = null,
    @JsonProperty("legalEntityId") val legalEntityId: IdentifierBapi? = null,
    @JsonProperty("pendingCustomerActionIndicator") val pendingCustomerActionIndicator: Boolean? = null,
    @JsonProperty("projectLabel") val projectLabel: String? = null,
    @JsonProperty("salesModeType") val salesModeType: ShortTypologyBapi? = null,
    @JsonProperty("status") val status: ShortTypologyBapi? = null,
    @JsonProperty("transmissionDate") val transmissionDate: String? = null
)
