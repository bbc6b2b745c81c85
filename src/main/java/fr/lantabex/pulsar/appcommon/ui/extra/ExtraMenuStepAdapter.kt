/*
 * Renders an ExtraMenuItem as a label/detail row with its title and subtitle; unlike
 * ExtraMenuLabelAdapter it ignores picto and navigation data and sets no click listener.
 */
package fr.lantabex.pulsar.appcommon.ui.extra

import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.ui.adapters.bindLabelDetail
import fr.lantabex.pulsar.ui.databinding.ListItemLabelDetailBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class ExtraMenuStepAdapter(model: ExtraMenuItem) : ItemAdapter<ExtraMenuItem>(model, R.layout.j) {

    override fun BaseViewHolder.bind() {

        bindLabelDetail(ListItemLabelDetailBinding.bind(itemView), model.title, model.subtitle)

    }

}
