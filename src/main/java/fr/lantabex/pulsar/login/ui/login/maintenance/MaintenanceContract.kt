/*
 * Pairs the maintenance screen's view, which shows either a list of entries or a single message,
 * with a presenter handling its two buttons.
 */
package fr.lantabex.pulsar.login.ui.login.maintenance

import fr.lantabex.pulsar.login.ui.login.maintenance.adapters.MaintenanceEntry
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface MaintenanceContract {

    interface View : BaseView<Presenter> {

        fun showEntries(items: List<MaintenanceEntry>)

        fun showMessage(maintenanceMessage: MaintenanceMessage)
    }

    interface Presenter : BasePresenter<View> {

        fun onContinue()

        fun onDontShowAgain()
    }
}
