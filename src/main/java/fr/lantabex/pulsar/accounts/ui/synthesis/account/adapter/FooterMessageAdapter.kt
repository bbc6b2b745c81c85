/*
 * Binds a footer row whose item view itself is a TextView. On every bind it sets the text to the
 * model's message, resolved as a CharSequence with the holder's context.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter

import android.widget.TextView
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AccountSynthesisRow
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveCharSequence
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class FooterMessageAdapter(
        model: AccountSynthesisRow.FooterMessage
) : ItemAdapter<AccountSynthesisRow.FooterMessage>(model, R.layout.j) {

    override fun BaseViewHolder.bind() {
        (itemView as TextView).text = model.message.resolveCharSequence(context)
    }
}
