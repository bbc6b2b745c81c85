package fr.lantabex.pulsar.securpass.ui.onboarding.adapter

import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * illustration item adapter
 */
internal class SecurPassOnBoardingIllustrationAdapter<T>(
    model: T
) : ItemAdapter<T>(model, R.layout.C) {

    /**
     * T is never read, so any model type can back this static item.
     */
    override fun BaseViewHolder.bind() {
        // nothing to bind, the layout is static
    }
}
