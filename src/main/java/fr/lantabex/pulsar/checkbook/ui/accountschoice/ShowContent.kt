/*
 * Screen state pairing the listed accounts with the loader status; by default there are no
 * accounts and the loader is Loading.
 */
package fr.lantabex.pulsar.checkbook.ui.accountschoice

import fr.lantabex.pulsar.sdk.ui.mvi.State

internal data class ShowContent(
    val accounts: List<CheckbookAccountUiModel> = emptyList(),
    val loader: CheckbookAccountsChoiceLoader = CheckbookAccountsChoiceLoader.Loading()
) : State
