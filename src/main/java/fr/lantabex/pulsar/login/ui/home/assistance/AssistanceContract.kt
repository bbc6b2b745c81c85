/*
 * Defines the MVP pair for the assistance screen: the presenter supplies the FAQ URL and takes the
 * debug toggle, and the view shows the entries, refreshes one, or shows an error.
 */
package fr.lantabex.pulsar.login.ui.home.assistance

import fr.lantabex.pulsar.login.ui.home.assistance.adapters.AssistanceEntry
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface AssistanceContract {

    interface View : BaseView<Presenter> {

        fun showErrorDialog()

        fun updateMenu(entry: AssistanceEntry)

        fun showEntries(entries: List<AssistanceEntry>)
    }

    interface Presenter : BasePresenter<View> {

        val faqUrl: String

        fun setDebugEnabled(activate: Boolean)
    }
}
