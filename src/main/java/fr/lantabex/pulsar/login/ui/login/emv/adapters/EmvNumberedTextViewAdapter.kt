/*
 * Binds a NumberedTextView row to the shared numbered-text layout: the number is set directly, and
 * the row's string factory is resolved with the view holder's context and turned into a Spanned
 * for the description.
 */
package fr.lantabex.pulsar.login.ui.login.emv.adapters

import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.LoginEmvNumberedTextListItemBinding
import fr.lantabex.pulsar.login.ui.login.emv.adapters.LoginEmvListRow.NumberedTextView
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class EmvNumberedTextViewAdapter(
    model: NumberedTextView
) : ItemAdapter<NumberedTextView>(model, R.layout.login_emv_numbered_text_list_item) {

    override fun BaseViewHolder.bind() {
        val view = LoginEmvNumberedTextListItemBinding.bind(itemView)

        view.text.apply {
            setNumber(model.number)
            // this@bind is needed because inside apply the receiver is the text view, not the
            // holder.
            setDescription(model.text.resolveString(this@bind.context).toSpanned())
        }
    }
}
