/*
 * Supplies the success texts for a Paylib instant transfer, where the description embeds an
 * execution delay given by the caller and the footnote stays empty.
 */
package fr.lantabex.pulsar.transfer.ui.common.summary

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.transfer.R

internal class PaylibInstantSuccessMessage(executionDelay: String) : TransferTypeSuccessMessage {

    override val title: StringFactory = R.string.T3.fromResources()
    /**
     * The delay is inserted as given, and the non-null parameter means no fallback is needed.
     */
    override val description: StringFactory = R.string.V3.fromResources(executionDelay)
    override val footnote: StringFactory = empty()
}
