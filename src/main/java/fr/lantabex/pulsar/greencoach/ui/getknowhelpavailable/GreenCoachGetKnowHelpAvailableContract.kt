/*
 * Defines both sides of the screen's MVP pair: the presenter only has to load content, while the
 * view receives the row list and has one method for each navigation target the presenter can
 * trigger.
 */
package fr.lantabex.pulsar.greencoach.ui.getknowhelpavailable

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

internal interface GreenCoachGetKnowHelpAvailableContract {

    interface Presenter : BasePresenter<View> {
        fun loadContent()
    }

    interface View : BaseView<Presenter> {
        fun navigateToHome()
        fun showMenu(adapterMenuList: List<GreenCoachGetKnowHelpAvailableDetails>)
        fun openRightFundingHub()
        fun openHelpAvailableWebPage()
        fun openDiscoverAidsWebPage()
        fun openLocalHelpAvailablePage()
    }
}
