/*
 * Maps an eligibility response to its topEmail flag for hasEmail, reusing one shared stateless
 * instance for every call.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.api

import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.documents.DocumentsBlueEligibilityWapi
import io.reactivex.rxjava3.functions.Function

internal class TopEmailMapper : Function<DocumentsBlueEligibilityWapi, Boolean> {

    companion object {
        val instance = TopEmailMapper()
    }

    override fun apply(it: DocumentsBlueEligibilityWapi): Boolean = it.topEmail.orFalse()
}
