/*
 * Binds a GreenMenuAdapterData model into a menu row. A tap anywhere on the row hands the model's
 * source to the supplied listener.
 */
package fr.lantabex.pulsar.greencoach.adapters

import android.view.View
import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.databinding.GreenCoachCardDetailsRecyclerviewItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class GreenMenuItemAdapter<T: GreenMenuAdapterData>(
    model: T,
    private val onItemClicked: (GreenMenuSourceData) -> Unit,
) : ItemAdapter<T>(model, R.layout.green_coach_card_details_recyclerview_item) {

    override fun BaseViewHolder.bind() {
        val binding = GreenCoachCardDetailsRecyclerviewItemBinding.bind(itemView)

        model.apply {
            binding.secondaryText.setText(title)
            // A null subtitle hides its view with GONE. Setting visibility on every bind keeps a
            // reused view from showing an earlier subtitle.
            binding.subtitle.visibility = if (subtitle!=null) View.VISIBLE else View.GONE
            subtitle?.let {
                binding.subtitle.setText(it)
            }
            binding.root.setOnClickListener(::onItemClick)
        }
    }

    private fun onItemClick(unused: View) {
        onItemClicked(model.source)
    }
}
