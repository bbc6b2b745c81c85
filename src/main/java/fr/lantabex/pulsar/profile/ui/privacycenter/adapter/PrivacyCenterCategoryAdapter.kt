/*
 * Binds one privacy center category row: the item view is wrapped in its generated binding, and
 * the label and trailing icon come from the model's resource ids.
 */
package fr.lantabex.pulsar.profile.ui.privacycenter.adapter

import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.PrivacyCenterCategoryItemBinding
import fr.lantabex.pulsar.profile.domain.model.PrivacyCenterCategories
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class PrivacyCenterCategoryAdapter(
    model: PrivacyCenterCategories,
    private val action: () -> Unit
) : ItemAdapter<PrivacyCenterCategories>(model, R.layout.privacy_center_category_item) {

    override fun BaseViewHolder.bind() {
        with(PrivacyCenterCategoryItemBinding.bind(itemView)) {
            label.text = context.getString(model.title)
            trailingIcon.setImageResource(model.icon)
            // The whole row, not just the icon, runs the supplied action when tapped.
            root.setOnClickListener { action() }
        }
    }
}
