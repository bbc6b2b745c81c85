/*
 * Maps each account list kind to an integer code; fromCode returns DEBTOR for a null or unknown
 * code.
 */
package fr.lantabex.pulsar.transfer.ui.common.accountlist

enum class TransferAccountListType(
    val code: Int
) {
    DEBTOR(
        code = 0
    ),
    CREDITOR(
        code = 1
    );

    companion object {
        fun fromCode(code: Int?) = entries.firstOrNull { it.code == code } ?: DEBTOR
    }
}
