/*
 * Supplies the success texts for a Paylib immediate transfer: a title, a description that takes no
 * arguments, and an empty footnote.
 */
package fr.lantabex.pulsar.transfer.ui.common.summary

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.transfer.R

internal class PaylibImmediateSuccessMessage : TransferTypeSuccessMessage {

    /**
     * Each Paylib message class in this package uses this same title resource.
     */
    override val title: StringFactory = R.string.T3.fromResources()
    override val description: StringFactory = R.string.U3.fromResources()
    override val footnote: StringFactory = empty()
}
