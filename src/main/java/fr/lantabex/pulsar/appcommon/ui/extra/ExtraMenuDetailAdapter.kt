/*
 * Binds one extra menu entry into a list row with a label, a detail line and a picto, and reports
 * taps back to its owner. bind fills the title, subtitle and picto from the model, then sets the
 * click handler on the object that bindDetail returns.
 */
package fr.lantabex.pulsar.appcommon.ui.extra

import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.ui.adapters.PictoData
import fr.lantabex.pulsar.ui.adapters.bindDetail
import fr.lantabex.pulsar.ui.databinding.ListItemLabelDetailPictoBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class ExtraMenuDetailAdapter(
    model: ExtraMenuItem,
    private val callback: (
        navigationKey: NavigationKey,
        tagKey: String?,
        navigationParameters: Map<String, Any>
    ) -> Unit
) : ItemAdapter<ExtraMenuItem>(model, R.layout.k) {

    override fun BaseViewHolder.bind() {
        ListItemLabelDetailPictoBinding.bind(itemView).bindDetail(
            text = model.title,
            subtext = model.subtitle,
            pictoData = PictoData(pictoRes = model.picto)
        ).setOnClickListener {
            // Passes on the entry's navigation key, optional tag key and parameters unchanged; in
            // the activity this leads to performNavigation.
            callback.invoke(model.navigationKey, model.tagKey, model.navigationParameters)
        }
    }
}
