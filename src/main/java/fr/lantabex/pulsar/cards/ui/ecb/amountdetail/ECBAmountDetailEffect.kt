/*
 * One-shot event telling the screen to open its information dialog.
 */
package fr.lantabex.pulsar.cards.ui.ecb.amountdetail

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

internal interface ECBAmountDetailEffect : Effect {
    data object OnAmountDetailClicked : ECBAmountDetailEffect
}
