package fr.lantabex.pulsar.login.ui.home.main

import android.graphics.Bitmap
import fr.lantabex.pulsar.login.ui.home.main.carousel.UserMenuEntry
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * View and presenter interfaces for the home screen. Each side is typed against the other through
 * BaseView and BasePresenter.
 */
internal interface HomeContract {
    interface View : BaseView<Presenter> {
        /**
         * fade defaults to true, so the change is animated unless the caller passes false.
         * setCachedBackground takes no such flag.
         */
        fun setDefaultBackground(fade: Boolean = true)

        fun setBackground(bitmap: Bitmap, fade: Boolean = true)

        fun setCachedBackground(bitmap: Bitmap)

        fun showEmptyAvatar()

        fun showError(error: Throwable, retryAction: () -> Unit)

        fun setUsers(users: List<UserMenuEntry>, selectedIndex: Int)

        fun showAddUser(user: UserMenuEntry.Add)

        fun openProtectionOnboarding()

        fun showUserSelection(users: List<UserMenuEntry>)

        fun showMessage(message: StringFactory)

        fun closeApp()

        fun setProtectedPerson(isProtectedPerson: Boolean)

        fun showInformationDialog(
            title: StringFactory,
            message: StringFactory,
            secondaryActionTitle: StringFactory,
            isMandatory: Boolean
        )

        fun setMenuRows(rows: List<UserMenuEntry>)

        fun openCardSelection()

        fun showCardsOptions()

        fun showPersonalInfo(userId: String, secondaryIdentifier: String?)
    }

    interface Presenter : BasePresenter<View> {
        fun reset()

        fun activateBiometry()

        fun deactivateBiometry()

        fun triggerBiometrics(): Boolean

        /**
         * fade defaults to true here as well, the same as the background setters.
         */
        fun updateUserList(fade: Boolean = true)

        fun isDegradedMode(): Boolean

        /**
         * Both identifiers default to null, so a call with no arguments passes no user
         * identifiers.
         */
        fun startAuthentication(userId: String? = null, secondaryIdentifier: String? = null)
        fun removeUser(deleteUser: UserParameters)
        fun refresh()
        fun onDarkModeChanged(darkMode: Boolean)
        fun onPositionSelected(position: Int)
    }
}
