/*
 * Public Jackson type token for a HAL list of operation validation items. It has the same target
 * as OperationsValidationTypeReference1.
 */
package fr.lantabex.pulsar.comm.bapi.services.operationtraysview

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.bapi.model.operationtraysview.ReadOperationsByOperationIdValidationV1ResponseItemBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResourceList

class OperationsValidationTypeReference2 : TypeReference<HalResourceList<ReadOperationsByOperationIdValidationV1ResponseItemBapi>>()
