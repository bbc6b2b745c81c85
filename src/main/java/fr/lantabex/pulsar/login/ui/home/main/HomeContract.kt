/*
 * Defines the contract between the home screen's view and its presenter. The presenter drives the
 * View with rendering calls: background and bank logo, the user carousel, quick balance, update
 * prompts and navigation to login. The View forwards user actions and lifecycle steps to the
 * Presenter, such as initialization, user selection and deletion, and authentication success.
 * Default argument values are declared here, and Kotlin does not allow an override to redeclare
 * them, so every implementation and caller shares these defaults.
 */
package fr.lantabex.pulsar.login.ui.home.main

import android.graphics.Bitmap
import fr.lantabex.pulsar.login.ui.quickbalance.model.QuickBalanceRow
import fr.lantabex.pulsar.login.ui.home.main.carousel.UserMenuEntry
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal interface HomeContract {
    interface View : BaseView<Presenter> {
        /**
         * fade defaults to true, so the change is animated unless the caller passes false.
         * displayBankLogo takes no such flag.
         */
        fun displayBackgroundError(fade: Boolean = true)

        fun displayBackground(bitmap: Bitmap, fade: Boolean = true)

        fun displayBankLogo(bitmap: Bitmap)

        fun clearUserMenu()

        /**
         * The view is handed onRetry, so it can start a new attempt itself without calling back
         * into the presenter.
         */
        fun displayError(error: Throwable, onRetry: () -> Unit)

        fun displayUserMenu(userMenuEntries: List<UserMenuEntry>, defaultIndex: Int)

        fun displayAddUserEntry(user: UserMenuEntry.Add)

        fun displayWaitingRoom()

        fun displayUsers(users: List<UserParameters>)

        fun displayBankTitle(message: StringFactory)

        fun displayReboot()

        fun updateProtectedPerson(isProtectedPerson: Boolean)

        fun displayUpdate(
            title: StringFactory,
            message: StringFactory,
            secondaryActionTitle: StringFactory?,
            isMandatory: Boolean
        )

        fun displayQuickBalance(rows: List<QuickBalanceRow>)

        fun startInAppUpdate()

        fun hideQuickBalance()

        fun navigateToLogin(userId: String?, secondaryIdentifier: String?)
    }

    interface Presenter : BasePresenter<View> {
        fun reset()

        fun toggleQuickBalance()

        fun onAuthenticationSucceeded()

        fun isInAppUpdateEnabled(): Boolean

        /**
         * As with the view's background calls, fade is true unless the caller passes false.
         */
        fun updateUserList(fade: Boolean = true)

        fun isDevOptionsEnabled(): Boolean

        /**
         * Both identifiers default to null, so the call can be made with no arguments.
         */
        fun onUserLoginRequested(userId: String? = null, secondaryIdentifier: String? = null)
        fun deleteUser(deleteUser: UserParameters)
        fun refreshCurrentUser()
        fun initialize(darkMode: Boolean)
        fun onSelectedUserChanged(position: Int)
    }
}
