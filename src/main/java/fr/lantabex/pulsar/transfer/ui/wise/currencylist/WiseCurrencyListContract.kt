/*
 * The currency-list screen's view methods for showing a list, an empty state or finishing, paired
 * with a presenter that adds nothing to BasePresenter.
 */
package fr.lantabex.pulsar.transfer.ui.wise.currencylist

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal interface WiseCurrencyListContract {
    interface View : BaseView<Presenter> {
        fun showCurrencyList(adapterList: List<ItemAdapter<*>>)
        fun finishWithSuccess()
        fun showEmptyState()
    }

    interface Presenter : BasePresenter<View>
}
