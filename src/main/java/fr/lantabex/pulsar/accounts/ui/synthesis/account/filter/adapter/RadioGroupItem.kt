/*
 * Contract for a titled radio group whose options are each paired with a selected flag.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.filter.adapter

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface RadioGroupItem<T : RadioButtonItem> {
    val title: StringFactory
    val items: List<Pair<T, Boolean>>
}
