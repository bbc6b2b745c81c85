/*
 * Defines both sides of the requests hub. The presenter reloads counts and routes taps. The view
 * shows loading, displays item and count pairs, and opens the two list screens.
 */
package fr.lantabex.pulsar.requestblue.ui.main

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface RequestsBlueMainContracts {

    interface Presenter : BasePresenter<View> {
        fun refresh()
        fun featureClicked(feature: RequestsBlueMainItem)
    }

    interface View : BaseView<Presenter> {
        fun displayDatas(model: List<Pair<RequestsBlueMainItem, Int>>)
        fun openSubscriptions()
        fun openUploadDocuments()
        fun showLoading()
    }
}
