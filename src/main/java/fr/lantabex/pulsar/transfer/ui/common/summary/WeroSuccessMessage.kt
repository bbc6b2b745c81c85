package fr.lantabex.pulsar.transfer.ui.common.summary

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.transfer.R

class WeroSuccessMessage : TransferTypeSuccessMessage {

    override val title: StringFactory = fromResources(R.string.M6)

    /**
     * The description is the empty() factory rather than null, and the footnote reuses the L6
     * subtitle resource.
     */
    override val description: StringFactory
        get() = extraText

    override val footnote: StringFactory
        get() = subtitle

    private val subtitle: StringFactory = fromResources(R.string.L6)
    private val extraText: StringFactory = empty()
}
