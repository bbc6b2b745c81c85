/*
 * Renders one payee row in a recycler list. The adapter gets a WrapperUIModel and a click
 * callback. Each bind fills the item layout from the wrapped PayeeUIModel and builds an
 * accessibility description from the filled views. Clicks on the row root are forwarded to the
 * callback with the same payee.
 */
package fr.lantabex.pulsar.transfer.ui.common.payeelist.adapters

import android.view.View
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferPayeeItemBinding
import fr.lantabex.pulsar.transfer.ui.formatter.TextFormatterFactory
import fr.lantabex.pulsar.transfer.ui.payee.PayeeUIModel
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class PayeeListItemAdapter(
    model: TransferPayeeListRow.WrapperUIModel,
    private val onClick: (PayeeUIModel) -> Unit
) : ItemAdapter<TransferPayeeListRow.WrapperUIModel>(model, R.layout.transfer_payee_item) {
    /**
     * Gère le clic sur le bénéficiaire et appel le callback onClick associé.
     *
     * @param payeeView Vue cliquée.
     */
    private fun handleClick(payeeView: View?) {
        // Passes the payee held by this adapter's model, so the callback gets the row's data
        // rather than anything taken from the view.
        onClick(model.payeeUiModel)
    }

    /**
     * Remplit une ligne de la liste des bénéficiaires.
     *
     * @receiver Ligne à remplir.
     */
    override fun BaseViewHolder.bind() {
        // The view binding is rebuilt from itemView on every bind call instead of being kept in
        // the holder.
        val binding = TransferPayeeItemBinding.bind(itemView)

        with(binding) {
            accountLayout.setUserName(model.payeeUiModel.name)
            accountLayout.setBankName(model.payeeUiModel.bank)
            accountLayout.showBankBadge(
                model.payeeUiModel.bankColorPrimaryRes,
                model.payeeUiModel.bankColorSecondaryRes
            )
            // The IBAN is shown through the shared ibanFormatter, not as the raw string from the
            // model.
            accountLayout.setId(
                TextFormatterFactory.ibanFormatter.format(model.payeeUiModel.iban)
            )
            // Visibility depends only on shouldDisplayActivationDate. The text below is set either
            // way, so a hidden label can still hold text that ends up in the content description.
            binding.validityStatusLabel.visibility = if (model.payeeUiModel.shouldDisplayActivationDate) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // The time label is checked first. A time of "10:00" with a date of "12/03" uses the
            // date-and-time template; a date alone uses the date template; with both empty, the
            // label is blank.
            binding.validityStatusLabel.text = when {
                model.payeeUiModel.activationTimeLabel.isNotEmpty() -> {
                    itemView.context.getString(
                        R.string.simple_payee_time_until_activation_template,
                        model.payeeUiModel.activationDateLabel,
                        model.payeeUiModel.activationTimeLabel
                    )
                }
                model.payeeUiModel.activationDateLabel.isNotEmpty() -> {
                    itemView.context.getString(
                        R.string.simple_payee_date_template,
                        model.payeeUiModel.activationDateLabel
                    )
                }
                else -> {
                    ""
                }
            }

            // The listener is set again on each bind, so a recycled row reports the model it
            // currently shows.
            root.setOnClickListener { payeeView ->
                handleClick(payeeView)
            }

            // This must run after the name, bank and status label are filled, because it reads
            // their text back from the views.
            root.contentDescription = itemView.context.getString(
                R.string.simple_payee_accessibility_template,
                accountLayout.userName.text,
                accountLayout.bankName.text,
                binding.validityStatusLabel.text
            )
        }
    }
}
