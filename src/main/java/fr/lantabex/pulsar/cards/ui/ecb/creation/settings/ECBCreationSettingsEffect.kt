/*
 * Effect that asks the screen to open the digital card display with a data block string.
 */
package fr.lantabex.pulsar.cards.ui.ecb.creation.settings

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

sealed interface ECBCreationSettingsEffect : Effect {

    @JvmInline
    value class OnNavigateToDigitalCardDisplay(val eCardDataBlock: String) : ECBCreationSettingsEffect
}
