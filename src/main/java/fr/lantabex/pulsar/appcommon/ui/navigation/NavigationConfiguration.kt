/*
 * Per-item rules that BottomNavigationManager reads: enabled and navigable flags, each item's
 * target activity, and the item matching an activity.
 */
package fr.lantabex.pulsar.appcommon.ui.navigation

import android.app.Activity
import android.view.MenuItem

interface NavigationConfiguration {
    fun isItemEnabled(item: MenuItem): Boolean
    fun getActivityClass(item: MenuItem): Class<out Activity>?
    fun isNavigable(item: MenuItem): Boolean
    fun getMenuIdForActivity(activityClass: Class<out Activity>): Int
}
