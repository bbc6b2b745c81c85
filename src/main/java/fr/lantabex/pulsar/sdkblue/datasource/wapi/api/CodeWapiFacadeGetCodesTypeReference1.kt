/*
 * A named Jackson TypeReference that keeps the full generic type of a HAL code-list response, so
 * that deserialization sees the element types.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.api

import com.fasterxml.jackson.core.type.TypeReference

import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.CodeLabelTypeWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.HalEmbeddedResourceWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.HalResourceListWapi

/**
 * The out projections let the captured type match responses whose list holds any subtype of
 * CodeLabelTypeWapi.
 */
internal class CodeWapiFacadeGetCodesTypeReference1 :
    TypeReference<HalEmbeddedResourceWapi<out HalResourceListWapi<out CodeLabelTypeWapi>>>()
