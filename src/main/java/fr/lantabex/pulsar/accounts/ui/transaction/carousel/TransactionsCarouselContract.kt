/*
 * Defines the two sides of a paged transaction carousel: the presenter is told about page
 * selection and resume, and the view shows items, a loading state, scroll jumps, closing and
 * messages.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.carousel

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface TransactionsCarouselContract {

    interface View: BaseView<Presenter> {
        fun showItems(items: List<TransactionDetailsUIModel>, position: Int? = null)

        fun showLoading()

        fun close()

        fun scrollToPosition(position: Int)

        fun showMessage(text: StringFactory)
    }

    interface Presenter: BasePresenter<View> {
        fun onPageSelected(position: Int)

        fun onResume()
    }

}
