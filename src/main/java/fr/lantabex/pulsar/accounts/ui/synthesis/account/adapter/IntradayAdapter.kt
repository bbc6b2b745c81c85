/*
 * Binds the expandable intraday row. The base class receives the toggle callback, and bind wires
 * the root and right chevron to it with the current expanded flag. It then fills the update time,
 * account title and two amounts from the model's information.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AccountListItemIntradayBinding
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AccountSynthesisRow
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveCharSequence
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ExpandableItemAdapter

internal class IntradayAdapter(
    model: AccountSynthesisRow.Intraday,
    toggleAction: () -> Unit,
    private val openDetails: () -> Unit
) : ExpandableItemAdapter<AccountSynthesisRow.Intraday>(model, R.layout.account_list_item_intraday, toggleAction) {

    override fun BaseViewHolder.bind() {
        val intradayDetails = model.information
        with(AccountListItemIntradayBinding.bind(itemView)) {
            setupToggle(root, chevronRight, model.isExpanded)

            label.setText(intradayDetails.updateDateTime.resolveString(context))
            // Falls back to a default title when the account label is empty
            title.text = intradayDetails.accountLabel.takeIf { it.isNotEmpty() }
                ?: context.getString(R.string.intraday_default_account_label)
            amount.text = intradayDetails.accountingAmount.value.resolveCharSequence(context)
            balance.text = intradayDetails.valueAmount.value.resolveCharSequence(context)

            // The details button calls openDetails directly, separate from the toggle wired on the
            // root.
            button.setOnClickListener { openDetails() }
        }
    }

    /**
     * The accounting and value balance groups, handed to the expandable base class as this row's
     * content views.
     */
    override val contentIds = listOf(
        R.id.accountingBalanceGroup,
        R.id.valueBalanceGroup,
    )
}
