package fr.lantabex.pulsar.sdk.ui.navigation

import android.content.Intent
import android.os.Bundle

/**
 * Parameters for [fr.lantabex.pulsar.sdk.ui.navigation.NavigationRouter]'s methods.
 *
 * @property flags Flags to pass to the [Intent], default value is [Intent.FLAG_ACTIVITY_CLEAR_TOP].
 * @property isModal If the activity to navigate to act as a modal activity.
 * @property bundle The optional [Bundle] to pass to the [Intent], default value is `null`.
 * @property bundleExtraName The optional name of the [Bundle] to pass to the [Intent],
 * default value is `null`.
 * @property addStack If the accounts synthesis screen is stacked below the destination.
 * @property isUniversalLink If the navigation comes from a universal link.
 */
data class NavigationParameters(
    val flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP,
    val isModal: Boolean = false,
    val bundle: Bundle? = null,
    val bundleExtraName: String? = null,
    val addStack: Boolean = false,
    val isUniversalLink: Boolean = false,
)
