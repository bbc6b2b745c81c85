/*
 * Binds the "all accounts" row. A parent checkbox takes its state from one checkbox per account,
 * and each child is checked when that account is in the selection. When the parent becomes checked
 * it reports every account, and when it becomes unchecked it reports an empty list.
 */
package fr.lantabex.pulsar.directdebit.ui.common.filter.adapter

import com.google.android.material.checkbox.MaterialCheckBox
import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.databinding.DirectDebitMandateFilterAccountsItemBinding
import fr.lantabex.pulsar.directdebit.ui.common.DirectDebitBaseEntry
import fr.lantabex.pulsar.directdebit.ui.main.model.DirectDebitAccountUIModel
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.setParentState

internal class DirectDebitFilterAccountsAdapter(
    model: DirectDebitBaseEntry.Accounts,
    private val onAccountClicked: (List<DirectDebitAccountUIModel>) -> Unit
) : ItemAdapter<DirectDebitBaseEntry.Accounts>(
    model, R.layout.direct_debit_mandate_filter_accounts_item
) {

    private fun createCheckedStateListener(): MaterialCheckBox.OnCheckedStateChangedListener {
        return MaterialCheckBox.OnCheckedStateChangedListener { _, state ->
            when (state) {
                // Checking the parent selects every account in model.directDebitAccounts, not only
                // the accounts already picked.
                MaterialCheckBox.STATE_CHECKED -> onAccountClicked(model.directDebitAccounts)
                MaterialCheckBox.STATE_UNCHECKED -> onAccountClicked(emptyList())
                // Partial selection: the current selection is left as is
                MaterialCheckBox.STATE_INDETERMINATE -> model.accountsSelected
            }
        }
    }

    override fun BaseViewHolder.bind() {
        with(DirectDebitMandateFilterAccountsItemBinding.bind(itemView)) {
            // A new listener and a new set of child checkboxes are built on each bind. The
            // children only carry the current selection into setParentState and are not added to
            // any layout here.
            val listener = createCheckedStateListener()
            allAccounts.setParentState(
                model.directDebitAccounts.map { account ->
                    MaterialCheckBox(context).apply { isChecked = model.accountsSelected.contains(account) }
                },
                listener
            )
        }
    }

}
