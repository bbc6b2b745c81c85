/*
 * Binds one onboarding title item into a list row by putting the model's title on the itemTitle
 * view of its layout.
 */
package fr.lantabex.pulsar.securpass.ui.onboarding.adapter

import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.databinding.SecurPassListItemTitleBinding
import fr.lantabex.pulsar.securpass.ui.onboarding.SecurPassOnBoardingDetails
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * title item adapter
 */
internal class SecurPassOnBoardingTitledapter(
    model: SecurPassOnBoardingDetails.Title
) : ItemAdapter<SecurPassOnBoardingDetails.Title>(model, R.layout.E) {
    override fun BaseViewHolder.bind() {
        // The binding is created from itemView at each call, so nothing is cached between rebinds
        // of a row.
        SecurPassListItemTitleBinding.bind(itemView).itemTitle.setText(model.title)
    }
}
