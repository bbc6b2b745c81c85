/*
 * Binds one card-menu entry to a row that shows a label, a comma-joined detail line and an icon,
 * and reports taps to the caller. The enabled flag is not used to block taps: every tap passes it
 * to onItemClicked, so the caller decides what a tap on a disabled row does, and disabled rows are
 * only dimmed.
 */
package fr.lantabex.pulsar.cards.ui.manage.menu.adapters

import android.graphics.Typeface
import androidx.core.view.isGone
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuEntry
import fr.lantabex.pulsar.ui.databinding.ListItemLabelDetailPictoBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CardMenuListItemLabelDetailPictoAdapter(
    model: CardMenuEntry.ListItemLabelDetailPicto,
    private val onItemClicked: (Boolean) -> Unit
) : ItemAdapter<CardMenuEntry.ListItemLabelDetailPicto>(
    model, R.layout.H0
) {

    override fun BaseViewHolder.bind() {

        val binding = ListItemLabelDetailPictoBinding.bind(this.itemView)

        binding.label.text = this.context.getString(model.actionLabel.value)

        // The label font is replaced only when the icon model names a font asset; otherwise the
        // label's typeface is left unchanged.
        if (model.actionPicto.font != null) {
            binding.label.typeface = Typeface.createFromAsset(
                this.context.assets,
                model.actionPicto.font
            )
        }

        // Each detail is a string resource id that is resolved and then joined; for example, two
        // ids give "A, B", and an empty list gives empty text.
        binding.detail.text = model.actionDetails.joinToString(", ") {
            binding.detail.context.getString(it)
        }
        binding.picto.setImageResource(model.actionPicto.value)

        binding.extraLabel.isGone = true
        binding.root.setOnClickListener { onItemClicked(model.enabled) }
        // An alpha of 0.7 is the only visual sign that an entry is disabled.
        binding.root.alpha = if (model.enabled) 1.0f else 0.7f
    }
}
