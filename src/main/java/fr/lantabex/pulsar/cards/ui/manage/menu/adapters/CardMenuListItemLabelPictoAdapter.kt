/*
 * Binds one card-menu entry to a row that shows a label and an icon, and reports taps to the
 * caller. The row stays clickable whether or not it is enabled; each tap passes model.enabled to
 * onItemClicked, which decides what to do.
 */
package fr.lantabex.pulsar.cards.ui.manage.menu.adapters

import android.graphics.Typeface
import androidx.core.view.isGone
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuEntry
import fr.lantabex.pulsar.ui.databinding.ListItemLabelPictoBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CardMenuListItemLabelPictoAdapter(
    model: CardMenuEntry.ListItemLabelPicto,
    private val onItemClicked: (Boolean) -> Unit
) : ItemAdapter<CardMenuEntry.ListItemLabelPicto>(
    model, R.layout.I0
) {

    override fun BaseViewHolder.bind() {

        val binding = ListItemLabelPictoBinding.bind(this.itemView)
        binding.label.text = this.context.getString(model.actionLabel.value)

        // A custom label font is applied only when the icon model supplies a font asset path; with
        // null, the label keeps its current typeface.
        if (model.actionPicto.font != null) {
            binding.label.typeface = Typeface.createFromAsset(
                this.context.assets,
                model.actionPicto.font
            )
        }

        binding.picto.setImageResource(model.actionPicto.value)
        // This row has no extra label content, so that view is hidden on every bind.
        binding.extraLabel.isGone = true

        binding.root.setOnClickListener { onItemClicked(model.enabled) }
        binding.root.alpha = if (model.enabled) 1.0f else 0.7f
    }
}
