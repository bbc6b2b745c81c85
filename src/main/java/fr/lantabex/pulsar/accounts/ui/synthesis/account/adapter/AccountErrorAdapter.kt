/*
 * Fills an error row of the synthesis list. It sets the model's illustration resource on the icon,
 * and it resolves the title and message against the holder's context. Nothing in the view depends
 * on search data or click handling, so bind sets these three views only.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.SynthesisAccountErrorListItemBinding
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AccountSynthesisRow
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class AccountErrorAdapter(model: AccountSynthesisRow.Error) :
    ItemAdapter<AccountSynthesisRow.Error>(model, R.layout.R0) {

    override fun BaseViewHolder.bind() {
        val binding = SynthesisAccountErrorListItemBinding.bind(itemView)
        with(binding) {
            iconImage.setImageResource(model.illustration)
            messageText.text = model.message.resolveString(context)
            titleText.text = model.title.resolveString(context)
        }
    }
}
