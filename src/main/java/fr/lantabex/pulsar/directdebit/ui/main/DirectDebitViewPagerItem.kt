/*
 * Sealed set of tab kinds, each carrying a title string resource and the account whose data it
 * shows.
 */
package fr.lantabex.pulsar.directdebit.ui.main

import androidx.annotation.StringRes
import fr.lantabex.pulsar.directdebit.R

/**
 * Set of tabs used in the [DirectDebitTabsAdapter]
 */
internal sealed class DirectDebitViewPagerItem(@StringRes val title: Int) {
    /**
     * These are data classes, so two items are equal when their type and accountId match.
     */
    data class Transactions(val accountId: String) : DirectDebitViewPagerItem(R.string.u2)
    data class CoreMandates(val accountId: String) : DirectDebitViewPagerItem(R.string.j1)
    data class CompanyMandates(val accountId: String) : DirectDebitViewPagerItem(R.string.w1)
}
