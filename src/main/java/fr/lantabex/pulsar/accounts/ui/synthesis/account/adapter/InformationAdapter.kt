/*
 * Shows an information banner from any row that implements InformationData. The title, message and
 * optional action come from the banner, and both buttons pass the banner itself back to the
 * caller's callbacks.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter

import androidx.core.view.isVisible
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AccountListItemInformationBinding
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.InformationBanner
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class InformationAdapter<T : InformationData>(
    model: T,
    private val onAction: (InformationBanner) -> Unit,
    private val onClose: (InformationBanner) -> Unit,
) : ItemAdapter<T>(model, R.layout.account_list_item_information) {

    override fun BaseViewHolder.bind() {
        with(AccountListItemInformationBinding.bind(itemView)) {
            subtitle.setText(model.banner.message)
            title.setText(model.banner.title)

            // Without an action the button is hidden and keeps whatever text it had, because
            // setText runs only when an action exists.
            action.isVisible = model.banner.action != null
            model.banner.action?.let {
                action.setText(it)
            }
            action.setOnClickListener { onAction(model.banner) }

            // The close button uses the same condition as the action, so a banner without an
            // action shows neither button.
            close.isVisible = model.banner.action != null
            close.setOnClickListener { onClose(model.banner) }
        }
    }
}
