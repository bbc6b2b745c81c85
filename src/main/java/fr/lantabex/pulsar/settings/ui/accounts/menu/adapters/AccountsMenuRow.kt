/*
 * Lists the account menu rows as a sealed set: three plain label rows and three toggle rows, each
 * carrying resolvable title and subtitle text. Label rows meet the AccountsMenuLabel bound of
 * CommonAccountsLabelAdapter, and toggle rows meet the AccountsMenuSwitch bound of
 * CommonAccountsSwitchAdapter.
 */
package fr.lantabex.pulsar.settings.ui.accounts.menu.adapters

import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * Because the interface is sealed, a when over AccountsMenuRow can cover all six cases without an
 * else branch.
 */
internal sealed interface AccountsMenuRow {

    data class AdvancedBanking(
        override val title: StringFactory,
        override val subtitle: StringFactory,
        override var available: Boolean = true
    ) : AccountsMenuRow, AccountsMenuLabel

    /**
     * Only QuickBalance carries a NavigationKey; the other rows hold just text, availability and,
     * for toggles, a configured state.
     */
    data class QuickBalance(
        override val title: StringFactory,
        override val subtitle: StringFactory,
        val navigationKey: NavigationKey,
        override var available: Boolean = true
    ) : AccountsMenuRow, AccountsMenuLabel

    data class TransactionSort(
        override val title: StringFactory,
        override val subtitle: StringFactory,
        override var available: Boolean = true
    ) : AccountsMenuRow, AccountsMenuLabel

    /**
     * Here available and configured are var, so a toggle row's state can be changed in place after
     * construction; as data class fields they also take part in equals and hashCode.
     */
    data class DiscreetMode(
        override var configured: Boolean,
        override val title: StringFactory,
        override val subtitle: StringFactory,
        override var available: Boolean = true
    ) : AccountsMenuRow, AccountsMenuSwitch

    data class DeferPayment(
        override var configured: Boolean,
        override val title: StringFactory,
        override val subtitle: StringFactory,
        override var available: Boolean = true
    ) : AccountsMenuRow, AccountsMenuSwitch

    data class OptimizePayment(
        override var configured: Boolean,
        override val title: StringFactory,
        override val subtitle: StringFactory,
        override var available: Boolean = true
    ) : AccountsMenuRow, AccountsMenuSwitch
}
