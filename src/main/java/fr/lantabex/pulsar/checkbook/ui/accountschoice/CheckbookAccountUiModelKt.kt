/*
 * Maps a domain Account to that row. The label is built from a string resource filled with the
 * contract label and reference, and a missing balance becomes an empty Amount.
 */
package fr.lantabex.pulsar.checkbook.ui.accountschoice

import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.checkbook.R
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

internal fun Account.toCheckbookAccountUiModel(): CheckbookAccountUiModel {
    return CheckbookAccountUiModel(
        id,
        fromResources(R.string.a, contractLabel, reference),
        ownerName,
        ColoredAmount(
            balance ?: Amount()
        ),
        bankName,
        bank
    )
}
