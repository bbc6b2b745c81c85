/*
 * Lists the fields an account row needs to display; weroTag may be null, and the row then hides
 * its tag line.
 */
package fr.lantabex.pulsar.transfer.ui.wero.adapters

import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface WeroAccountData {
    val weroTag: StringFactory?
    val accountOwnerLabel: String
    val accountName: String
    val balance: ColoredAmount
    val accountNumber: String
}
