/*
 * Pairs the main-screen presenter and view, with the presenter pushing the entries to show through
 * showMenu.
 */
package fr.lantabex.pulsar.coach.ui.main

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

internal interface CoachMainContract {

    interface Presenter : BasePresenter<View>

    interface View : BaseView<Presenter> {

        fun showMenu(entries: List<MenuEntry>)
    }
}
