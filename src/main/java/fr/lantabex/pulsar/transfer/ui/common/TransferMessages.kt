/*
 * Maps each transfer warning or error case to the string resource shown for it.
 */
package fr.lantabex.pulsar.transfer.ui.common

import fr.lantabex.pulsar.transfer.R

enum class TransferMessages(val resId: Int) {
    TRANSFER_DEBTOR_EQUALS_CREDITOR(R.string.W),
    TRANSFER_CREDITOR_EQUALS_DEBTOR(R.string.Y),
    TRANSFER_ERROR(R.string.N0),
    TRANSFER_REVOLVING_CREDIT_ONLY(R.string.Z)
}
