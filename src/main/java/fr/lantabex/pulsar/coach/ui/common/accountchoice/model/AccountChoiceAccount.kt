package fr.lantabex.pulsar.coach.ui.common.accountchoice.model

import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount

data class AccountChoiceAccount(
    val id: String,
    val accountLabel: String,
    val ownerLabel: String,
    val amount: ColoredAmount,
    var isChecked: Boolean,
    val isHeldByUser: Boolean,
    val isPro: Boolean
) {

    /**
     * The PFM id is mandatory; building from an account without one throws IllegalStateException.
     * A missing label becomes empty and a missing balance becomes Amount(). isPro holds only for
     * professional current accounts.
     */
    constructor(account: Account, isChecked: Boolean) : this(
        id = account.pfmId ?: throwNotPfmAccount(),
        accountLabel = account.contractLabel ?: "",
        ownerLabel = account.ownerName,
        amount = ColoredAmount(account.balance ?: Amount()),
        isChecked = isChecked,
        isHeldByUser = account.isHolder,
        isPro = account.isPro && account.isCurrentAccount
    )

}

/**
 * Checked state of a group of accounts:
 * 1 when all are checked (or the list is empty), 2 when only some are, 0 when none is.
 */
fun List<AccountChoiceAccount>.selectionState(): Int =
    when {
        // all must be tested before any, otherwise a fully checked list would report 2 instead of
        // 1.
        all { it.isChecked } -> 1
        any { it.isChecked } -> 2
        else -> 0
    }

fun throwNotPfmAccount(): Nothing = error("Shall be a PFM account")
