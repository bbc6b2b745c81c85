/*
 * Binds a section header with a title and an optional subtitle.
 */
package fr.lantabex.pulsar.cards.ui.manage.menu.adapters

import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardManageMenuSectionHeaderBinding
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuEntry
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CardMenuSectionHeaderAdapter(
    model: CardMenuEntry.SectionHeader
) : ItemAdapter<CardMenuEntry.SectionHeader>(model, R.layout.c0) {

    override fun BaseViewHolder.bind() {

        val binding = CardManageMenuSectionHeaderBinding.bind(this.itemView)

        binding.titleView.apply {
            text = this.context.getString(model.title)
            // The title is marked as an accessibility heading so screen readers can jump between
            // sections.
            ViewCompat.setAccessibilityHeading(this, true)
        }

        binding.sectionHeaderSubtitle.apply {
            // A null subtitle hides the view and also sets its text to null, so a recycled row
            // does not keep an earlier subtitle.
            isVisible = (model.subtitle != null)
            text = model.subtitle?.resolveString(this.context)
        }
    }
}
