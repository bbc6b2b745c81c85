/*
 * Adapts ViewPager2's page-change callback to three lambda properties and forwards each callback's
 * arguments unchanged. All three must be assigned before registration, because invoking an unset
 * lateinit property throws.
 */
package fr.lantabex.pulsar.ui.utils

import androidx.viewpager2.widget.ViewPager2

internal class PageChangeCallbackAdapter : ViewPager2.OnPageChangeCallback() {

    lateinit var onScrolled: (Int, Float, Int) -> Unit
    lateinit var onSelected: (Int) -> Unit
    lateinit var onScrollStateChanged: (Int) -> Unit

    override fun onPageScrollStateChanged(state: Int) {
        onScrollStateChanged.invoke(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        onScrolled.invoke(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        onSelected.invoke(position)
    }

}
