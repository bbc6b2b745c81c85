/*
 * Jackson type token for decoding the validate operation batch response.
 */
package fr.lantabex.pulsar.comm.bapi.services.operationtraysview

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.bapi.model.operationtraysview.CreateOperationsValidateOperationBatchV1ResponseBapi

class ValidateOperationTypeReference : TypeReference<CreateOperationsValidateOperationBatchV1ResponseBapi>()
