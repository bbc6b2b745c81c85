/*
 * Screen state combining account information with an optional header balance and the list of tabs
 * to display.
 */
package fr.lantabex.pulsar.accounts.ui.product.account

import fr.lantabex.pulsar.accounts.ui.model.HeaderBalance
import fr.lantabex.pulsar.sdk.ui.mvi.State

internal data class AccountDetailsState(
    val information: AccountInformation,
    val balance: HeaderBalance?,
    val tabs: List<AccountTabType>,
) : State
