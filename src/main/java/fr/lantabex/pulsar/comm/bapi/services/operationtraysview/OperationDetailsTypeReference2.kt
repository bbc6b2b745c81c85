/*
 * Jackson type token for decoding one decision operation tray view, fetched by its view id. It has
 * the same target as OperationDetailsTypeReference1.
 */
package fr.lantabex.pulsar.comm.bapi.services.operationtraysview

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.bapi.model.operationtraysview.ReadDecisionOperationTraysViewByDecisionOperationTrayViewIdV1ResponseItemBapi

internal class OperationDetailsTypeReference2 : TypeReference<ReadDecisionOperationTraysViewByDecisionOperationTrayViewIdV1ResponseItemBapi>()
