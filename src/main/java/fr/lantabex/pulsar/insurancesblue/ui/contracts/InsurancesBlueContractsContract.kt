/*
 * Declares the view and presenter pair for the insurance contracts screen. The presenter takes
 * resume and click events and answers through view methods that show a list, an empty state or a
 * loading state, or that move to another screen. BaseView and BasePresenter tie each side to the
 * other's type.
 */
package fr.lantabex.pulsar.insurancesblue.ui.contracts

import fr.lantabex.pulsar.insurancesblue.ui.contracts.adapters.InsuranceEntry
import fr.lantabex.pulsar.insurancesblue.ui.contracts.adapters.InsuranceItemEntry
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey

interface InsurancesBlueContractsContract {

    interface View : BaseView<Presenter> {

        fun openSubscriptionInsurance()

        fun openInsuranceDetail(
            insuranceItemEntry: InsuranceItemEntry,
            navigationKey: NavigationKey
        )

        fun openServices()

        fun hideContent()

        fun openConsultPega(insuranceItemEntry: InsuranceItemEntry)

        fun displayInsurances(insurances: List<InsuranceEntry>)

        /**
         * The flag decides whether the empty state also shows the simulation detail and its
         * action.
         */
        fun displayNoInsurances(displaySimulation: Boolean)

        fun selectSimulationsTabIfNeeded()

        fun openContract(contractId: String, picto: Int)
    }

    interface Presenter : BasePresenter<View> {

        fun onViewResumed()

        fun onInsuranceClicked(insuranceItemEntry: InsuranceItemEntry)

        fun onServicesClicked()

        fun onNoContentActionClicked()

        fun onSinistersClicked()
    }
}
