/*
 * Binds a section header row of the core mandate list. The title is always resolved against the
 * view's context, and the description line appears only when the model carries one.
 */
package fr.lantabex.pulsar.directdebit.ui.coremandates.adapter

import androidx.core.view.isVisible
import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.databinding.CoreMandateSectionBinding
import fr.lantabex.pulsar.directdebit.ui.coremandates.CoreMandatesEntry
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * Core Mandate section adapter
 *
 * Display core mandate section
 */
internal class CoreMandateSectionAdapter(model: CoreMandatesEntry.CoreMandateSection) :
    ItemAdapter<CoreMandatesEntry.CoreMandateSection>(
        model,
        R.layout.core_mandate_section
    ) {

    override fun BaseViewHolder.bind() {
        val binding = CoreMandateSectionBinding.bind(itemView)

        binding.apply {
            bodyText.setText(model.title.resolveString(context))
            // When there is no description, the text is set to null and the view stays hidden. The
            // same visibility rule is applied again after the text is set.
            description.isVisible = model.description != null
            description.text = model.description?.resolveString(context)
            description.isVisible = model.description != null
        }
    }
}
