/*
 * Pairs the screen's view and presenter in an MVP contract: the presenter calls View methods to
 * render state and navigate, and the activity forwards lifecycle and user actions to Presenter
 * methods.
 */
package fr.lantabex.pulsar.transfer.ui.ptopconfiguration

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.transfer.ui.ptopconfiguration.adapters.TransferPtoPConfigurationMenuEntry

interface PtoPConfigurationContract {
    interface View : BaseView<Presenter> {

        fun goToPaylibActivation()
        fun displayDeactivatePaylibDialog()
        fun showEditionLoader()
        fun showEditionError()
        fun showLoading()
        fun hideLoading()
        fun showMenu(adapterMenuList: List<TransferPtoPConfigurationMenuEntry>)
        fun showEditionToast()
    }

    interface Presenter : BasePresenter<View> {

        /**
         * Defaults to false; the activity passes true only on its first resume.
         */
        fun getPaylibInformation(isInitializing: Boolean = false)
        fun deactivatePaylib()
        fun activatePaylibButtonClicked()
    }
}
