/*
 * Defines the one-shot effects that the permission-required view model emits, each of which the
 * fragment turns into navigation, a permission request or finishing.
 */
package fr.lantabex.pulsar.risk.ui.required

import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.ui.mvi.Effect
import kotlin.jvm.JvmInline

sealed interface RiskPermissionRequiredEffect : Effect {
    @JvmInline
    value class Finish(val success: Boolean) : RiskPermissionRequiredEffect

    @JvmInline
    value class MoreInfo(@StringRes val textId: Int) : RiskPermissionRequiredEffect
    data object Block : RiskPermissionRequiredEffect
    data class Permission(val permission: String) : RiskPermissionRequiredEffect
}
