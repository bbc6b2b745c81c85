/*
 * Gives an instant transfer's success summary only a title, with empty factories for the
 * description and footnote.
 */
package fr.lantabex.pulsar.transfer.ui.common.summary

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.transfer.R

internal class InstantSuccessMessage : TransferTypeSuccessMessage {

    /**
     * Uses the same title resource as ImmediateSuccessMessage, so the two classes produce
     * identical texts.
     */
    override val title: StringFactory = R.string.S3.fromResources()
    override val description: StringFactory = empty()
    override val footnote: StringFactory = empty()
}
