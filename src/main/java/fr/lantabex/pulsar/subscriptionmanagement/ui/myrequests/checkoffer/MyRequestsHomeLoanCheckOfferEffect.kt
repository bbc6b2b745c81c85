package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.checkoffer

import fr.lantabex.pulsar.sdk.ui.mvi.Effect
import java.io.File

/**
 * One-shot events from the view model; the activity opens the downloaded offer.
 */
sealed interface MyRequestsHomeLoanCheckOfferEffect : Effect {
    data class OnDownloadSucceeded(val file: File) : MyRequestsHomeLoanCheckOfferEffect
}
