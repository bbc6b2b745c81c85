/*
 * Binds a section title row whose layout root is itself a TextView, so the model's non-null title
 * is resolved straight into the item view without a binding class.
 */
package fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail.adapter

import android.widget.TextView
import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail.CoreMandateDetailEntry.CoreMandateDetailSection
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CoreMandateDetailSectionAdapter(
    model: CoreMandateDetailSection
) : ItemAdapter<CoreMandateDetailSection>(model, R.layout.core_mandate_detail_section) {

    /**
     * The cast requires the section layout's root to be a TextView; any other root type throws
     * ClassCastException here.
     */
    override fun BaseViewHolder.bind() {
        (itemView as TextView).text = model.title.resolveString(context)
    }

}
