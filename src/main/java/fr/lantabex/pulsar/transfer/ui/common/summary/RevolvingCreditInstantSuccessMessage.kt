/*
 * Supplies the success texts for an instant revolving-credit transfer: the description embeds the
 * transferred amount, and the footnote shows the new amount when one is known.
 */
package fr.lantabex.pulsar.transfer.ui.common.summary

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.orEmpty
import fr.lantabex.pulsar.transfer.R

internal class RevolvingCreditInstantSuccessMessage(
    transferAmount: String,
    newAmount: String?
) : TransferTypeSuccessMessage {

    override val title: StringFactory = R.string.Y3.fromResources()
    override val description: StringFactory = R.string.Z3.fromResources(transferAmount)
    /**
     * A null newAmount leaves let unrun, and the StringFactory orEmpty turns the resulting null
     * into an empty factory.
     */
    override val footnote: StringFactory = newAmount?.let { R.string.X3.fromResources(it) }.orEmpty()
}
