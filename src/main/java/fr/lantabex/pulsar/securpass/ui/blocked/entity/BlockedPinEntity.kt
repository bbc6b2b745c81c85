/*
 * Pairs each blocked-PIN screen variant with its illustration, title, description and two action
 * labels as resource ids. Both variants share the same second action label.
 */
package fr.lantabex.pulsar.securpass.ui.blocked.entity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.securpass.R

enum class BlockedPinEntity(
    @DrawableRes internal val illustration: Int,
    @StringRes val title: Int,
    @StringRes val description: Int,
    @StringRes val firstActionName: Int,
    @StringRes val secondActionName: Int
) {
    DEFAULT(R.drawable.d, R.string.e0, R.string.c0, R.string.d0, R.string.f),
    SECURPASS_ONLY(R.drawable.h, R.string.q2, R.string.o2, R.string.p2, R.string.f)
}
