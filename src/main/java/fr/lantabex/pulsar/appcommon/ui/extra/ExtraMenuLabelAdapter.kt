/*
 * Renders an ExtraMenuItem as a row with title and picto, and on click passes the item's
 * navigation key, tag key and parameters to the callback given at construction.
 */
package fr.lantabex.pulsar.appcommon.ui.extra

import android.view.View

import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.ui.adapters.bindPictoText
import fr.lantabex.pulsar.ui.databinding.ListItemLabelPictoBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class ExtraMenuLabelAdapter(model: ExtraMenuItem, private val callback: (NavigationKey, String?, Map<String, Any>) -> Unit) : ItemAdapter<ExtraMenuItem>(model, R.layout.l) {

    override fun BaseViewHolder.bind() {

        // Only the title and picto are bound; the subtitle stays unused in this row.
        ListItemLabelPictoBinding.bind(itemView).bindPictoText(model.title, model.picto, null).setOnClickListener(::onItemClick)

    }

    private fun onItemClick(view: View) {

        callback(model.navigationKey, model.tagKey, model.navigationParameters)

    }

}
