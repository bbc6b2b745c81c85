/*
 * MVP contract for the carbon footprint result screen: the presenter loads entries and handles
 * simulation restarts, and the view shows the entry list and navigates to web pages, the converter
 * or the reset dialog.
 */
package fr.lantabex.pulsar.greencoach.ui.carbonfootprintresult

import fr.lantabex.pulsar.greencoach.ui.carbonfootprintresult.adapters.GreenCoachCarbonFootprintEntry
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

internal interface GreenCoachCarbonFootprintResultContract {
    interface View : BaseView<Presenter> {
        fun showEntries(entryMenuList: List<GreenCoachCarbonFootprintEntry>)
        fun openTransportUrl()
        fun openConvertor()
        fun openHousingUrl()
        fun showResetDialog()
        fun openPublicServicesUrl()
        fun openDiversUrl()
        fun openFoodUrl()
    }

    interface Presenter : BasePresenter<View> {
        fun onRestartSimulation()
        fun loadEntries()
    }
}
