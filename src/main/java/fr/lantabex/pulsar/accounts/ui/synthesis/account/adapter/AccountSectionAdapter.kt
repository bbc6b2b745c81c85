/*
 * Binds a section header row in the account list. It resolves the title and the optional amount
 * into text, colours the amount, and shows a toggle arrow whose click runs the owner's onToggled
 * callback. The arrow's visibility and icon both come from model.grouping; the icon is picked by
 * getToggleIconRes.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter

import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AccountListItemSectionBinding
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AccountSynthesisRow
import fr.lantabex.pulsar.accountssdk.ui.synthesis.Grouping
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class AccountSectionAdapter(
        model: AccountSynthesisRow.Section,
        private val onToggled: () -> Unit
) : ItemAdapter<AccountSynthesisRow.Section>(model, R.layout.n) {

    override fun BaseViewHolder.bind() {
        with(AccountListItemSectionBinding.bind(itemView)) {
            accountSectionTitle.text = model.title.resolveString(context)
            accountSectionAmount.text = model.amount?.value?.resolveString(context)
            // The colour is applied only when an amount exists and resolveColor returns a value.
            model.amount?.resolveColor(context)?.let { accountSectionAmount.setTextColor(it) }
            // The arrow shows for any grouping other than NONE, so a NONE section offers no
            // toggle.
            accountSectionArrow.isVisible = model.grouping != Grouping.NONE
            accountSectionArrow.setImageResource(getToggleIconRes())
            accountSectionArrow.setOnClickListener { onToggled() }
            // Marks the row as a heading for accessibility services.
            ViewCompat.setAccessibilityHeading(root, true)
        }
    }

    @DrawableRes
    fun getToggleIconRes(): Int {
        // Only TOP selects drawable p. Every other grouping falls back to n, including NONE, where
        // the arrow is hidden anyway.
        return if (model.grouping == Grouping.TOP) R.drawable.p else R.drawable.n
    }
}
