/*
 * Declares the two sides of the aggregation configuration screen: View lists the display and
 * navigation actions a presenter can request, and Presenter lists the user and lifecycle events
 * the view forwards to it.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.configuration.configuration

import fr.lantabex.pulsar.accounts.ui.aggregation.configuration.configuration.adapters.AggregationConfigurationRow
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import java.io.File

interface AggregationConfigurationContract {

    interface View : BaseView<Presenter> {

        fun showItems(items: List<AggregationConfigurationRow>)

        fun showEmpty()

        fun showMessage()

        fun openBankList()

        fun openTutorial()

        fun showFile(file: File)

        fun showLoading()

        fun closeScreen()

        fun showSingleButtonDialog()

        fun showError()
    }

    interface Presenter : BasePresenter<View> {

        fun onEntryPointClicked()

        fun onTermOfUseClicked()

        /**
         * Receives the tracking name as a plain string, so each view chooses its own page name.
         */
        fun trackPageLoad(name: String)

        /**
         * Called each time the view is resumed.
         */
        fun onViewResumed()

    }

}
