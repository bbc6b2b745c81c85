package fr.lantabex.pulsar.accounts.ui.incur

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

/**
 * Contract between the Activity and the Presenter.
 */
interface CardIncurContract {

    /**
     * Adds nothing to BasePresenter.
     */
    interface Presenter : BasePresenter<View>

    /**
     * showItems receives one flat list with section headers placed before their rows.
     */
    interface View : BaseView<Presenter> {

        /**
         * Display the items to be displayed
         * @param data
         */
        fun showItems(data : List<CardIncurUIModel>)

    }
}
