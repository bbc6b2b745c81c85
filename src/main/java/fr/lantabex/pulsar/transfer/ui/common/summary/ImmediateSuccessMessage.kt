/*
 * Gives an immediate transfer's success summary only a title, with empty factories for the
 * description and footnote.
 */
package fr.lantabex.pulsar.transfer.ui.common.summary

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.transfer.R

internal class ImmediateSuccessMessage : TransferTypeSuccessMessage {

    /**
     * Uses the same title resource as InstantSuccessMessage, so both kinds show the same heading.
     */
    override val title: StringFactory = R.string.S3.fromResources()
    override val description: StringFactory = empty()
    override val footnote: StringFactory = empty()
}
