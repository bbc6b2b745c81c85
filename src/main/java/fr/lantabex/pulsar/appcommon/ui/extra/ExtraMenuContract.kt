/*
 * Defines the presenter and view pair for the extra menu screen: the view first shows a loading
 * state, then renders the menu features along with the user's initials and full name.
 */
package fr.lantabex.pulsar.appcommon.ui.extra

import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface ExtraMenuContract {

    interface Presenter : BasePresenter<View>

    interface View : BaseView<Presenter> {
        fun showLoading()

        fun showMenu(
            menuItems: List<ExtraMenuFeatures>,
            user: UserParameters?,
            disableContactUpdate: Boolean,
            userInitials: String?,
            userFullName: String?
        )
    }
}
