/*
 * Binds a family section header, writing the resolved label into the item view. The item view must
 * itself be a `TextView`.
 */
package fr.lantabex.pulsar.accounts.ui.customtabs.selection.adapters

import android.widget.TextView
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CustomTabsFamilyAdapter(model: CustomTabsSelectionItem.Family) :
    ItemAdapter<CustomTabsSelectionItem.Family>(
        model,
        R.layout.s0
    ) {
    override fun BaseViewHolder.bind() {
        // The cast throws if the layout's root is not a `TextView`.
        with(this@bind.itemView as TextView) {
            text = model.label.resolveString(this@bind.context)
        }
    }
}
