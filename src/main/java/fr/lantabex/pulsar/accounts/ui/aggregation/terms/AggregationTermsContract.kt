/*
 * Declares both sides of the terms screen. The View shows terms, loading states, errors, toasts
 * and navigation. The Presenter receives only the user's cancel and validate choices.
 * AggregationTermsActivity implements View and gets its Presenter by injection.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.terms

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import java.io.File

class AggregationTermsContract {

    interface View : BaseView<Presenter> {
        fun showError(errorButtonText: StringFactory, errorButtonAction: () -> Unit)
        fun showGenericError()
        fun showTermsDialog()
        fun showLoading()
        fun displayTerms(file: File, canDownloadTerms: Boolean)
        fun showToast()
        fun navigateToHome()
        fun closeViewImmediately()
        fun hideMessages()
    }

    interface Presenter : BasePresenter<View> {
        fun onCancelTerms()
        fun onValidateTerms()
    }
}
