package fr.lantabex.pulsar.login.ui.otherappsandservices.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.adapters.LabelAdapterData

/**
 * Implements LabelAdapterData, so it goes straight into LabelItemAdapter.
 */
data class OtherAppsAndServicesIPaidThat(
    override val title: StringFactory,
    override val isEnabled: Boolean,
) : OtherAppsAndServicesEntry(), LabelAdapterData
