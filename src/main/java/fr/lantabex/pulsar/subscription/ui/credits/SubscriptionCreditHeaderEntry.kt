package fr.lantabex.pulsar.subscription.ui.credits

import androidx.annotation.StringRes

/**
 * The title row shown above the credit entries.
 */
data class SubscriptionCreditHeaderEntry(
    @StringRes val label: Int
) : SubscriptionCreditEntry()
