/*
 * Shows a VersionEntry's resolved version text in a row with no click handling. The layout root
 * must be a TextView for the cast in bind to work. This adapter uses the settings module's R,
 * while the other adapters use the login module's R.
 */
package fr.lantabex.pulsar.settings.ui.main.adapters

import android.widget.TextView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.settings.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class VersionAdapter(
    model: VersionEntry
) : ItemAdapter<VersionEntry>(model, R.layout.list_item_version) {

    override fun BaseViewHolder.bind() {
        (itemView as TextView).text = model.version.resolveString(context)
    }
}
