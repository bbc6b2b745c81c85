/*
 * Turns each tab entry into its fragment for the view pager. The page count is the entry count,
 * and each position builds the fragment type matching the entry's subclass, passing on its
 * accountId.
 */
package fr.lantabex.pulsar.directdebit.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import fr.lantabex.pulsar.directdebit.ui.companymandates.DirectDebitCompanyMandatesFragment
import fr.lantabex.pulsar.directdebit.ui.coremandates.CoreMandatesFragment
import fr.lantabex.pulsar.directdebit.ui.main.transactions.DirectDebitTransactionsFragment
import org.koin.core.component.KoinComponent

/**
 * Tabs Adapter for the direct debit view pager
 *
 * [entries]  list of view pager items
 * [activity] FragmentActivity
 */
internal class DirectDebitTabsAdapter(
    private val entries: List<DirectDebitViewPagerItem>,
    activity: FragmentActivity
) : FragmentStateAdapter(activity), KoinComponent {

    override fun getItemCount(): Int = entries.size

    /**
     * The when is exhaustive over the sealed class, so a new subclass needs a branch here.
     * Position must be within the bounds of entries, or entries[position] throws.
     */
    override fun createFragment(position: Int): Fragment = when (val entry = entries[position]) {
        is DirectDebitViewPagerItem.Transactions -> DirectDebitTransactionsFragment.newInstance(entry.accountId)
        is DirectDebitViewPagerItem.CompanyMandates -> DirectDebitCompanyMandatesFragment.newInstance(entry.accountId)
        is DirectDebitViewPagerItem.CoreMandates -> CoreMandatesFragment.newInstance(entry.accountId)
    }
}
