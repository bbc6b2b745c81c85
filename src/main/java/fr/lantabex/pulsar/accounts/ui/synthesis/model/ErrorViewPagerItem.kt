/*
 * Pager item carrying an error's two text lines and an illustration drawable, which defaults to
 * the synthesis error illustration. Its title comes from a fixed error-title resource, whatever
 * the texts.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.model

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * View pager item for an error message.
 */
internal data class ErrorViewPagerItem(
    val primaryText: StringFactory,
    val secondaryText: StringFactory,
    val illustration: Int = R.drawable.synthesis_error_illustration
) : SynthesisViewPagerItem() {

    override fun title(): StringFactory = R.string.synthesis_error_title.fromResources()
}
