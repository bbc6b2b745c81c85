/*
 * Groups the synthesis tab list with its footer title and the change and error flags read by the
 * activity.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis

import fr.lantabex.pulsar.accounts.ui.synthesis.model.SynthesisTab
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class AccountFilterStatus(
    val tabs: List<SynthesisTab>,
    val title: StringFactory,
    val hasChanged: Boolean = false,
    val isError: Boolean = false
)
