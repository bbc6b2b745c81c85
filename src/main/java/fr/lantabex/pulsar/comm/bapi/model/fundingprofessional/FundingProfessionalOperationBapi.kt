/*
 * Pairs the identification and identity parts of one professional funding operation, each filled
 * by Jackson from its own JSON key and left null when that key is missing.
 */
package fr.lantabex.pulsar.comm.bapi.model.fundingprofessional

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

class FundingProfessionalOperationBapi @JsonCreator constructor(
    @JsonProperty("professionalFundingOperationSynthesisViewIdentification")
    val professionalFundingOperationSynthesisViewIdentification: ProfessionalFundingOperationSynthesisViewIdentificationBapi? = null,
    @JsonProperty("professionalFundingOperationSynthesisViewIdentity")
    val professionalFundingOperationSynthesisViewIdentity: ProfessionalFundingOperationSynthesisViewIdentityBapi? = null
)
