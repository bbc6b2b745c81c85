/*
 * Pairs a colored amount with a flag saying whether it is real.
 */
package fr.lantabex.pulsar.accounts.ui.model

import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount

data class HeaderBalance(
    val amount: ColoredAmount,
    val isActualAmount: Boolean = true
)
