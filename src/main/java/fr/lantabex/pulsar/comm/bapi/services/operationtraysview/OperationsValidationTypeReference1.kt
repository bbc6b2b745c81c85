/*
 * Jackson type token for a HAL list of validation items returned for an operation id, visible only
 * inside this module.
 */
package fr.lantabex.pulsar.comm.bapi.services.operationtraysview

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.bapi.model.operationtraysview.ReadOperationsByOperationIdValidationV1ResponseItemBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResourceList

internal class OperationsValidationTypeReference1 : TypeReference<HalResourceList<ReadOperationsByOperationIdValidationV1ResponseItemBapi>>()
