/*
 * The I Paid That row. It is both a sealed screen entry and LabelAdapterData, so the activity can
 * hand it straight to LabelItemAdapter.
 */
package fr.lantabex.pulsar.login.ui.otherappsandservices.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.adapters.LabelAdapterData
import fr.lantabex.pulsar.ui.adapters.MarginItem

data class OtherAppsAndServicesIPaidThat(
    override val title: StringFactory,
    override val isEnabled: Boolean,
    override val margin: MarginItem = MarginItem(),
) : OtherAppsAndServicesEntry(), LabelAdapterData
