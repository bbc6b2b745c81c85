/*
 * Models the two states of an eligible-account list screen: a loading placeholder, then a result
 * carrying the rows to display.
 */
package fr.lantabex.pulsar.transfer.ui.epiaccounteligibilitylist.adapters

import fr.lantabex.pulsar.transfer.ui.ptopaccounteligiblelist.row.TransferPtoPAccountEligibleListRow

import fr.lantabex.pulsar.sdk.ui.mvi.State

internal interface EpiAccountEligibilityListState : State {

    object Loading : EpiAccountEligibilityListState

    data class Result(
        val entries: List<TransferPtoPAccountEligibleListRow>
    ) : EpiAccountEligibilityListState
}
