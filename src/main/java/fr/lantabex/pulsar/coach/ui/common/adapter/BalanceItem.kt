/*
 * Contract for a labeled, colored balance row bound by CommonGenericBalanceAdapter.
 */
package fr.lantabex.pulsar.coach.ui.common.adapter

import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface BalanceItem {

    val amount: ColoredAmount
    val label: StringFactory
}
