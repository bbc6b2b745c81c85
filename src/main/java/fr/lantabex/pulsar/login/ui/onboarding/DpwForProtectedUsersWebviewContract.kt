/*
 * Adds to the generic web view contract a menu-created notice for the presenter and a menu refresh
 * for the view.
 */
package fr.lantabex.pulsar.login.ui.onboarding

import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewContract

interface DpwForProtectedUsersWebviewContract {

    interface Presenter : GenericWebViewContract.Presenter {
        fun onMenuCreated()
    }

    interface View : GenericWebViewContract.View {
        fun updateMenuItems()
    }
}
