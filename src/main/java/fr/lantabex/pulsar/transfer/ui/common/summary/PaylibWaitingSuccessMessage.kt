/*
 * Supplies the success texts for a Paylib transfer that is still waiting: the shared Paylib title,
 * a fixed description without arguments, and an empty footnote.
 */
package fr.lantabex.pulsar.transfer.ui.common.summary

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.transfer.R

internal class PaylibWaitingSuccessMessage : TransferTypeSuccessMessage {

    override val title: StringFactory = R.string.T3.fromResources()
    override val description: StringFactory = R.string.W3.fromResources()
    override val footnote: StringFactory = empty()
}
