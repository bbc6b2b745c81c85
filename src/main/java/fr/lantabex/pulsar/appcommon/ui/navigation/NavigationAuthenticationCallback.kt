/*
 * Clears the navigation badges when authentication starts, but only once the returned Completable
 * is subscribed, on the subscribing thread.
 */
package fr.lantabex.pulsar.appcommon.ui.navigation

import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.AuthenticationCallback
import io.reactivex.rxjava3.core.Completable

class NavigationAuthenticationCallback(private val navigationManager: BottomNavigationManager) : AuthenticationCallback {
    override fun onAuthenticationStart(): Completable {
        return Completable.fromAction {
            navigationManager.resetBadges()
        }
    }
}
