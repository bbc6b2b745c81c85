/*
 * Binds a sub-section header row. It resolves the title, shows a caption with the optional amount
 * text in the amount's colour, and marks the row as an accessibility heading.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter

import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AccountListItemSubSectionBinding
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AccountSynthesisRow
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class AccountSubSectionAdapter(
        model: AccountSynthesisRow.SubSection
) : ItemAdapter<AccountSynthesisRow.SubSection>(model, R.layout.o) {

    override fun BaseViewHolder.bind() {
        with(AccountListItemSubSectionBinding.bind(itemView)) {
            accountSubSectionTitle.text = model.title.resolveString(context)
            // Visibility is set on every bind, so a reused view whose model has no amount hides
            // the caption instead of keeping old text.
            accountSubSectionCaption.isVisible = model.amount != null
            accountSubSectionCaption.text = model.amount?.value?.resolveString(context)
            // The colour is set only when an amount exists and resolveColor returns a value.
            model.amount?.resolveColor(context)?.let { accountSubSectionCaption.setTextColor(it) }
            ViewCompat.setAccessibilityHeading(root, true)
        }
    }
}
