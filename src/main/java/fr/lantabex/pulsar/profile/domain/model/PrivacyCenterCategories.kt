/*
 * Lists the privacy-center entries, each pairing a string resource title and a drawable icon with
 * the NavigationKey of the screen it opens.
 */
package fr.lantabex.pulsar.profile.domain.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey

/**
 * values() returns the entries in the order they are declared here.
 */
enum class PrivacyCenterCategories(
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
    val navigationKey: NavigationKey
) {
    RECEIVE_OFFERS(
        title = R.string.R2,
        icon = R.drawable.r,
        navigationKey = NavigationKey.PROFILE_OFFERS
    ),
    /**
     * Leads to the consent settings screen rather than a profile screen.
     */
    CUSTOM_OFFERS(
        title = R.string.P2,
        icon = R.drawable.u,
        navigationKey = NavigationKey.SETTINGS_CONSENT_RGPD
    ),
    CUSTOM_COOKIES(
        title = R.string.Q2,
        icon = R.drawable.w,
        navigationKey = NavigationKey.SETTINGS_COOKIE_CONSENT
    )
}
