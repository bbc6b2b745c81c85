/*
 * Maps an exception to the title, message and illustration to show, and records an analytics tag
 * on the way. resolveFromException checks for forbidden first, tagging its own page-load key and
 * returning dedicated texts and illustration. Any other exception goes to buildFromException. That
 * function tags the error, then tries a BAPIException that has to be displayed, then a bad
 * request, and otherwise returns an empty information with custom actions off.
 */
package fr.lantabex.pulsar.checkbook.ui.common

import fr.lantabex.pulsar.checkbook.R
import fr.lantabex.pulsar.comm.bapi.error.BAPIException
import fr.lantabex.pulsar.comm.bapi.error.isGlobalBapiExceptionAndHasToBeDisplayed
import fr.lantabex.pulsar.sdk.ui.error.isBadRequest
import fr.lantabex.pulsar.sdk.ui.error.isForbidden
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText

/**
 * Shared result for bad requests; of all results built here, only this one turns custom actions
 * on.
 */
val defaultInformation = CheckbookErrorEffectInformation(
    title = fromResources(R.string.k),
    message = fromResources(R.string.j),
    illustration = R.drawable.b,
    shouldDisplayCustomActions = true
)

fun Exception.resolveFromException(tagManager: TagManager): CheckbookErrorEffectInformation {
    return when {
        isForbidden() -> {
            tagManager.tag(
                tagKey = "moyensdepaiement_application_Pageload_moyensdepaiement_cheques_nouvellecommande_noneligible",
                customArguments = emptyArray()
            )
            CheckbookErrorEffectInformation(
                title = fromResources(R.string.e),
                message = fromResources(R.string.d),
                illustration = R.drawable.c
            )
        }

        else -> buildFromException(tagManager)
    }
}

private fun Exception.buildFromException(tagManager: TagManager): CheckbookErrorEffectInformation {
    // Runs before any branch, so each exception reaching here is tagged; a null message is sent as
    // an empty string.
    tagManager.trackError(message.orEmpty())
    if (this is BAPIException) {
        if (isGlobalBapiExceptionAndHasToBeDisplayed()) {
            return fromBapiException()
        }
    }
    if (isBadRequest()) {
        return defaultInformation
    }
    return CheckbookErrorEffectInformation()
}

/**
 * Falls back to resource strings when the exception message is empty, or when its additional
 * message is null or empty.
 */
private fun BAPIException.fromBapiException() = CheckbookErrorEffectInformation(
    title = if (message.isNotEmpty()) fromText(message) else fromResources(R.string.k),
    message = if (!additionalMessage.isNullOrEmpty()) fromText(additionalMessage.orEmpty()) else fromResources(
        R.string.h),
    illustration = R.drawable.b
)

private fun TagManager.trackError(error: String) = tag(
    tagKey = "moyensdepaiement_application_Pageload_moyensdepaiement_cheques_nouvellecommande_erreur",
    customArguments = arrayOf("typeErreur" to error)
)
