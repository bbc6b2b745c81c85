/*
 * Pager item for one synthesis view filter. Its title is built by turning the filter's label into
 * a string factory through toLabelFactory.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.model

import fr.lantabex.pulsar.accounts.domain.usecase.toLabelFactory
import fr.lantabex.pulsar.accountssdk.domain.model.synthesisview.SynthesisViewFilter
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal data class AccountListViewPagerItem(
    val synthesisViewFilter: SynthesisViewFilter
) : SynthesisViewPagerItem() {

    override fun title(): StringFactory = synthesisViewFilter.label.toLabelFactory()
}
