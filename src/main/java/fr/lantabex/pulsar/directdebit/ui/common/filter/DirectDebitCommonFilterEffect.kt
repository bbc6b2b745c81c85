/*
 * Defines the effect that the filter activity handles by closing itself.
 */
package fr.lantabex.pulsar.directdebit.ui.common.filter

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

internal sealed interface DirectDebitCommonFilterEffect : Effect {
    data object OnSaveClicked : DirectDebitCommonFilterEffect
}
