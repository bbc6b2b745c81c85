/*
 * Groups the direct debit list entry kinds under one interface, so a single list can mix title,
 * single-account and multi-account entries.
 */
package fr.lantabex.pulsar.directdebit.ui.common

import fr.lantabex.pulsar.directdebit.ui.main.model.DirectDebitAccountUIModel
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.adapters.SectionAdapterData

interface DirectDebitBaseEntry {

    data class Title(override val title: StringFactory) : DirectDebitBaseEntry, SectionAdapterData
    /**
     * accountsSelected is a var here but a val in Accounts, so only this entry's selection can be
     * reassigned without copying.
     */
    data class Account(
        val directDebitAccount: DirectDebitAccountUIModel,
        var accountsSelected: List<DirectDebitAccountUIModel>,
        val debitingEnabled: Boolean,
        val displaySticker: Boolean
    ) : DirectDebitBaseEntry
    data class Accounts(
        val directDebitAccounts: List<DirectDebitAccountUIModel>,
        val accountsSelected: List<DirectDebitAccountUIModel>,
        val debitingEnabled: Boolean
    ) : DirectDebitBaseEntry

}
