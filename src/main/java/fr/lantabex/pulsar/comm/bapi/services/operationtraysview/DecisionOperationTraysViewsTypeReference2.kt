/*
 * Jackson type token for a HAL list of decision operation tray view items from the search-by-user
 * call. It is identical in target to DecisionOperationTraysViewsTypeReference1.
 */
package fr.lantabex.pulsar.comm.bapi.services.operationtraysview

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.bapi.model.operationtraysview.ReadDecisionOperationTraysViewSearchByUserV1ResponseItemBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResourceList

internal class DecisionOperationTraysViewsTypeReference2 : TypeReference<HalResourceList<ReadDecisionOperationTraysViewSearchByUserV1ResponseItemBapi>>()
