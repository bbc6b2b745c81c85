/*
 * Jackson type token for decoding the remove operation batch response.
 */
package fr.lantabex.pulsar.comm.bapi.services.operationtraysview

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.bapi.model.operationtraysview.CreateOperationsRemoveOperationBatchV1ResponseBapi

class RemoveOperationTypeReference : TypeReference<CreateOperationsRemoveOperationBatchV1ResponseBapi>()
