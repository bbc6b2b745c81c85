/*
 * Binds a maintenance message entry to a row whose root view is an InfoBox, filling in its title,
 * aligned body and style. The body is rendered from markdown by a Markwon instance that the
 * adapter caches. A build-version helper injected through Koin is passed to the TextView alignment
 * extension.
 */
package fr.lantabex.pulsar.login.ui.login.maintenance.adapters

import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.sdk.utils.buildversion.AndroidBuildVersion
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.widget.InfoBox
import io.noties.markwon.Markwon
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MaintenanceMessageAdapter(model: MaintenanceEntry.Message) : ItemAdapter<MaintenanceEntry.Message>(model, R.layout.l), KoinComponent {

    /**
     * Koin resolves this lazily on first access, which happens during the first bind.
     */
    private val buildVersion by inject<AndroidBuildVersion>()
    private var markwon: Markwon? = null

    override fun BaseViewHolder.bind() {
        val infoBox = itemView as InfoBox
        // The Markwon instance is created on first bind and reused afterwards
        val markwon = this@MaintenanceMessageAdapter.markwon ?: Markwon.create(infoBox.context).also {
            this@MaintenanceMessageAdapter.markwon = it
        }
        infoBox.setTitle(model.message.title)
        infoBox.text.applyAlignment(buildVersion, model.message.alignment)
        // The parsed markdown replaces whatever text the view kept from an earlier bind.
        markwon.setMarkdown(infoBox.text, model.message.message)
        // The style is set on every bind, chosen only from isSecurity.
        infoBox.setStyle(if (model.message.isSecurity) InfoBox.InfoBoxStyle.PRIMARY else InfoBox.InfoBoxStyle.SECONDARY)
    }
}
