/*
 * Creditor account filters, each tied to a tab position; the all-accounts filter sits at -1.
 */
package fr.lantabex.pulsar.transfer.ui.common.accountlist

internal enum class AccountFilterType(val tabPosition: Int) {
    TRANSFER_ALL_CREDITOR_ACCOUNT_FILTER(-1),
    TRANSFER_PERSONAL_CREDITOR_ACCOUNT_FILTER(0),
    TRANSFER_THIRD_PART_CREDITOR_ACCOUNT_FILTER(1);
}
