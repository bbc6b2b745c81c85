/*
 * Drives a BottomNavigationView through the NavigationContract callbacks. It wraps each screen's
 * content in a shared layout, checks and enables menu items from NavigationConfiguration, starts
 * the target activity when an item is tapped, and mirrors badge counts onto the menu. The content
 * view is built first by inflateLayout or decorateView. Then bindNavigation finds the bar, syncs
 * it and subscribes to badges until unbindNavigation clears them.
 */
package fr.lantabex.pulsar.appcommon.ui.navigation

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import androidx.core.view.children
import com.google.android.material.bottomnavigation.BottomNavigationView
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.ui.extra.ExtraMenuActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.LogoutManager
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationBadgeManager
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationContract
import fr.lantabex.pulsar.sdk.utils.extension.rx.addSubscription
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.ui.utils.showSingleResButtonDialog
import io.reactivex.rxjava3.disposables.CompositeDisposable

class BottomNavigationManager(
    private val scheduler: SchedulerProvider,
    private val navigationConfiguration: NavigationConfiguration,
    private val navigationBadgeManager: NavigationBadgeManager,
    private val logoutManager: LogoutManager
) : NavigationContract {

    /**
     * Stays R.id.t until inflateMenu sets it; handleItemSelected compares each tap against it.
     */
    private var selectedMenuId = R.id.t
    /**
     * Holds the badge subscriptions; clear() disposes them but keeps the container usable for the
     * next bind.
     */
    private val disposables = CompositeDisposable()

    fun resetBadges() {
        navigationBadgeManager.clearBadges()
    }

    override fun inflateMenu(activity: Activity, menuId: Int) {
        this.selectedMenuId = menuId
    }

    override fun setupNavigation(activity: Activity) {
        bindNavigation(activity)
    }

    /**
     * A view that already has a parent gets that parent back unchanged, so no second wrapper is
     * built; otherwise the view goes into a new one.
     */
    override fun decorateView(activity: Activity, contentView: View): View {
        return (contentView.parent as? View
            ?: createContentView(activity) { contentView })
    }

    override fun unbindNavigation(activity: Activity) {
        disposables.clear()
    }

    override fun bindNavigation(activity: Activity) {
        val view: BottomNavigationView? = activity.findViewById(R.id.v)

        view?.let {
            setupBottomNavigation(it, activity)
            // Each call adds one more subscription, which stays live until unbindNavigation clears
            // it.
            observeBadges(it)
        }
    }

    override fun inflateLayout(activity: Activity, layoutId: Int): View {
        return createContentView(activity) { parent ->
            activity.layoutInflater.inflate(layoutId, parent, false)
        }
    }

    override fun releaseNavigation(activity: Activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        logoutManager.onLogout(activity)
    }

    /**
     * buildView receives the R.id.g container, so inflation can use its layout params without
     * attaching; addView then fills the container both ways. The !! throws when R.layout.c lacks
     * R.id.g.
     */
    private fun createContentView(activity: Activity, buildView: ((ViewGroup) -> View)): View {
        val view = activity.layoutInflater.inflate(R.layout.c, null, false)
        val container = view.findViewById<ViewGroup>(R.id.g)!!
        container.addView(buildView(container), LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        return view
    }

    /**
     * If no item has the id returned for this activity class, nothing is checked here; every
     * item's enabled flag is then re-read from the configuration.
     */
    private fun syncMenuState(view: BottomNavigationView, activityClass: Class<out Activity>) {
        view.menu
            .children
            .firstOrNull { item -> item.itemId == navigationConfiguration.getMenuIdForActivity(activityClass) }
            ?.run {
                isChecked = true
            }

        view.menu.let { menu ->
            (0 until menu.size()).forEach { index ->
                menu.getItem(index).run {
                    isEnabled = navigationConfiguration.isItemEnabled(this)
                }
            }
        }
    }

    private fun setupBottomNavigation(view: BottomNavigationView, activity: Activity) {
        syncMenuState(view, activity.javaClass)
        view.setOnItemSelectedListener { item -> handleItemSelected(activity, item) }
    }

    private fun observeBadges(view: BottomNavigationView) {
        // Counts arrive on the IO scheduler and are applied on the main thread because they touch
        // views. A count of 0 removes the badge and any other count sets it, so (id, 3) shows 3
        // and a later (id, 0) removes it.
        disposables.addSubscription(
            navigationBadgeManager.observeBadges()
                .subscribeOn(scheduler.ioScheduler())
                .observeOn(scheduler.mainThreadScheduler())
                .subscribe { badges ->
                    badges.forEach { (id, number) ->
                        if (number == 0) {
                            view.removeBadge(id)
                        } else {
                            view.getOrCreateBadge(id).number = number
                        }
                    }
                }
        )
    }

    /**
     * Returning false leaves the tapped item unselected. A tap on R.id.s inside ExtraMenuActivity
     * is ignored. So is a tap on the selected item, unless that item is R.id.s. Non-navigable
     * items show the R.string.L dialog. FLAG_ACTIVITY_CLEAR_TOP brings an existing target forward
     * and finishes the activities above it. True is returned even when no activity class is found.
     */
    private fun handleItemSelected(activity: Activity, menuItem: MenuItem): Boolean {
        if (activity is ExtraMenuActivity && menuItem.itemId == R.id.s)
            return false
        if (selectedMenuId != R.id.s && selectedMenuId == menuItem.itemId)
            return false
        if (!navigationConfiguration.isNavigable(menuItem)) {
            activity.showSingleResButtonDialog(R.string.L).show()
            return false
        }
        navigationConfiguration.getActivityClass(menuItem)?.let { target ->
            Intent(activity, target).also { intent ->
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                activity.startActivity(intent)
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
        return true
    }
}
