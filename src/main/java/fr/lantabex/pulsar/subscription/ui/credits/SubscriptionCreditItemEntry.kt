/*
 * Holds one clickable credit row: resource ids for its label, detail and picto, plus the
 * navigation key its click opens.
 */
package fr.lantabex.pulsar.subscription.ui.credits

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey

data class SubscriptionCreditItemEntry(
    @StringRes val label: Int,
    @StringRes val detail: Int,
    @DrawableRes val picto: Int,
    val navigationKey: NavigationKey
) : SubscriptionCreditEntry()
