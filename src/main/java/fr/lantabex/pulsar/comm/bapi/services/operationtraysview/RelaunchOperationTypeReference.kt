/*
 * Jackson type token for decoding the relaunch operation batch response.
 */
package fr.lantabex.pulsar.comm.bapi.services.operationtraysview

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.bapi.model.operationtraysview.CreateOperationsRelaunchOperationBatchV1ResponseBapi

class RelaunchOperationTypeReference : TypeReference<CreateOperationsRelaunchOperationBatchV1ResponseBapi>()
