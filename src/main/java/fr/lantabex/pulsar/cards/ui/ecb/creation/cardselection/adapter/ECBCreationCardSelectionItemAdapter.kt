/*
 * Renders one eligible card row. It fills the texts from the card model, loads the card visual
 * from a URL with a placeholder drawable, and registers a click handler. A click reports the card
 * id and the contract's signed flag to the onClick callback supplied by whoever builds the
 * adapter.
 */
package fr.lantabex.pulsar.cards.ui.ecb.creation.cardselection.adapter

import android.view.View
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardEcbCreationCardSelectionItemBinding
import fr.lantabex.pulsar.cards.ui.ecb.creation.cardselection.model.EDBCreationCardSelectionCard
import fr.lantabex.pulsar.sdk.ui.utils.image.ImageLoader
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.loadDrawable

/**
 * [ItemAdapter] for each ECB eligible card.
 */
internal class ECBCreationCardSelectionItemAdapter(
    model: EDBCreationCardSelectionCard,
    private val imageLoader: ImageLoader,
    private val onClick: (String, Boolean) -> Unit,
) : ItemAdapter<EDBCreationCardSelectionCard>(
    model = model,
    layoutId = R.layout.m,
) {

    override fun BaseViewHolder.bind() {
        // Binds to the already inflated itemView rather than inflating a new view.
        val binding = CardEcbCreationCardSelectionItemBinding.bind(itemView)

        binding.valueText.text = model.card.productLabel
        binding.titleText.text = model.card.holder.holderName
        binding.subtitleText.text = model.card.lastPanNumbers()

        // visualName is passed to fromUrl, and drawable a is set as the placeholder.
        imageLoader.fromUrl(model.card.visualName)
            .withPlaceholder(context.loadDrawable(R.drawable.a))
            .into(binding.cardImage)

        // The click listener goes on contentCard through InstrumentationCallbacks.C, which
        // forwards the clicked view to onItemClick.
        InstrumentationCallbacks.C(binding.contentCard) {
            onItemClick(it)
        }
    }

    /**
     * Both values are read from model at click time, so the callback receives the data of the item
     * currently bound.
     */
    private fun onItemClick(view: View) = onClick(model.card.id, model.isSigned)
}
