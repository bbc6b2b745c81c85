/*
 * A second named TypeReference with the same generic type as the first, so it deserializes HAL
 * code-list responses in the same way.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.api

import com.fasterxml.jackson.core.type.TypeReference

import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.CodeLabelTypeWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.HalEmbeddedResourceWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.HalResourceListWapi

/**
 * Its captured type is identical to CodeWapiFacadeGetCodesTypeReference1, so the two can be
 * swapped for each other.
 */
internal class CodeWapiFacadeGetCodesTypeReference2 :
    TypeReference<HalEmbeddedResourceWapi<out HalResourceListWapi<out CodeLabelTypeWapi>>>()
