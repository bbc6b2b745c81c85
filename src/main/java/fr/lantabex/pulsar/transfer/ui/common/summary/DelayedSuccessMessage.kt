/*
 * Builds the success summary texts for a dated transfer: a fixed title, a description with the
 * date filled in, and an empty footnote.
 */
package fr.lantabex.pulsar.transfer.ui.common.summary

import fr.lantabex.pulsar.sdk.utils.date.formatCompact
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.transfer.R
import java.time.LocalDate

internal class DelayedSuccessMessage(date: LocalDate?) : TransferTypeSuccessMessage {

    override val title: StringFactory = R.string.Q3.fromResources()
    override val description: StringFactory = R.string.R3.fromResources(
        date?.formatCompact().orEmpty()
    )
    override val footnote: StringFactory = empty()
}
