/*
 * Defines the contract for the hub screen. The presenter builds the menu and chooses where to go
 * next. The view renders the entry list and opens one of three destinations.
 */
package fr.lantabex.pulsar.greencoach.ui.carbonfootprinthub

import fr.lantabex.pulsar.greencoach.ui.carbonfootprinthub.adapters.GreenCoachCarbonFootprintHubMenuEntry
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface GreenCoachCarbonFootprintHubContract {
    interface Presenter : BasePresenter<View> {
        fun initializeMenu()
    }

    interface View : BaseView<Presenter> {
        fun showMenu(menuEntryList: List<GreenCoachCarbonFootprintHubMenuEntry>)

        fun openAdemeWebView()

        fun openConvertor()

        fun openCarbonFootprintResult()
    }
}
