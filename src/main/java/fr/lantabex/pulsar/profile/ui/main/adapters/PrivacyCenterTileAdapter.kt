/*
 * Binds one privacy center entry to a list tile and reports a tap anywhere on the tile back to the
 * caller, passing that entry.
 */
package fr.lantabex.pulsar.profile.ui.main.adapters

import android.view.View
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.ListItemPrivacyCenterTileBinding
import fr.lantabex.pulsar.profilesdk.ui.main.adapters.PrivacyCenterEntry
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class PrivacyCenterTileAdapter(
        model: PrivacyCenterEntry,
        private val clickCallback: (PrivacyCenterEntry) -> Unit
) : ItemAdapter<PrivacyCenterEntry>(model, R.layout.s) {

    /**
     * View references are bound again from itemView on each call. The icon is set from a drawable
     * resource id held by the model.
     */
    override fun BaseViewHolder.bind() {
        with(ListItemPrivacyCenterTileBinding.bind(itemView)) {
            icon.setImageResource(model.icon)
            subtitle.setText(model.description)
            title.setText(model.title)
            root.setOnClickListener(::onItemClicked)
        }
    }

    /**
     * The clicked view is ignored. The callback always receives this adapter's own model, so every
     * tap on this tile reports the same entry.
     */
    private fun onItemClicked(view: View) {
        clickCallback(model)
    }
}
