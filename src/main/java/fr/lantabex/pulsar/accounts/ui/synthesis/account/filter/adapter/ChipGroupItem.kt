/*
 * Contract for a titled row of chips, each label paired with its checked state.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.filter.adapter

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface ChipGroupItem {
    val title: StringFactory
    val items: List<Pair<StringFactory, Boolean>>
}
