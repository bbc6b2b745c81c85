package fr.lantabex.pulsar.accounts.ui.product.cardincur

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.ui.pagination.Pagination

interface CardIncurDetailContract {

    interface View : BaseView<Presenter> {

        fun displayInformation(information: CardIncurInformation)

        fun displayNoItem()

        fun displayError()

        fun displayItems(items: List<CardIncurDetailRow>)
    }

    /**
     * Pagination supplies loadNextPage, which the activity calls whenever the list asks for another
     * page.
     */
    interface Presenter : BasePresenter<View>, Pagination
}
