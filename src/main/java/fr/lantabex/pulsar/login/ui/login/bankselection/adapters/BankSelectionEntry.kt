/*
 * Defines the closed set of row kinds in the bank-selection list: selectable banks, plain headers
 * and headlines, where only the headline also serves as section data.
 */
package fr.lantabex.pulsar.login.ui.login.bankselection.adapters

import androidx.compose.runtime.internal.StabilityInferred

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.adapters.SectionAdapterData

sealed interface BankSelectionEntry {

    @StabilityInferred(parameters = 0)
    data class Bank(val id: String, val name: String, val isSelected: Boolean) : BankSelectionEntry

    @StabilityInferred(parameters = 0)
    data class Header(val title: StringFactory) : BankSelectionEntry

    /**
     * Header and Headline hold the same title type, but only Headline satisfies
     * SectionAdapterData.
     */
    @StabilityInferred(parameters = 0)
    data class Headline(override val title: StringFactory) : BankSelectionEntry, SectionAdapterData

}
