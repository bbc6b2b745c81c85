/*
 * Binds one onboarding text item into a list row by putting the model's text on the itemText view
 * of its layout.
 */
package fr.lantabex.pulsar.securpass.ui.onboarding.adapter

import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.databinding.SecurPassListItemOnboardingBinding
import fr.lantabex.pulsar.securpass.ui.onboarding.SecurPassOnBoardingDetails
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * text item adapter
 */
internal class SecurPassOnBoardingEntryAdapter(
    model: SecurPassOnBoardingDetails.Text
) : ItemAdapter<SecurPassOnBoardingDetails.Text>(model, R.layout.D) {

    override fun BaseViewHolder.bind() {
        // The view binding is rebuilt from itemView on every bind rather than kept on the holder.
        SecurPassListItemOnboardingBinding.bind(itemView).itemText.setText(model.text)
    }
}
