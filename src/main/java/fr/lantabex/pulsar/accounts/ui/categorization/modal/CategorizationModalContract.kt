/*
 * Pairs the categorization modal's view and presenter. The presenter starts from a transaction id
 * and handles back steps, and it drives the view to show or pop screens, set the title and up
 * arrow, or finish with a success flag.
 */
package fr.lantabex.pulsar.accounts.ui.categorization.modal

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal interface CategorizationModalContract {
    interface View : BaseView<Presenter> {
        fun showChildren(parentCategoryId: Int)
        fun showParentStep(isParentFirstStep: Boolean)
        fun refreshContent()
        fun finishWithResult(isSuccess: Boolean)

        fun setTitle(title: StringFactory)
        fun showActionBar(show: Boolean)
        fun showSuggestions()
    }

    interface Presenter : BasePresenter<View> {
        fun goBack()
        fun startCategorization(transactionId: Int)
    }
}
