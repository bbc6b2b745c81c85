/*
 * Binds the single entry point row of the aggregation configuration list; its EntryPoint model
 * carries no data, so the row's content comes from resources and configuration. It sets the
 * explanatory text and wires secondButton to entryPointClicked. It also wires firstButton to
 * termOfUseClicked and shows that button only when the configuration enables downloading the
 * aggregation terms.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.configuration.configuration.adapters

import android.view.View
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.configuration.isAggregationTermsDownloadEnabled
import fr.lantabex.pulsar.accounts.databinding.AggregationConfigurationEntryPointItemBinding
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class AggregationConfigurationEntryPointAdapter(
    model: AggregationConfigurationRow.EntryPoint,
    private val configuration: PulsarConfiguration,
    private val entryPointClicked: () -> Unit,
    private val termOfUseClicked: () -> Unit
) : ItemAdapter<AggregationConfigurationRow.EntryPoint>(
    model = model,
    layoutId = R.layout.aggregation_configuration_entry_point_item
) {

    override fun BaseViewHolder.bind() {
        val binding = AggregationConfigurationEntryPointItemBinding.bind(itemView)
        with(binding) {
            // The string resource goes through toSpanned before being set, so the TextView
            // receives a Spanned value rather than the raw string.
            text.setText(
                context.getString(R.string.pulsarAggregationConfigurationRow1).toSpanned()
            )

            secondButton.setOnClickListener { entryPointClicked() }
            firstButton.run {
                // With the flag off, GONE removes the button from the layout entirely rather than
                // leaving an empty gap as INVISIBLE would.
                visibility = if (configuration.isAggregationTermsDownloadEnabled) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // The listener is attached whatever the visibility, but users can only tap it
                // while the flag keeps the button VISIBLE.
                setOnClickListener { termOfUseClicked() }
            }
        }
    }
}
