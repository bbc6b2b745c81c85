/*
 * Defines promotional tip cards as a sealed hierarchy implementing TipAdapterData, each supplying
 * an image, a title, a description and a navigation destination.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter.TipAdapterData
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey

sealed class Tip : TipAdapterData {
    /**
     * Every property has a default, so Changelog() alone gives the standard card, while arguments
     * override single values and data-class equality still compares all four.
     */
    data class Changelog(
        @DrawableRes override val imageResource: Int = R.drawable.F,
        @StringRes override val title: Int = R.string.o5,
        @StringRes override val description: Int = R.string.n5,
        override val navigationKey: NavigationKey = NavigationKey.ACCOUNTS_NEWS_AND_TIPS
    ) : Tip()

    data class Sponsorship(
        @DrawableRes override val imageResource: Int = R.drawable.I,
        @StringRes override val title: Int = R.string.H5,
        @StringRes override val description: Int = R.string.G5,
        override val navigationKey: NavigationKey = NavigationKey.SPONSORSHIP_MAIN
    ) : Tip()

}
