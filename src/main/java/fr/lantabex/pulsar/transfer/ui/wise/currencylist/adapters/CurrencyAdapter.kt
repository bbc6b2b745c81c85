/*
 * Binds one currency row: fills the row layout's icon, name and code views from the CurrencyUI
 * model, and hands the root view a lambda that passes that same model to the callback given at
 * construction.
 */
package fr.lantabex.pulsar.transfer.ui.wise.currencylist.adapters

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferRecyclerviewCurrencyItemBinding
import fr.lantabex.pulsar.transfer.ui.wise.currencylist.adapters.CurrencyListEntry.CurrencyUI
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CurrencyAdapter(
    model: CurrencyUI,
    private val callback: (CurrencyUI) -> Unit,
) : ItemAdapter<CurrencyUI>(model, R.layout.transfer_recyclerview_currency_item) {

    override fun BaseViewHolder.bind() {
        with(TransferRecyclerviewCurrencyItemBinding.bind(itemView)) {
            currencyIcon.setImageResource(model.image)
            currencyNameText.text = model.label
            currencyCodeText.text = model.code

            // The lambda captures this row's model, so the callback receives the currency shown in
            // this row.
            InstrumentationCallbacks.C(root) {
                callback(model)
            }
        }
    }
}
