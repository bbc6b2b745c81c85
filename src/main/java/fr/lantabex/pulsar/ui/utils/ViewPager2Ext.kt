/*
 * Registers a page-change callback on a ViewPager2 from lambdas with no-op defaults. Only the
 * events of interest need a handler, and every adapter property is still assigned.
 */
package fr.lantabex.pulsar.ui.utils

import androidx.viewpager2.widget.ViewPager2

internal inline fun ViewPager2.registerOnPageChangeCallback(
        crossinline onScrolled: (Int, Float, Int) -> Unit = { _, _, _ -> },
        crossinline onSelected: (Int) -> Unit = { _ -> },
        crossinline onScrollStateChanged: (Int) -> Unit = { _ -> }
) = registerOnPageChangeCallback(
        PageChangeCallbackAdapter().apply {
            this.onScrolled = { p1, p2, p3 -> onScrolled(p1, p2, p3) }
            this.onSelected = { p1 -> onSelected(p1) }
            this.onScrollStateChanged = { p1 -> onScrollStateChanged(p1) }
        }
)
