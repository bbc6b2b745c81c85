/*
 * Models the tabs of a synthesis screen as a closed set of variants that each expose a
 * StringFactory label. Account wraps a SynthesisViewFilter plus a sync flag, Error carries two
 * texts and a drawable, and Customize is a single shared instance. Because the class is sealed, a
 * when over SynthesisTab can be exhaustive.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.model

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.domain.usecase.toLabelFactory
import fr.lantabex.pulsar.accountssdk.domain.model.synthesisview.SynthesisViewFilter
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

sealed class SynthesisTab {
    abstract val label: StringFactory

    data class Account(val viewFilter: SynthesisViewFilter, val shouldSync: Boolean) : SynthesisTab() {
        /**
         * A getter, so the label follows viewFilter.label on every read instead of being captured
         * once.
         */
        override val label: StringFactory get() = viewFilter.label.toLabelFactory()
    }

    data class Error(val primaryText: StringFactory, val secondaryText: StringFactory, val illustration: Int = R.drawable.B) : SynthesisTab() {
        override val label: StringFactory = fromResources(R.string.b7)
    }

    data object Customize : SynthesisTab() {
        override val label = fromResources(R.string.M5)
    }
}
