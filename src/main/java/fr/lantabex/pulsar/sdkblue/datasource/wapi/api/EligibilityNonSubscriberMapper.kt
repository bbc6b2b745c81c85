/*
 * Turns an eligibility response into a Boolean that is true only for eligible clients who are not
 * subscribed; getEDocumentsEligibility applies the shared instance.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.api

import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.documents.DocumentsBlueEligibilityWapi
import io.reactivex.rxjava3.functions.Function

internal class EligibilityNonSubscriberMapper : Function<DocumentsBlueEligibilityWapi, Boolean> {

    companion object {
        val instance = EligibilityNonSubscriberMapper()
    }

    /**
     * The check topAbonne == false fails for null as well as true, so topEligible true with
     * topAbonne null gives false.
     */
    override fun apply(it: DocumentsBlueEligibilityWapi): Boolean = it.topEligible.orFalse() && it.topAbonne == false
}
