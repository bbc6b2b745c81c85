/*
 * Supplies the ViewPager2 pages of the hub, one per category in list order, so the page count
 * equals the list size.
 */
package fr.lantabex.pulsar.insurancesblue.ui.hub

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import fr.lantabex.pulsar.insurancesblue.ui.contracts.InsurancesBlueContractsFragment
import fr.lantabex.pulsar.insurancesblue.ui.simulations.InsurancesBlueSimulationsFragment

internal class InsurancesBlueHubAdapter(
    private val categories: List<InsurancesHubCategory>,
    activity: FragmentActivity
) : FragmentStateAdapter(activity) {
    override fun getItemCount() = categories.size

    /**
     * The when is exhaustive over the enum, so a new category will not compile until it gets a
     * fragment here.
     */
    override fun createFragment(position: Int): Fragment {
        return when (categories[position]) {
            InsurancesHubCategory.CONTRACTS -> InsurancesBlueContractsFragment.newInstance()
            InsurancesHubCategory.SIMULATIONS -> InsurancesBlueSimulationsFragment.newInstance()
        }
    }
}
