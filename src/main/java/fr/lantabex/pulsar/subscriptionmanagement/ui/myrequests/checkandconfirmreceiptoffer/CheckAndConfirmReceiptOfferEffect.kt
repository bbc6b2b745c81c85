package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.checkandconfirmreceiptoffer

import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.ui.mvi.Effect
import java.io.File

/**
 * One-shot events from the view model: open the downloaded offer, or go to the thank page with an
 * optional extra title.
 */
internal sealed interface CheckAndConfirmReceiptOfferEffect : Effect {
    data class OnDownloadSucceeded(val file: File) : CheckAndConfirmReceiptOfferEffect
    data class GoToThankPage(@StringRes val thankPageId: Int? = null) : CheckAndConfirmReceiptOfferEffect
}
