/*
 * Jackson type token for a HAL list of decision operation tray view items returned by the
 * search-by-user call. It targets the same type as DecisionOperationTraysViewsTypeReference2.
 */
package fr.lantabex.pulsar.comm.bapi.services.operationtraysview

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.bapi.model.operationtraysview.ReadDecisionOperationTraysViewSearchByUserV1ResponseItemBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResourceList

internal class DecisionOperationTraysViewsTypeReference1 : TypeReference<HalResourceList<ReadDecisionOperationTraysViewSearchByUserV1ResponseItemBapi>>()
