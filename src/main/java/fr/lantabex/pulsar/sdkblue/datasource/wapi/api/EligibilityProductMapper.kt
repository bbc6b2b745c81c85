/*
 * Reduces an eligibility product response to a single Boolean, used by
 * InsuranceWapiFacade.postEligibilityProduct after the raw response goes through andCache.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.api

import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.HalEmbeddedResourceWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.HalResourceListWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.eligibilityproduct.EligibilityProductEnum
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.eligibilityproduct.EligibilityProductResponseWapi

import io.reactivex.rxjava3.functions.Function

/**
 * Transform the eligibility response into <code>Boolean</code>: true when any product is globally eligible.
 */
internal object EligibilityProductMapper : Function<HalEmbeddedResourceWapi<HalResourceListWapi<EligibilityProductResponseWapi>>, Boolean> {
    override fun apply(it: HalEmbeddedResourceWapi<HalResourceListWapi<EligibilityProductResponseWapi>>): Boolean {
        // Throws if the embedded block is missing, and inside map that becomes an error of the
        // calling Single; an empty item list gives false.
        return it.embedded!!.items.any() { item ->
            (item.statutEligibiliteGlobal?.code == EligibilityProductEnum.ELIGIBLE.code)
        }
    }
}
