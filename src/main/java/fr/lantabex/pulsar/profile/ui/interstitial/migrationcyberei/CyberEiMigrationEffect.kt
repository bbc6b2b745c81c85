/*
 * One-shot effects for the Cyber EI migration screen. Both cases carry the same payload: title and
 * action-label string resources, a drawable picto, and prebuilt content. They differ only in the
 * destination each type names.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.migrationcyberei

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.ui.mvi.Effect
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

sealed interface CyberEiMigrationEffect : Effect {
    data class GoToModop(
        @StringRes val title: Int,
        val content: StringFactory,
        @DrawableRes val picto: Int,
        @StringRes val actionTitle: Int,
    ) : CyberEiMigrationEffect

    data class GoToSuccess(
        @StringRes val title: Int,
        val content: StringFactory,
        @DrawableRes val picto: Int,
        @StringRes val actionTitle: Int,
    ) : CyberEiMigrationEffect
}
