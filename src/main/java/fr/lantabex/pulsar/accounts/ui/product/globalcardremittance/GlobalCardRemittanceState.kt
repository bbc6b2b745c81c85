/*
 * Holds render-ready values for the screen. date stays a StringFactory so that the activity can
 * resolve it with its own context.
 */
package fr.lantabex.pulsar.accounts.ui.product.globalcardremittance

import fr.lantabex.pulsar.accounts.ui.model.HeaderBalance
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class GlobalCardRemittanceState(
    val transactionLabel: String,
    val accountNumber: String,
    val balance: HeaderBalance,
    val date: StringFactory,
    val ownerName: String
) : State
