/*
 * Defines the closed set of row models the customization list can hold, which lets code that
 * switches on a row's type be exhaustive.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.customize.adapter

import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.InformationBanner
import fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter.InformationData
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

sealed interface SynthesisCustomizeItem {
    data class InformationItem(
        override val banner: InformationBanner
    ) : SynthesisCustomizeItem, InformationData

    data object CustomizeAccountsItem : SynthesisCustomizeItem
    data object CustomizeTabsItem : SynthesisCustomizeItem

    /**
     * count is a quantity-string factory built from the tab's number of views, not a raw number.
     */
    data class TabItem(
        val tab: TabInformation,
        val count: StringFactory
    ) : SynthesisCustomizeItem

    /**
     * Both flags come from the filter count when the list is built.
     */
    data class TabActionsItem(
        val canCreateNewList: Boolean,
        val canChangeListOrder: Boolean
    ) : SynthesisCustomizeItem
}
