/*
 * Describes, as resource ids, what the permission-request screen shows, plus whether one more
 * explained retry is allowed.
 */
package fr.lantabex.pulsar.risk.ui.required

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.risk.R
import fr.lantabex.pulsar.sdk.ui.mvi.State

/**
 * The defaults give the mandatory-case screen, and canRetry becomes false once the retry
 * explanation has been shown.
 */
internal data class RiskPermissionRequiredState(
    @StringRes val title: Int = R.string.i,
    @DrawableRes val illustration: Int = R.drawable.a,
    @StringRes val description: Int? = R.string.j,
    @DrawableRes val picto: Int? = null,
    @StringRes val infoBox: Int? = null,
    @StringRes val subDescription: Int? = R.string.n,
    @StringRes val accept: Int = R.string.e,
    val canRetry: Boolean = true,
) : State
