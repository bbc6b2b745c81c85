/*
 * Binds an AdItemData model into an ad card row. The row shows an icon, an optional title and a
 * description, plus a button whose tap runs the supplied callback.
 */
package fr.lantabex.pulsar.greencoach.adapters

import android.view.View
import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.databinding.AdCardItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class AdItemAdapter<T: AdItemData>(
    model: T,
    private val callback: () -> Unit,
) : ItemAdapter<T>(model, R.layout.ad_card_item) {
    override fun BaseViewHolder.bind() {
        val binding = AdCardItemBinding.bind(itemView)

        model.apply {
            binding.icon.setImageResource(imageRes)

            // A null title hides the secondary text with GONE, so it takes no space. Visibility is
            // set on every bind so a reused view does not keep showing an earlier title.
            binding.secondaryText.visibility = if (title!=null) View.VISIBLE else View.GONE
            title?.let {
                binding.secondaryText.setText(it)
            }

            binding.primaryText.setText(description)

            binding.button.setText(buttonText)
            binding.button.setOnClickListener(::onAdClicked)
        }
    }

    private fun onAdClicked(unused: View) {
        callback()
    }
}
