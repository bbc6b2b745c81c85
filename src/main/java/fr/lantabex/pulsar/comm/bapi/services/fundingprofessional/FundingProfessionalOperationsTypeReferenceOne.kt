/*
 * Named Jackson TypeReference capturing FundingProfessionalOperationsBapi, so deserialization can
 * target that type without an anonymous object.
 */
package fr.lantabex.pulsar.comm.bapi.services.fundingprofessional

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.bapi.model.fundingprofessional.FundingProfessionalOperationsBapi

internal class FundingProfessionalOperationsTypeReferenceOne : TypeReference<FundingProfessionalOperationsBapi>()
