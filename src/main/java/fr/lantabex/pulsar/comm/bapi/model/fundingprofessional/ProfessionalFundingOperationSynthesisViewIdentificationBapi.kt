/*
 * Carries only the identifier of a professional funding operation, read by Jackson from the
 * professionalFundingOperationId key and null if that key is absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.fundingprofessional

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdentifierBapi

class ProfessionalFundingOperationSynthesisViewIdentificationBapi @JsonCreator constructor(
    @JsonProperty("professionalFundingOperationId") val professionalFundingOperationId: IdentifierBapi? = null
)
