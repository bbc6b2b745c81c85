/*
 * Binds one bank-account row of the aggregation choices: label, coloured balance and a selection
 * control. The control is a radio button when isSingleSelection is true and a checkbox otherwise.
 * Taps on the control or on the whole row go to onSwitchToggled as the account id and the wanted
 * checked state.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.adapter

import android.view.View
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AggregationBankAccountItemBinding
import fr.lantabex.pulsar.accountssdk.utils.extension.setAmountColor
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class AggregationAccountAdapter(
    model: AggregationAccountRow.Account,
    private val onSwitchToggled: (String, Boolean) -> Unit,
    private val isSingleSelection: Boolean = false
) : ItemAdapter<AggregationAccountRow.Account>(
    model = model,
    layoutId = R.layout.aggregation_bank_account_item
) {

    override fun BaseViewHolder.bind() {
        AggregationBankAccountItemBinding.bind(itemView).apply {
            detailText.text = model.label
            labelText.text = model.balance?.value?.resolveString(context = context)
            labelText.setAmountColor(model.balance?.colorAttr)
            // Only the chosen control is made visible here; the other keeps the visibility set in
            // the layout.
            if (isSingleSelection) {
                radioButton.apply {
                    visibility = View.VISIBLE
                    isChecked = model.isChecked
                    setOnClickListener {
                        // The value comes from the bound model, not from the view, so it is the
                        // flip of the state shown when the row was bound.
                        onSwitchToggled(model.id, !model.isChecked)
                    }
                }
                // A row tap flips the control in code and reports its new state, e.g. an unchecked
                // row reports (id, true).
                root.setOnClickListener {
                    radioButton.apply {
                        isChecked = !isChecked
                        onSwitchToggled(model.id, isChecked)
                    }
                }
            } else {
                checkBox.apply {
                    visibility = View.VISIBLE
                    isChecked = model.isChecked
                    setOnClickListener {
                        onSwitchToggled(model.id, !model.isChecked)
                    }
                }
                root.setOnClickListener {
                    checkBox.apply {
                        isChecked = !isChecked
                        onSwitchToggled(model.id, isChecked)
                    }
                }
            }

        }
    }
}
