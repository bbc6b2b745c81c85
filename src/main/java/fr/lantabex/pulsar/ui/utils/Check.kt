/*
 * Holds one check entry's checked state, label and enablement, enabled by default.
 */
package fr.lantabex.pulsar.ui.utils

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.adapters.CheckAdapterData

internal data class Check(
    override var isChecked: Boolean,
    override val text: StringFactory,
    override val isEnabled: Boolean = true
) : CheckAdapterData
