package fr.lantabex.pulsar.transfer.ui.common.accountlist

import fr.lantabex.pulsar.transfer.domain.model.TransferAccount

private fun isRevolvingCreditDebtor(accountDebtor: TransferAccount): Boolean =
    accountDebtor.isRevolvingCredit

/**
 * With a revolving-credit debtor, only accounts that allow revolving credit pass.
 * Otherwise restricted creditors are excluded only once the debtor has a non-empty id, so with no
 * debtor id every account passes.
 */
internal fun isAccountAllowed(account: TransferAccount, currentAccountDebtor: TransferAccount): Boolean =
    if (isRevolvingCreditDebtor(currentAccountDebtor)) {
        account.isRevolvingCreditAllowed
    } else {
        !(currentAccountDebtor.id.isNotEmpty() && account.isRevolvingCreditOnly)
    }

/**
 * Keeps the input order of the accounts.
 */
internal fun filterAccounts(
    filterType: AccountFilterType,
    accounts: List<TransferAccount>,
    currentAccountDebtor: TransferAccount
): List<TransferAccount> {
    return when (filterType) {
        AccountFilterType.TRANSFER_PERSONAL_CREDITOR_ACCOUNT_FILTER ->
            accounts.filter { !it.thirdPartyAccount && isAccountAllowed(it, currentAccountDebtor) }
        AccountFilterType.TRANSFER_THIRD_PART_CREDITOR_ACCOUNT_FILTER ->
            accounts.filter { it.thirdPartyAccount && isAccountAllowed(it, currentAccountDebtor) }
        AccountFilterType.TRANSFER_ALL_CREDITOR_ACCOUNT_FILTER ->
            accounts.filter { isAccountAllowed(it, currentAccountDebtor) }
    }
}

fun TransferAccount.toSearchKeywords(): List<String> =
    listOf(
        labelName,
        ownerLabelName,
        bankName,
        id,
        reference,
        if (isPro) "pro" else ""
    )
