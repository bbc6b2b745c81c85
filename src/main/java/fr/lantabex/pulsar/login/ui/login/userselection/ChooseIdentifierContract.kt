package fr.lantabex.pulsar.login.ui.login.userselection

import fr.lantabex.pulsar.login.ui.home.main.carousel.UserMenuEntry
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

/**
 * Contract for the user selection screen. The presenter builds the entry list, and the view only
 * renders it and reports clicks back.
 */
internal interface ChooseIdentifierContract {

    interface View : BaseView<Presenter> {
        fun loadUserMenuEntries(users: List<UserMenuEntry>)
        fun showError()
    }

    interface Presenter : BasePresenter<View> {
        /**
         * Callback when a user is selected
         * @param user The user id
         * @param secondaryIdentifier The user secondary identifier
         */
        fun selectUser(user: String, secondaryIdentifier: String?)

        /**
         * Callback when the add user entry is clicked
         */
        fun addUser()
    }
}
