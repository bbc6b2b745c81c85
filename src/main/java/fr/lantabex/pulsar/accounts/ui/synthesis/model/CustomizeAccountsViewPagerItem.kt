/*
 * Singleton pager item for the customize page, titled from a fixed string resource. Being an
 * object, every reference shares one instance.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.model

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * View pager item for the "Customize" page.
 */
internal object CustomizeAccountsViewPagerItem : SynthesisViewPagerItem() {

    override fun title(): StringFactory = R.string.synthesis_customize_accounts_title.fromResources()
}
