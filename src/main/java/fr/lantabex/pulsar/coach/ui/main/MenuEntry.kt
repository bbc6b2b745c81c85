/*
 * Fixed set of main-menu entries, each pairing a string resource for its title with a drawable
 * resource for its icon.
 */
package fr.lantabex.pulsar.coach.ui.main

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.coach.R

internal enum class MenuEntry(@StringRes val title: Int, @DrawableRes val picto: Int) {
    TOP_CATEGORIES(R.string.C, R.drawable.n),
    BALANCE(R.string.u, R.drawable.m),
    SUBSCRIPTIONS(R.string.B, R.drawable.j),
    NOTIFICATIONS(R.string.l1, R.drawable.o),
}
