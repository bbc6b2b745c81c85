/*
 * Selects a tab by position, ignoring missing ones, and shows a count badge on a tab with no
 * horizontal offset.
 */
package fr.lantabex.pulsar.ui.utils

import com.google.android.material.tabs.TabLayout

fun TabLayout.selectTab(index: Int) {
    getTabAt(index)?.select()
}

fun TabLayout.Tab.setBadgeNumber(number: Int) {
    orCreateBadge.apply {
        this.number = number
        this.horizontalOffset = 0
    }
}
