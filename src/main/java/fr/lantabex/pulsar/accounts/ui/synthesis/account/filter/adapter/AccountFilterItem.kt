/*
 * Models each row of the account filter list as one sealed type: section headers, the grouping
 * choice, radio-group rows for situation and status, a chip-group row for currencies, and a
 * placeholder shown while currencies load.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.filter.adapter

import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.GroupingType
import fr.lantabex.pulsar.accounts.ui.synthesis.account.filter.AccountSituation
import fr.lantabex.pulsar.accounts.ui.synthesis.account.filter.AccountStatus
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.adapters.SectionAdapterData

sealed interface AccountFilterItem {

    @JvmInline
    value class Section(override val title: StringFactory) : AccountFilterItem, SectionAdapterData

    @JvmInline
    value class Grouping(val selectedGrouping: GroupingType) : AccountFilterItem

    /**
     * In items, each pair holds an option and whether it is currently selected; Situation and
     * Status share this shape through RadioGroupItem, while Currency uses string labels through
     * ChipGroupItem.
     */
    data class Situation(
        override val title: StringFactory,
        override val items: List<Pair<AccountSituation, Boolean>>,
    ) : AccountFilterItem, RadioGroupItem<AccountSituation>

    data class Status(
        override val title: StringFactory,
        override val items: List<Pair<AccountStatus, Boolean>>,
    ) : AccountFilterItem, RadioGroupItem<AccountStatus>

    data class Currency(
        override val title: StringFactory,
        override val items: List<Pair<StringFactory, Boolean>>,
    ) : AccountFilterItem, ChipGroupItem

    data object CurrencyLoading : AccountFilterItem
}
