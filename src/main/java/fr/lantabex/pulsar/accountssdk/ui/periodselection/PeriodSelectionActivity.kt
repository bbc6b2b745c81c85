/*
 * Shows one PeriodSelectionFragment per available granularity in a ViewPager2 with tabs. The
 * confirm button asks the fragment on the selected tab to confirm, then finishes with RESULT_OK,
 * and the menu's close action finishes with RESULT_CANCELED. The first page shown follows the
 * granularity of the injected PeriodManager. When the intent has the
 * ACCOUNT_DISABLE_YEAR_SELECTION extra, false is passed to the view model's
 * getAvailableGranularities, and the tab strip appears only when more than one granularity
 * remains.
 */
package fr.lantabex.pulsar.accountssdk.ui.periodselection

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import fr.lantabex.pulsar.accountssdk.R
import fr.lantabex.pulsar.accountssdk.databinding.PeriodSelectionActivityBinding
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.finishWithResult
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlin.LazyThreadSafetyMode

/**
 *
 * Activity used to select a date range.
 *
 */
class PeriodSelectionActivity : AbstractActivity() {

    private val periodManager: PeriodManager by inject()
    /**
     * With LazyThreadSafetyMode.NONE there is no locking, which holds because the binding is
     * touched only from the UI thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { PeriodSelectionActivityBinding.inflate(layoutInflater) }
    /**
     * Source list for the pager adapter, where the list index equals the page position and the tab
     * position.
     */
    private val fragments = mutableListOf<Fragment>()

    private val viewModel: PeriodSelectionViewModel by viewModel {
        parametersOf(PeriodGranularity.MONTH)
    }

    override val menuResId: Int? = R.menu.period_selection_menu
    override fun initContent(savedInstanceState: Bundle?) = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val availableGranularities = viewModel.getAvailableGranularities(
            !intent.hasExtra("ACCOUNT_DISABLE_YEAR_SELECTION")
        )

        // FragmentStateAdapter tags the fragments it restores as "f" plus the item id, and the
        // default item id is the position. Reusing those fragments after recreation keeps this
        // list pointing at the instances actually on screen.
        for ((index, granularity) in availableGranularities.withIndex()) {
            fragments.add(
                supportFragmentManager.findFragmentByTag("f$index")
                    ?: PeriodSelectionFragment.newInstance(granularity)
            )
        }

        setContentView(binding.root)

        // No back action: the screen closes through the close item of its menu.
        initNavigationBar(
            showHome = false
        )

        binding.viewPager.adapter = ViewPagerAdapter(this)
        binding.tabLayout.isVisible = availableGranularities.size > 1
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            setTabTitle(tab, position)
        }.attach()
        binding.button.setOnClickListener(::onConfirmClick)

        // The enum ordinal serves as the page index, which relies on the pages following enum
        // order, with MONTH at 0 and YEAR at 1.
        binding.viewPager.setCurrentItem(
            periodManager.granularity.ordinal,
            false // do not animate the transition
        )
    }

    /**
     * Only two pages are supported: any position other than 0 or 1 throws.
     */
    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        tab.text = getString(
            when (position) {
                0 -> R.string.period_selection_tab_month
                1 -> R.string.period_selection_tab_year
                else -> throw IllegalStateException("Incorrect position")
            }
        )
    }

    /**
     * The selected tab position is used as an index into fragments, and that fragment confirms its
     * selection before the activity finishes.
     */
    private fun onConfirmClick(@Suppress("UNUSED_PARAMETER") v: View) {
        (fragments[binding.tabLayout.selectedTabPosition] as PeriodSelectionFragment)
            .confirmSelection()
        finishWithResult(Activity.RESULT_OK)
    }

    /**
     * Returning true marks the close action as handled.
     */
    override fun handleCloseAction(): Boolean {
        finishWithResult(Activity.RESULT_CANCELED)
        return true
    }

    /**
     * Declared inner so it can read the activity's fragments list, and createFragment hands back
     * the instances already built there.
     */
    private inner class ViewPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = fragments.size
        override fun createFragment(position: Int): Fragment = fragments[position]
    }
}
