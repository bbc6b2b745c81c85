/*
 * MVI state for choosing a checkbook account: ShowContent holds the account list, empty by
 * default, and a loader that starts as Loading.
 */
package fr.lantabex.pulsar.checkbook.ui.accountschoice

import fr.lantabex.pulsar.sdk.ui.mvi.State

internal interface CheckbookAccountsChoiceState : State {

    data class ShowContent(val accounts: List<CheckbookAccountUiModel> = listOf(),
                           val loader: CheckbookAccountsChoiceLoader = CheckbookAccountsChoiceLoader.Loading())
        : CheckbookAccountsChoiceState
}
