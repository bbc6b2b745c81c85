package fr.lantabex.pulsar.checkbook.ui.summary

import androidx.annotation.StringRes

/**
 * Loader shown over the order summary while the order is sent.
 */
sealed class CheckbookOrderSummaryLoader {

    data class LoadingSave(@StringRes val textRes: Int) : CheckbookOrderSummaryLoader()

    data object LoadingSaveError : CheckbookOrderSummaryLoader()

    data object LoadingSaveHide : CheckbookOrderSummaryLoader()
}
