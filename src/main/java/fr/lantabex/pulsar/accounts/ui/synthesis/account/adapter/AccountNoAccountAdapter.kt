/*
 * Shows the no-account row through its layout alone. bind reads nothing from the model and leaves
 * the inflated view exactly as it is.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AccountSynthesisRow
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class AccountNoAccountAdapter(model: AccountSynthesisRow.NoAccount) :
    ItemAdapter<AccountSynthesisRow.NoAccount>(model, R.layout.T0) {

    override fun BaseViewHolder.bind() {
        // Nothing to bind
    }
}
