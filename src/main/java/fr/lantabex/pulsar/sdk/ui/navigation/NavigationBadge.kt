package fr.lantabex.pulsar.sdk.ui.navigation

import androidx.annotation.IdRes

/**
 * The number a navigation item shows in its badge; 0 shows no badge.
 */
typealias NavigationBadgeCount = Int

/**
 * A badge update for one navigation item, identified by its menu id.
 */
data class NavigationBadge(
    @IdRes val badgeNavItem: Int,
    val badgeText: NavigationBadgeCount
)
