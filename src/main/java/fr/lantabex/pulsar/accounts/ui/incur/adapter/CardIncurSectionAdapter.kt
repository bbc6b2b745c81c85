/*
 * Renders a section header row whose whole layout is one text view showing the model's resolved
 * text.
 */
package fr.lantabex.pulsar.accounts.ui.incur.adapter

import android.widget.TextView
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.ui.incur.CardIncurUIModel
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CardIncurSectionAdapter(
    model: CardIncurUIModel.SectionUIModel
) : ItemAdapter<CardIncurUIModel.SectionUIModel>(model, R.layout.F0) {

    override fun BaseViewHolder.bind() {
        // The cast requires the layout root to be a TextView. Any other root throws
        // ClassCastException on bind.
        val titleView = itemView as TextView
        titleView.text = model.text.resolveString(context)
    }
}
