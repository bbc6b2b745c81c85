/*
 * MVP contract for the green coach hub. The view calls onViewReady and loadMenuEntries on the
 * presenter. The presenter answers through View, either with showMenuEntries and the built list or
 * with one of the open navigation calls.
 */
package fr.lantabex.pulsar.greencoach.ui.main

import fr.lantabex.pulsar.greencoach.ui.main.adapters.GreenCoachMenuEntry
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

interface GreenCoachMainContract {
    interface View : BaseView<Presenter> {
        fun showMenuEntries(adapterMenuList: List<ItemAdapter<out GreenCoachMenuEntry>>)
        fun onDefaultAction()
        fun openAdaptMyHome()
        fun openCarbonFootprintHub()
        fun openDecarbonizeMobility()
        fun openOrientMySavings()
        fun openRegionalInfo()
        fun openOnBoarding()
        fun openActuality()
    }

    interface Presenter : BasePresenter<View> {
        fun onViewReady()
        fun loadMenuEntries()
    }
}
