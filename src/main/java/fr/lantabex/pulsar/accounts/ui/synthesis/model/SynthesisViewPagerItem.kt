/*
 * Sealed base for the pager items, where each subclass supplies its page title.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.model

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal sealed class SynthesisViewPagerItem {
    abstract fun title(): StringFactory
}
