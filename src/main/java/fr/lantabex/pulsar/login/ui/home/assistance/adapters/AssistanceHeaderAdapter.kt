package fr.lantabex.pulsar.login.ui.home.assistance.adapters

import android.widget.TextView

import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * Adapter for a header item of the assistance section.
 *
 * This header is used to separate entries by category.
 */
internal class AssistanceHeaderAdapter(
    model: AssistanceEntry.Header
) : ItemAdapter<AssistanceEntry.Header>(model, R.layout.assistance_menu_item_header) {
    /**
     * The layout root must be a TextView, or the cast throws ClassCastException. The title is a
     * string resource id, which setText resolves.
     */
    override fun BaseViewHolder.bind() {
        (itemView as TextView).setText(model.title)
    }
}
