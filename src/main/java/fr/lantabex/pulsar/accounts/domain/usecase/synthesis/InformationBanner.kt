/*
 * Lists information banners as string resource ids; only ACTIVATE_ADVANCED sets an action, the
 * others leave it null.
 */
package fr.lantabex.pulsar.accounts.domain.usecase.synthesis

import androidx.annotation.StringRes
import fr.lantabex.pulsar.accounts.R

enum class InformationBanner(
    @StringRes val title: Int,
    @StringRes val message: Int,
    @StringRes val action: Int? = null
) {
    MAINTENANCE(R.string.G3, R.string.F3),
    TECHNICAL_ISSUE(R.string.E3, R.string.F3),
    ACTIVATE_ADVANCED(R.string.D3, R.string.C3, R.string.B3)
}
