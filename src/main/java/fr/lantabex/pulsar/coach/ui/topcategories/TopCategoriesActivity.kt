/*
 * Shows a swipeable two-page screen with one TopCategoriesFragment per TopCategoriesType entry and
 * tabs kept in step with the pages. initContent sets the layout, registers a page callback that
 * sends a tracking tag per page, installs the adapter, and then attaches the mediator. attach()
 * needs the adapter already set. The adapter and the tab labels both look up
 * TopCategoriesType.entries by page position.
 */
package fr.lantabex.pulsar.coach.ui.topcategories

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import fr.lantabex.pulsar.coach.databinding.TopCategoriesActivityBinding
import fr.lantabex.pulsar.sdk.ui.AbstractActivity

class TopCategoriesActivity : AbstractActivity() {

    /**
     * Inflated on first access in initContent; no synchronisation, so it must be read from the
     * main thread only.
     */
    private val binding: TopCategoriesActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        TopCategoriesActivityBinding.inflate(layoutInflater)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        initNavigationBar(showHome = true)

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Page 0 sends the "sorties" tag, and every other position sends the "entrees"
                // tag.
                if (position == 0)
                    tagManager.tag("comptes_application_Pageload_montopcategories-sorties")
                else
                    tagManager.tag("comptes_application_Pageload_montopcategories-entrees")
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        binding.viewPager.adapter = ViewPagerAdapter(this)

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // title is used as a string resource id.
        tab.text = TopCategoriesType.entries[position].title.let { getString(it) }
    }

    class ViewPagerAdapter(adapter: FragmentActivity) : FragmentStateAdapter(adapter) {
        override fun getItemCount(): Int {
            // Fixed at two pages, so TopCategoriesType.entries needs at least two values.
            // Otherwise createFragment and configureTab index out of bounds.
            return 2
        }

        override fun createFragment(position: Int): TopCategoriesFragment {
            return TopCategoriesFragment.newInstance(TopCategoriesType.entries[position])
        }
    }
}
