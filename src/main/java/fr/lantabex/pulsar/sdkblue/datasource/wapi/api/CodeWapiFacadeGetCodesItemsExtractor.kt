/*
 * Extracts the items from a HAL list response and fails when they are absent.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.api

import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.HalEmbeddedResourceWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.HalResourceListWapi

import io.reactivex.rxjava3.functions.Function

object CodeWapiFacadeGetCodesItemsExtractor :
    Function<HalEmbeddedResourceWapi<out HalResourceListWapi<*>>, List<*>> {

    /**
     * Unlike getCodes, a missing embedded section or missing items throws IllegalStateException
     * instead of giving an empty list.
     */
    fun extractItems(it: HalEmbeddedResourceWapi<out HalResourceListWapi<*>>) =
        it.embedded?.items ?: error("missing embedded data")

    /**
     * As an Rx Function, the thrown exception becomes an error on the stream that uses it.
     */
    override fun apply(t: HalEmbeddedResourceWapi<out HalResourceListWapi<*>>) = extractItems(t)

}
