/*
 * Contract for a funding account row: title resource id, subtitle text, colored balance.
 */
package fr.lantabex.pulsar.accountssdk.ui.adapters

import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface FundingAccountData {
    val title: Int
    val subtitle: StringFactory
    val balance: ColoredAmount
}
