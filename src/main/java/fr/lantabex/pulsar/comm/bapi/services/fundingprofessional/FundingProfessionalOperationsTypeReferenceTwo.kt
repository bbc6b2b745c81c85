/*
 * Second Jackson TypeReference for FundingProfessionalOperationsBapi, capturing the same type as
 * the One variant but as a distinct class.
 */
package fr.lantabex.pulsar.comm.bapi.services.fundingprofessional

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.bapi.model.fundingprofessional.FundingProfessionalOperationsBapi

internal class FundingProfessionalOperationsTypeReferenceTwo : TypeReference<FundingProfessionalOperationsBapi>()
