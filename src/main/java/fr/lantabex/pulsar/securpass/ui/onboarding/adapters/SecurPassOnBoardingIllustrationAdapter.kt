package fr.lantabex.pulsar.securpass.ui.onboarding.adapters

import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * Class to display the onboarding illustration
 */
class SecurPassOnBoardingIllustrationAdapter<T : Any>(
    model: Any
) : ItemAdapter<T>(model, R.layout.z) {
    // Associate values to item layout
    override fun BaseViewHolder.bind() {
        // No content
    }
}
